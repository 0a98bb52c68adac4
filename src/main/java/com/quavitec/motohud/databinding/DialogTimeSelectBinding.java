/*
 * Binds the time selection dialog layout: a LinearLayout root with btnCancel, btnConfirm and
 * tvTime TextViews and two WheelView children, whHour and whMin. inflate inflates the layout and
 * delegates to bind. bind resolves the five children in a fixed order and returns an instance only
 * when every one is found; otherwise it throws.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.base.widget.WheelView;
import com.quavitec.motohud.R;

public final class DialogTimeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final WheelView whHour;

  @NonNull
  public final WheelView whMin;

  /**
   * Private, so instances come only from bind, after all five views have been checked for null.
   */
  private DialogTimeSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView tvTime, @NonNull WheelView whHour,
      @NonNull WheelView whMin) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvTime = tvTime;
    this.whHour = whHour;
    this.whMin = whMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind always gets the layout root
    // rather than the parent. With attachToParent true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_cancel, btn_confirm, tv_time, wh_hour, wh_min. id is reassigned
    // before each one, so a break leaves it on the first missing view. For example, if only
    // wh_hour is absent, the message names wh_hour.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.wh_hour;
      WheelView whHour = rootView.findViewById(id);
      if (whHour == null) {
        break missingId;
      }

      id = R.id.wh_min;
      WheelView whMin = rootView.findViewById(id);
      if (whMin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new DialogTimeSelectBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvTime,
          whHour, whMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
