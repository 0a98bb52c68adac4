/* Stand-in for MPAndroidChart (not served by the registry): a y axis, keeping its grid settings. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float[] mGridDash;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[]{lineLength, spaceLength, phase};
    }
}
