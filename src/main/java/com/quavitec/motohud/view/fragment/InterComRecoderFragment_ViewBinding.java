/*
 * Binds the single list view of an InterComRecoderFragment by resource id and clears it on unbind.
 * A second unbind throws IllegalStateException because target is already null by then.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.base.widget.LoadMoreListView;
import com.quavitec.motohud.R;

public class InterComRecoderFragment_ViewBinding implements Unbinder {
  private InterComRecoderFragment target;

  public InterComRecoderFragment_ViewBinding(InterComRecoderFragment target, View source) {
    this.target = target;

    // Throws if lv_intercom is missing from source or is not a LoadMoreListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_intercom, "field 'mListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    InterComRecoderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
