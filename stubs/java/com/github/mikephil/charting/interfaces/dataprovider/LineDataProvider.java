/* Stand-in for MPAndroidChart (not served by the registry): the chart type handed to a fill formatter. */
package com.github.mikephil.charting.interfaces.dataprovider;

/**
 * Declares nothing, while MPAndroidChart's LineDataProvider provides getLineData and getAxis.
 */
public interface LineDataProvider {
}
