/* Stand-in for MPAndroidChart (not served by the registry): an axis range that uses the limits the code sets and otherwise the data's own range (grid lines are not drawn). */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private boolean mCustomMin;
    private boolean mCustomMax;
    private float mMin;
    private float mMax;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mMin = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mMax = max;
    }

    public float getAxisMinimum() {
        return mMin;
    }

    public float getAxisMaximum() {
        return mMax;
    }

    /**
     * The stub uses the data range exactly, without the 10% top and bottom space that
     * MPAndroidChart's YAxis adds by default.
     */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomMin) {
            mMin = dataMin;
        }
        if (!mCustomMax) {
            mMax = dataMax;
        }
    }
}
