/*
 * Binds R.layout.modle_fragment_about, a RelativeLayout root with eleven named children: two
 * images, four RelativeLayout rows and five text views. inflate builds the tree and calls bind;
 * bind resolves each child by id and calls the private constructor only when all eleven exist, so
 * callers can use any field without a null check. Reading the view text or setting click handlers
 * on the rows is left to callers.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentAboutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOurLogo;

  @NonNull
  public final ImageView ivOurUpdataRight;

  /**
   * The four RelativeLayout rows are final references to views inside the root, so listeners set
   * on them stay with those view objects.
   */
  @NonNull
  public final RelativeLayout rlOurEmail;

  @NonNull
  public final RelativeLayout rlOurTel;

  @NonNull
  public final RelativeLayout rlOurUpdata;

  @NonNull
  public final RelativeLayout rlOurWeb;

  /**
   * These text views are bound only; this class never reads or writes their text.
   */
  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvOurName;

  @NonNull
  public final TextView tvOurNewVersion;

  @NonNull
  public final TextView tvOurTel;

  @NonNull
  public final TextView tvOurWeb;

  /**
   * Private, so instances only come from bind once every lookup has found a view.
   */
  private ModleFragmentAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOurLogo, @NonNull ImageView ivOurUpdataRight,
      @NonNull RelativeLayout rlOurEmail, @NonNull RelativeLayout rlOurTel,
      @NonNull RelativeLayout rlOurUpdata, @NonNull RelativeLayout rlOurWeb,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvOurName,
      @NonNull TextView tvOurNewVersion, @NonNull TextView tvOurTel, @NonNull TextView tvOurWeb) {
    this.rootView = rootView;
    this.ivOurLogo = ivOurLogo;
    this.ivOurUpdataRight = ivOurUpdataRight;
    this.rlOurEmail = rlOurEmail;
    this.rlOurTel = rlOurTel;
    this.rlOurUpdata = rlOurUpdata;
    this.rlOurWeb = rlOurWeb;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvOurName = tvOurName;
    this.tvOurNewVersion = tvOurNewVersion;
    this.tvOurTel = tvOurTel;
    this.tvOurWeb = tvOurWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no parent-derived layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed; the parent here only shapes layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.modle_fragment_about, parent, false);
    // When this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentAboutBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    missingId: {
      // Lookups follow this fixed order, so with several views absent the message names only the
      // first; for example, lacking both rl_our_tel and tv_our_web reports rl_our_tel.
      id = R.id.iv_our_logo;
      ImageView ivOurLogo = rootView.findViewById(id);
      if (ivOurLogo == null) {
        break missingId;
      }

      id = R.id.iv_our_updata_right;
      ImageView ivOurUpdataRight = rootView.findViewById(id);
      if (ivOurUpdataRight == null) {
        break missingId;
      }

      id = R.id.rl_our_email;
      RelativeLayout rlOurEmail = rootView.findViewById(id);
      if (rlOurEmail == null) {
        break missingId;
      }

      id = R.id.rl_our_tel;
      RelativeLayout rlOurTel = rootView.findViewById(id);
      if (rlOurTel == null) {
        break missingId;
      }

      id = R.id.rl_our_updata;
      RelativeLayout rlOurUpdata = rootView.findViewById(id);
      if (rlOurUpdata == null) {
        break missingId;
      }

      id = R.id.rl_our_web;
      RelativeLayout rlOurWeb = rootView.findViewById(id);
      if (rlOurWeb == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_our_name;
      TextView tvOurName = rootView.findViewById(id);
      if (tvOurName == null) {
        break missingId;
      }

      id = R.id.tv_our_new_version;
      TextView tvOurNewVersion = rootView.findViewById(id);
      if (tvOurNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_our_tel;
      TextView tvOurTel = rootView.findViewById(id);
      if (tvOurTel == null) {
        break missingId;
      }

      id = R.id.tv_our_web;
      TextView tvOurWeb = rootView.findViewById(id);
      if (tvOurWeb == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout or this cast throws ClassCastException.
      return new ModleFragmentAboutBinding((RelativeLayout) rootView, ivOurLogo, ivOurUpdataRight,
          rlOurEmail, rlOurTel, rlOurUpdata, rlOurWeb, tvCurrentVersion, tvOurName,
          tvOurNewVersion, tvOurTel, tvOurWeb);
    }
    // getResourceName turns the id of the failed lookup into its readable package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
