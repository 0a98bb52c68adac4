/* Stand-in for MPAndroidChart (not served by the registry): the chart's x axis; the stand-in draws no axis labels, so the position, granularity and label settings change nothing. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition pos) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setLabelCount(int count, boolean force) {
    }
}
