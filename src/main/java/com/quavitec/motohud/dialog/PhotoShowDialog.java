/*
 * Shows a list of image paths as swipeable, full-width pages with a "current/total" counter,
 * starting at a given index. onCreate sets the content view, and init wires a VpAdapter to the
 * pager and keeps the counter in step through a page-change listener. Each page loads its image
 * with Glide and dismisses the dialog when tapped.
 */
package com.quavitec.motohud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.quavitec.motohud.R;
import com.quavitec.wifi.utils.FileUtils;

import java.util.List;

/**
 * <p>
 * 图片预览
 */

public class PhotoShowDialog extends Dialog {
    /**
     * Kept for the adapter, which inflates pages and starts Glide loads with it.
     */
    private Context mContext;
    /**
     * Set only by the three-argument constructor, and read for its size in init and the adapter.
     */
    private List<String> photoLists;
    private ViewPager vp;
    private TextView tv;

    private int mPosition;

    public PhotoShowDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PhotoShowDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public PhotoShowDialog(Context context, List<String> photos, int position) {
        this(context, R.style.Pic_Dialog);
        photoLists = photos;
        mPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_dialog);
        init();
    }

    private void init() {
        // Called after setContentView, this makes the window span the screen width and wrap its
        // content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vp = (ViewPager) findViewById(R.id.vp);
        tv = (TextView) findViewById(R.id.tv);
        vp.setAdapter(new VpAdapter(mContext));
        vp.setCurrentItem(mPosition);
        // Reads back the pager's current item rather than mPosition. The numbers are added before
        // joining the string, so item 2 of 5 photos gives 2 + 1 = 3 and "3/5".
        tv.setText(vp.getCurrentItem() + 1 + "/" + photoLists.size());
        // INVISIBLE rather than GONE hides the counter for a single photo while keeping its space.
        tv.setVisibility(photoLists.size() == 1 ? View.INVISIBLE : View.VISIBLE);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indices start at 0, so selecting page 0 of 4 shows "1/4".
                tv.setText(i + 1 + "/" + photoLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * A non-static inner class, so it can read the dialog's photoLists and call its dismiss.
     */
    class VpAdapter extends PagerAdapter {
        Context context;

        RequestOptions options;

        public VpAdapter(Context context) {
            this.context = context;
            // error shows a placeholder drawable when a load fails, and dontAnimate shows the
            // result without a transition.
            options = new RequestOptions()
                    .error(R.drawable.zanwutupian)
                    .dontAnimate();
        }

        @Override
        public int getCount() {
            return photoLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.item_album_photo, null);
            PhotoView photoView = view.findViewById(R.id.photo);
            // Glide starts only for an in-range position whose path passes FileUtils.isFileExits.
            // Otherwise the PhotoView keeps what the item layout gives it, and the error drawable
            // is not used.
            if (position >= 0 && (position < photoLists.size() && photoLists.size() > 0)
                    && FileUtils.isFileExits(photoLists.get(position))) {
                Glide.with(context).load(photoLists.get(position)).apply(options).into(photoView);
            }
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float xs, float ys) {
                    dismiss();
                }
            });
            // The page view is both added and returned as its key. That is why isViewFromObject
            // compares by identity and destroyItem casts the key back to a View.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
