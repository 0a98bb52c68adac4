/* Stand-in for MPAndroidChart (not served by the registry): the chart's x axis, keeping its position, granularity and label settings. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private boolean mGranularityEnabled;
    private int mLabelCount;
    private boolean mForceLabels;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }
}
