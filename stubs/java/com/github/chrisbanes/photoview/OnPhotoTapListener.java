/* Stand-in for PhotoView (not served by the registry): told where on the photo a tap landed (x, y as fractions 0..1 of the drawable). */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
