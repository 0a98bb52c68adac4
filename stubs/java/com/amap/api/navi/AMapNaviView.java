// stand-in for AMap's navi.AMapNaviView (the real SDK is not served by the registry): a plain view that keeps its options
package com.amap.api.navi;

import android.content.Context;
import android.view.View;

public class AMapNaviView extends View {
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions viewOptions) {
        this.viewOptions = viewOptions;
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    /**
     * Does nothing here, unlike AMap's navi view, which releases its map.
     */
    public void onDestroy() {
    }
}
