/*
 * Connects `CollectFragment`'s three injected fields to their views by resource id when
 * constructed, and clears them again on `unbind`. Each lookup must find a view of the stated type,
 * otherwise it fails naming the field.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;


  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    target.mButtonAdd = Utils.findRequiredViewAsType(source, R.id.btn_map_add, "field 'mButtonAdd'", Button.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_map, "field 'listView'", ListView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_collect_delete, "field 'mRelativeLayout'", Button.class);
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    if (target == null) {
      // A second `unbind` call finds `target` already cleared and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared before the fields, so any later call fails at the check
    // above.
    this.target = null;

    target.mButtonAdd = null;
    target.listView = null;
    target.mRelativeLayout = null;

  }
}
