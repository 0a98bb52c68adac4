/*
 * Exposes the child views of a layout with a LinearLayout root through final fields. Both inflate
 * paths end in bind, which searches the ids in a fixed order and calls the private constructor
 * only when all are found. Otherwise it throws a NullPointerException naming the first absent id,
 * so a constructed binding never holds a null view.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityMainFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFunBack;

  @NonNull
  public final LinearLayout lyFun;

  /**
   * The AppCompat Toolbar class; bind casts the view found under toolbars_function to it.
   */
  @NonNull
  public final Toolbar toolbarsFunction;

  @NonNull
  public final TextView tvFunRight;

  @NonNull
  public final TextView tvFunTitle;

  /**
   * Check-free because bind, the only caller, has already found every argument.
   */
  private ActivityMainFunctionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFunBack,
      @NonNull LinearLayout lyFun, @NonNull Toolbar toolbarsFunction, @NonNull TextView tvFunRight,
      @NonNull TextView tvFunTitle) {
    this.rootView = rootView;
    this.ivFunBack = ivFunBack;
    this.lyFun = lyFun;
    this.toolbarsFunction = toolbarsFunction;
    this.tvFunRight = tvFunRight;
    this.tvFunTitle = tvFunTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout parameters; attaching
    // by hand afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFunctionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: if both tv_fun_right and tv_fun_title are absent, the
      // message names tv_fun_right because it is searched first.
      id = R.id.iv_fun_back;
      ImageView ivFunBack = rootView.findViewById(id);
      if (ivFunBack == null) {
        break missingId;
      }

      id = R.id.ly_fun;
      LinearLayout lyFun = rootView.findViewById(id);
      if (lyFun == null) {
        break missingId;
      }

      id = R.id.toolbars_function;
      Toolbar toolbarsFunction = rootView.findViewById(id);
      if (toolbarsFunction == null) {
        break missingId;
      }

      id = R.id.tv_fun_right;
      TextView tvFunRight = rootView.findViewById(id);
      if (tvFunRight == null) {
        break missingId;
      }

      id = R.id.tv_fun_title;
      TextView tvFunTitle = rootView.findViewById(id);
      if (tvFunTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root that is not a
      // LinearLayout.
      return new ActivityMainFunctionBinding((LinearLayout) rootView, ivFunBack, lyFun,
          toolbarsFunction, tvFunRight, tvFunTitle);
    }
    // Reached only by a break; the resource name replaces the raw int so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
