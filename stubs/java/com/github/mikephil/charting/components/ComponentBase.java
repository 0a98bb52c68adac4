/* Stand-in for MPAndroidChart (not served by the registry): the enabled flag and text colour setters shared by the chart's axes, legend and description; the stand-in draws neither labels nor legend, so they change nothing. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
