/*
 * Wraps the view tree of R.layout.modle_com_view, whose root is a RelativeLayout, and exposes its
 * 24 named child views as non-null final fields. Callers either use inflate, which builds the tree
 * and hands it to bind, or call bind on a tree they already have. bind finds every child by id
 * before the private constructor runs, so an instance exists only when all 24 views were found;
 * otherwise it throws rather than return a binding with empty fields.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleComViewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the root by its matching id; being final, it
   * keeps pointing at that same view for the life of the binding.
   */
  @NonNull
  public final LinearLayout btnComIntercom;

  @NonNull
  public final LinearLayout btnComMain;

  @NonNull
  public final LinearLayout btnComWifi;

  @NonNull
  public final LinearLayout btnCtCom;

  @NonNull
  public final ImageView imgComCom;

  @NonNull
  public final ImageView imgComWifi;

  @NonNull
  public final ImageView ivComIntercom;

  @NonNull
  public final ImageView ivComMain;

  @NonNull
  public final ImageView ivCtCon;

  @NonNull
  public final ImageView ivIntercomCon;

  @NonNull
  public final ImageView ivWifiCon;

  @NonNull
  public final LinearLayout lineCt;

  @NonNull
  public final LinearLayout lineTbk;

  @NonNull
  public final LinearLayout lineWifi;

  @NonNull
  public final TextView tvComCom;

  @NonNull
  public final TextView tvComIntercom;

  @NonNull
  public final TextView tvComMain;

  @NonNull
  public final TextView tvComWifi;

  /**
   * These six are typed as plain View, so bind accepts any view class that carries these ids and
   * callers get only the View API for them.
   */
  @NonNull
  public final View viewFive;

  @NonNull
  public final View viewFour;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewSix;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which checks
   * every argument for null first.
   */
  private ModleComViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnComIntercom, @NonNull LinearLayout btnComMain,
      @NonNull LinearLayout btnComWifi, @NonNull LinearLayout btnCtCom, @NonNull ImageView imgComCom,
      @NonNull ImageView imgComWifi, @NonNull ImageView ivComIntercom, @NonNull ImageView ivComMain,
      @NonNull ImageView ivCtCon, @NonNull ImageView ivIntercomCon, @NonNull ImageView ivWifiCon,
      @NonNull LinearLayout lineCt, @NonNull LinearLayout lineTbk, @NonNull LinearLayout lineWifi,
      @NonNull TextView tvComCom, @NonNull TextView tvComIntercom, @NonNull TextView tvComMain,
      @NonNull TextView tvComWifi, @NonNull View viewFive, @NonNull View viewFour,
      @NonNull View viewOne, @NonNull View viewSix, @NonNull View viewThree, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.btnComIntercom = btnComIntercom;
    this.btnComMain = btnComMain;
    this.btnComWifi = btnComWifi;
    this.btnCtCom = btnCtCom;
    this.imgComCom = imgComCom;
    this.imgComWifi = imgComWifi;
    this.ivComIntercom = ivComIntercom;
    this.ivComMain = ivComMain;
    this.ivCtCon = ivCtCon;
    this.ivIntercomCon = ivIntercomCon;
    this.ivWifiCon = ivWifiCon;
    this.lineCt = lineCt;
    this.lineTbk = lineTbk;
    this.lineWifi = lineWifi;
    this.tvComCom = tvComCom;
    this.tvComIntercom = tvComIntercom;
    this.tvComMain = tvComMain;
    this.tvComWifi = tvComWifi;
    this.viewFive = viewFive;
    this.viewFour = viewFour;
    this.viewOne = viewOne;
    this.viewSix = viewSix;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleComViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container and sits
    // in no hierarchy until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleComViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; the parent is still passed so the inflater
    // can build the root's layout params for that parent's type.
    View root = inflater.inflate(R.layout.modle_com_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleComViewBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    // id is declared outside the labeled block so it survives the break; lookups run in this fixed
    // order, so when several views are absent only the first in this order is reported.
    missingId: {
      id = R.id.btn_com_intercom;
      // findViewById searches the root and its descendants, and its generic result is cast to
      // LinearLayout here, so a view with this id but another class throws ClassCastException
      // instead of taking the missing-view path.
      LinearLayout btnComIntercom = rootView.findViewById(id);
      if (btnComIntercom == null) {
        break missingId;
      }

      id = R.id.btn_com_main;
      LinearLayout btnComMain = rootView.findViewById(id);
      if (btnComMain == null) {
        break missingId;
      }

      id = R.id.btn_com_wifi;
      LinearLayout btnComWifi = rootView.findViewById(id);
      if (btnComWifi == null) {
        break missingId;
      }

      id = R.id.btn_ct_com;
      LinearLayout btnCtCom = rootView.findViewById(id);
      if (btnCtCom == null) {
        break missingId;
      }

      id = R.id.img_com_com;
      ImageView imgComCom = rootView.findViewById(id);
      if (imgComCom == null) {
        break missingId;
      }

      id = R.id.img_com_wifi;
      ImageView imgComWifi = rootView.findViewById(id);
      if (imgComWifi == null) {
        break missingId;
      }

      id = R.id.iv_com_intercom;
      ImageView ivComIntercom = rootView.findViewById(id);
      if (ivComIntercom == null) {
        break missingId;
      }

      id = R.id.iv_com_main;
      ImageView ivComMain = rootView.findViewById(id);
      if (ivComMain == null) {
        break missingId;
      }

      id = R.id.iv_ct_con;
      ImageView ivCtCon = rootView.findViewById(id);
      if (ivCtCon == null) {
        break missingId;
      }

      id = R.id.iv_intercom_con;
      ImageView ivIntercomCon = rootView.findViewById(id);
      if (ivIntercomCon == null) {
        break missingId;
      }

      id = R.id.iv_wifi_con;
      ImageView ivWifiCon = rootView.findViewById(id);
      if (ivWifiCon == null) {
        break missingId;
      }

      id = R.id.line_ct;
      LinearLayout lineCt = rootView.findViewById(id);
      if (lineCt == null) {
        break missingId;
      }

      id = R.id.line_tbk;
      LinearLayout lineTbk = rootView.findViewById(id);
      if (lineTbk == null) {
        break missingId;
      }

      id = R.id.line_wifi;
      LinearLayout lineWifi = rootView.findViewById(id);
      if (lineWifi == null) {
        break missingId;
      }

      id = R.id.tv_com_com;
      TextView tvComCom = rootView.findViewById(id);
      if (tvComCom == null) {
        break missingId;
      }

      id = R.id.tv_com_intercom;
      TextView tvComIntercom = rootView.findViewById(id);
      if (tvComIntercom == null) {
        break missingId;
      }

      id = R.id.tv_com_main;
      TextView tvComMain = rootView.findViewById(id);
      if (tvComMain == null) {
        break missingId;
      }

      id = R.id.tv_com_wifi;
      TextView tvComWifi = rootView.findViewById(id);
      if (tvComWifi == null) {
        break missingId;
      }

      id = R.id.view_five;
      // For example, a layout lacking view_five passes the 18 lookups before it, breaks here with
      // id set to R.id.view_five, and the message names that view.
      View viewFive = rootView.findViewById(id);
      if (viewFive == null) {
        break missingId;
      }

      id = R.id.view_four;
      View viewFour = rootView.findViewById(id);
      if (viewFour == null) {
        break missingId;
      }

      id = R.id.view_one;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_six;
      View viewSix = rootView.findViewById(id);
      if (viewSix == null) {
        break missingId;
      }

      id = R.id.view_three;
      View viewThree = rootView.findViewById(id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root class fails this cast, even
      // though every child lookup has already succeeded.
      return new ModleComViewBinding((RelativeLayout) rootView, btnComIntercom, btnComMain,
          btnComWifi, btnCtCom, imgComCom, imgComWifi, ivComIntercom, ivComMain, ivCtCon,
          ivIntercomCon, ivWifiCon, lineCt, lineTbk, lineWifi, tvComCom, tvComIntercom, tvComMain,
          tvComWifi, viewFive, viewFour, viewOne, viewSix, viewThree, viewTwo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller that wants to survive a mismatched
    // layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
