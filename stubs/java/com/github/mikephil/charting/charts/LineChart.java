/* Stand-in for MPAndroidChart (not served by the registry): a view that draws each data set as a line in its colour and width, scaled to the x axis and left y axis limits (or the data's range), and shows the no-data text when it has nothing to draw. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private LineData mData;
    private String mNoDataText = "No chart data available.";

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(Color.rgb(247, 189, 51));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    /** The stand-in draws no grid background or borders and takes no touch input, so these change nothing. */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    /** Draws the final state at once, without the animation. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        // The stub recomputes the axis ranges on every draw, so edited entries show up without a
        // call to notifyDataSetChanged, which MPAndroidChart requires.
        notifyDataSetChanged();
        float density = getResources().getDisplayMetrics().density;
        // Lines fill the padded view exactly, while MPAndroidChart first sets aside offsets for
        // axis labels and the legend.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        float xMin = mXAxis.getAxisMinimum();
        float xRange = mXAxis.getAxisMaximum() - xMin;
        float yMin = mAxisLeft.getAxisMinimum();
        float yRange = mAxisLeft.getAxisMaximum() - yMin;
        // When all values are equal, the stub keeps the minimum and draws the line on the bottom
        // edge, whereas MPAndroidChart widens the range by 1 on each side.
        if (xRange == 0f) {
            xRange = 1f;
        }
        if (yRange == 0f) {
            yRange = 1f;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            mPath.reset();
            float prevX = 0f, prevY = 0f;
            for (int j = 0; j < values.size(); j++) {
                Entry e = values.get(j);
                float px = left + (e.getX() - xMin) / xRange * width;
                float py = top + height - (e.getY() - yMin) / yRange * height;
                if (j == 0) {
                    mPath.moveTo(px, py);
                } else if (set.isCubic()) {
                    // Both control points sit at the horizontal midpoint, without MPAndroidChart's
                    // cubic intensity.
                    float midX = (prevX + px) / 2f;
                    mPath.cubicTo(midX, prevY, midX, py, px, py);
                } else {
                    mPath.lineTo(px, py);
                }
                prevX = px;
                prevY = py;
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(mPath, mLinePaint);
        }
    }
}
