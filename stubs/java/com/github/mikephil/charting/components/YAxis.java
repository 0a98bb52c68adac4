/* Stand-in for MPAndroidChart (not served by the registry): a y axis; the stand-in draws no grid, so the dashed-grid setting changes nothing. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
