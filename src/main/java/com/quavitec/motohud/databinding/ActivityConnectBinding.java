/*
 * Binds the activity_connect layout, a RelativeLayout root with a toolbar, two image views, two
 * layouts and an included sub-layout. bind looks up each child by id. For the include, it wraps
 * the found view in a ModleComViewBinding, so that sub-layout's children are reached through the
 * iclude field. The first absent id aborts with a NullPointerException; otherwise the private
 * constructor stores every reference.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a view. bind builds it from the view whose id is iclude.
   */
  @NonNull
  public final ModleComViewBinding iclude;

  @NonNull
  public final ImageView ivConBack;

  @NonNull
  public final ImageView ivConnectHelp;

  @NonNull
  public final LinearLayout lyCom;

  @NonNull
  public final RelativeLayout rlCom;

  @NonNull
  public final Toolbar tbConnect;

  private ActivityConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull ModleComViewBinding iclude, @NonNull ImageView ivConBack,
      @NonNull ImageView ivConnectHelp, @NonNull LinearLayout lyCom,
      @NonNull RelativeLayout rlCom, @NonNull Toolbar tbConnect) {
    this.rootView = rootView;
    this.iclude = iclude;
    this.ivConBack = ivConBack;
    this.ivConnectHelp = ivConnectHelp;
    this.lyCom = lyCom;
    this.rlCom = rlCom;
    this.tbConnect = tbConnect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    // The inflater only uses the parent for layout params. Attaching happens here so that bind
    // gets the inflated root; a null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iclude;
      // Only the id of the included view is checked here, so it is found as a plain View. The
      // nested bind call that follows handles its children, and if that call throws, none of the
      // later lookups run.
      View iclude = rootView.findViewById(id);
      if (iclude == null) {
        break missingId;
      }
      ModleComViewBinding binding_iclude = ModleComViewBinding.bind(iclude);

      id = R.id.iv_con_back;
      ImageView ivConBack = rootView.findViewById(id);
      if (ivConBack == null) {
        break missingId;
      }

      id = R.id.iv_connect_help;
      ImageView ivConnectHelp = rootView.findViewById(id);
      if (ivConnectHelp == null) {
        break missingId;
      }

      id = R.id.ly_com;
      LinearLayout lyCom = rootView.findViewById(id);
      if (lyCom == null) {
        break missingId;
      }

      id = R.id.rl_com;
      RelativeLayout rlCom = rootView.findViewById(id);
      if (rlCom == null) {
        break missingId;
      }

      id = R.id.tb_connect;
      Toolbar tbConnect = rootView.findViewById(id);
      if (tbConnect == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new ActivityConnectBinding((RelativeLayout) rootView, binding_iclude, ivConBack,
          ivConnectHelp, lyCom, rlCom, tbConnect);
    }
    // id still holds the lookup that came back null, since every break follows an assignment to
    // it. This line turns that id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
