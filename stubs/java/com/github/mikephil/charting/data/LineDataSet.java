/* Stand-in for MPAndroidChart (not served by the registry): a list of entries drawn as a line in its colour and width, straight or cubic; the stand-in draws no points, values, dashes or fill, so those settings change nothing. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { CUBIC_BEZIER }

    private List<Entry> mValues;
    private int mColor = Color.rgb(140, 234, 255);
    private float mLineWidth = 2.5f;
    private Mode mMode;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values != null ? values : new ArrayList<Entry>();
    }

    @Override
    public List<Entry> getValues() {
        return mValues;
    }

    public void setValues(List<Entry> values) {
        mValues = values != null ? values : new ArrayList<Entry>();
    }

    /** The chart reads the values when it draws, so there is nothing to recompute here. */
    public void notifyDataSetChanged() {
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * The stub keeps any width and scales it by density when drawing, whereas MPAndroidChart
     * clamps it to 0 to 10 dp.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public boolean isCubic() {
        return mMode == Mode.CUBIC_BEZIER;
    }

    public void setCircleColor(int color) {
    }

    public void setValueTextColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setFillDrawable(Drawable drawable) {
    }

    public void setFillFormatter(IFillFormatter formatter) {
    }
}
