/* Stand-in for MPAndroidChart (not served by the registry): the chart's description label, which the code only switches off. */
package com.github.mikephil.charting.components;

/**
 * The stub draws nothing, unlike MPAndroidChart, which shows "Description Label" by default.
 */
public class Description extends ComponentBase {
}
