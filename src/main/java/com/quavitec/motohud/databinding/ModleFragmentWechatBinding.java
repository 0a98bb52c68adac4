/*
 * Binds the modle_fragment_wechat layout, whose root is a LinearLayout, to one Button and seven
 * TextView fields. Each inflate overload hands the new tree to bind; bind looks up the eight
 * children by id one after another and either passes them all to the private constructor or throws
 * a NullPointerException naming the first id it could not find. The fields are final, so a binding
 * keeps the references it was built with.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWxBind;

  @NonNull
  public final TextView tvBondHint;

  @NonNull
  public final TextView tvBondSn;

  @NonNull
  public final TextView tvBondState;

  @NonNull
  public final TextView tvBondTime;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWechatName;

  /**
   * Only bind calls this, after checking every child view argument, so none of the fields can be
   * null.
   */
  private ModleFragmentWechatBinding(@NonNull LinearLayout rootView, @NonNull Button btnWxBind,
      @NonNull TextView tvBondHint, @NonNull TextView tvBondSn, @NonNull TextView tvBondState,
      @NonNull TextView tvBondTime, @NonNull TextView tvModel, @NonNull TextView tvUserName,
      @NonNull TextView tvWechatName) {
    this.rootView = rootView;
    this.btnWxBind = btnWxBind;
    this.tvBondHint = tvBondHint;
    this.tvBondSn = tvBondSn;
    this.tvBondState = tvBondState;
    this.tvBondTime = tvBondTime;
    this.tvModel = tvModel;
    this.tvUserName = tvUserName;
    this.tvWechatName = tvWechatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while passing false lets it create layout params for that
    // parent without attaching; the manual addView below does the attach and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.modle_fragment_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentWechatBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Order matters for the error: if both tv_bond_sn and tv_model are missing, id still holds
    // R.id.tv_bond_sn at the break, so only that name is reported.
    missingId: {
      id = R.id.btn_wx_bind;
      // A view with this id that is not a Button fails the cast with ClassCastException rather
      // than the missing-view message.
      Button btnWxBind = (Button) rootView.findViewById(id);
      if (btnWxBind == null) {
        break missingId;
      }

      id = R.id.tv_bond_hint;
      TextView tvBondHint = (TextView) rootView.findViewById(id);
      if (tvBondHint == null) {
        break missingId;
      }

      id = R.id.tv_bond_sn;
      TextView tvBondSn = (TextView) rootView.findViewById(id);
      if (tvBondSn == null) {
        break missingId;
      }

      id = R.id.tv_bond_state;
      TextView tvBondState = (TextView) rootView.findViewById(id);
      if (tvBondState == null) {
        break missingId;
      }

      id = R.id.tv_bond_time;
      TextView tvBondTime = (TextView) rootView.findViewById(id);
      if (tvBondTime == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = (TextView) rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_wechat_name;
      TextView tvWechatName = (TextView) rootView.findViewById(id);
      if (tvWechatName == null) {
        break missingId;
      }

      return new ModleFragmentWechatBinding((LinearLayout) rootView, btnWxBind, tvBondHint, tvBondSn,
          tvBondState, tvBondTime, tvModel, tvUserName, tvWechatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
