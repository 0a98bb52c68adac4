/*
 * Assigns SearchActivity's annotated view fields from views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity's decor view as that
 * root. Each lookup is a required one, so a missing id or a view of the wrong type fails during
 * construction, before any field is used.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * mTextView is not among these fields; initData finds it in the inflated history footer instead.
   */
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mViewflipper = Utils.findRequiredViewAsType(source, R.id.search_viewflipper, "field 'mViewflipper'", ViewFlipper.class);
    target.mListViewCollect = Utils.findRequiredViewAsType(source, R.id.lv_collects, "field 'mListViewCollect'", ListView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mListView'", ListView.class);
    target.mListViewAuto = Utils.findRequiredViewAsType(source, R.id.lv_search_auto, "field 'mListViewAuto'", ListView.class);
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_search, "field 'toolbar'", Toolbar.class);
    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'mImageViewBack'", ImageView.class);
    target.mImageViewClear = Utils.findRequiredViewAsType(source, R.id.btn_input_clear, "field 'mImageViewClear'", ImageView.class);
    target.mCollectView = Utils.findRequiredViewAsType(source, R.id.item_select_collect, "field 'mCollectView'", RelativeLayout.class);
    target.mNoneCollectView = Utils.findRequiredViewAsType(source, R.id.none_collect_hint, "field 'mNoneCollectView'", TextView.class);
  }

  /**
   * Nulls every bound field so the activity stops holding these views; clearing target first makes
   * a second call throw instead of silently repeating.
   */
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewflipper = null;
    target.mListViewCollect = null;
    target.mListView = null;
    target.mListViewAuto = null;
    target.autoCompleteTextView = null;
    target.toolbar = null;
    target.mImageViewBack = null;
    target.mImageViewClear = null;
    target.mCollectView = null;
    target.mNoneCollectView = null;
  }
}
