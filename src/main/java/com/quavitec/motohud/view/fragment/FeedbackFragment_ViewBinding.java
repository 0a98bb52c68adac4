/*
 * Fills FeedbackFragment's single views and its view lists from an inflated layout, and unbind
 * later nulls every one of those fields. List order sets the index each view has in the fragment:
 * delete icon i, image i and container i form slot i, type button i matches selectType i, and mode
 * button i matches selectMode i.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind runs; a second unbind sees null and throws.
   */
  private FeedbackFragment target;

  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // A view whose id is missing or of another class stops binding with an exception naming the
    // quoted field.
    target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.et_online_content, "field 'mEditTextContent'", EditText.class);
    target.mTextViewLimit = Utils.findRequiredViewAsType(source, R.id.tv_online_limit, "field 'mTextViewLimit'", TextView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.btn_feedback_send, "field 'mButtonSubmit'", Button.class);
    // Each element is a required lookup and so never null, which means the filter keeps all four
    // views and list indices match slots 0 to 3.
    target.fdDelViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_online_delete_one, "field 'fdDelViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_online_delete_two, "field 'fdDelViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_online_delete_three, "field 'fdDelViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_online_delete_four, "field 'fdDelViews'", ImageView.class));
    target.fdImgViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_online_suggest_one, "field 'fdImgViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_online_suggest_two, "field 'fdImgViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_online_suggest_three, "field 'fdImgViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_online_suggest_four, "field 'fdImgViews'", ImageView.class));
    target.fdViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rl_online_one, "field 'fdViews'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_online_two, "field 'fdViews'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_online_three, "field 'fdViews'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_online_four, "field 'fdViews'", RelativeLayout.class));
    // Three type buttons here against four mode buttons below; the fragment's selection loops take
    // these list sizes as their bounds.
    target.mBtnViewType = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.feedback_type_01, "field 'mBtnViewType'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.feedback_type_02, "field 'mBtnViewType'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.feedback_type_03, "field 'mBtnViewType'", Button.class));
    target.mBtnViewMode = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.feedback_mode_01, "field 'mBtnViewMode'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.feedback_mode_02, "field 'mBtnViewMode'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.feedback_mode_03, "field 'mBtnViewMode'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.feedback_mode_04, "field 'mBtnViewMode'", Button.class));
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes any later call fail at the null check.
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view hierarchy be collected if nothing else holds it.
    target.mEditTextContent = null;
    target.mTextViewLimit = null;
    target.mButtonSubmit = null;
    target.fdDelViews = null;
    target.fdImgViews = null;
    target.fdViews = null;
    target.mBtnViewType = null;
    target.mBtnViewMode = null;
  }
}
