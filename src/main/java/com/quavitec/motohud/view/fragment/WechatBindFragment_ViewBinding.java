/*
 * Looks up each of WechatBindFragment's eight views by id in the inflated layout and stores them
 * in its fields, then sets them all back to null in unbind. It implements Butterknife's Unbinder
 * so the fragment can release its view references when its view goes away.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class WechatBindFragment_ViewBinding implements Unbinder {
  private WechatBindFragment target;

  public WechatBindFragment_ViewBinding(WechatBindFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view is not of
    // the requested type. A layout change therefore fails at binding time rather than later, when
    // a field is first used.
    target.btnBondWx = Utils.findRequiredViewAsType(source, R.id.btn_wx_bind, "field 'btnBondWx'", Button.class);
    target.tvBondHint = Utils.findRequiredViewAsType(source, R.id.tv_bond_hint, "field 'tvBondHint'", TextView.class);
    target.tvBondState = Utils.findRequiredViewAsType(source, R.id.tv_bond_state, "field 'tvBondState'", TextView.class);
    target.tvBondSn = Utils.findRequiredViewAsType(source, R.id.tv_bond_sn, "field 'tvBondSn'", TextView.class);
    target.tvBondTime = Utils.findRequiredViewAsType(source, R.id.tv_bond_time, "field 'tvBondTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDevModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvDevModel'", TextView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWxName'", TextView.class);
  }

  @Override
  public void unbind() {
    WechatBindFragment target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBondWx = null;
    target.tvBondHint = null;
    target.tvBondState = null;
    target.tvBondSn = null;
    target.tvBondTime = null;
    target.tvUserName = null;
    target.tvDevModel = null;
    target.tvWxName = null;
  }
}
