/*
 * Binds the eighteen child views of the registration layout, plus its RelativeLayout root, to
 * final typed fields. Callers either go through inflate, which builds the tree and calls bind, or
 * call bind directly with an existing root. bind resolves the ids in a fixed order. It either
 * returns a fully populated object or throws a NullPointerException naming the first id it could
 * not find, so no field of a returned instance is null. The object keeps no other state and never
 * changes the views it holds.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root every child below was found under, and the value getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegisterCheck;

  @NonNull
  public final Button btnRegisterConfim;

  @NonNull
  public final EditText edRegisterCheck;

  @NonNull
  public final EditText edRegisterPassword;

  @NonNull
  public final EditText edRegisterPhoneNum;

  @NonNull
  public final ImageView icRightArrow;

  @NonNull
  public final LinearLayout itemRegisterRegion;

  @NonNull
  public final ImageView ivAccountEmail;

  @NonNull
  public final ImageView ivAccountPhone;

  @NonNull
  public final ImageView ivRegisterBack;

  @NonNull
  public final LinearLayout lvAccType;

  @NonNull
  public final CheckBox registerAcceptCheck;

  @NonNull
  public final Toolbar tbLogin;

  @NonNull
  public final TextView tvContryCode;

  @NonNull
  public final TextView tvRegisterPrivacy;

  @NonNull
  public final TextView tvRegisterRegion;

  @NonNull
  public final TextView tvRegisterService;

  @NonNull
  public final TextView tvRegisterTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the argument
   * order must match the call at the end of bind.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRegisterCheck, @NonNull Button btnRegisterConfim,
      @NonNull EditText edRegisterCheck, @NonNull EditText edRegisterPassword,
      @NonNull EditText edRegisterPhoneNum, @NonNull ImageView icRightArrow,
      @NonNull LinearLayout itemRegisterRegion, @NonNull ImageView ivAccountEmail,
      @NonNull ImageView ivAccountPhone, @NonNull ImageView ivRegisterBack,
      @NonNull LinearLayout lvAccType, @NonNull CheckBox registerAcceptCheck,
      @NonNull Toolbar tbLogin, @NonNull TextView tvContryCode,
      @NonNull TextView tvRegisterPrivacy, @NonNull TextView tvRegisterRegion,
      @NonNull TextView tvRegisterService, @NonNull TextView tvRegisterTitle) {
    this.rootView = rootView;
    this.btnRegisterCheck = btnRegisterCheck;
    this.btnRegisterConfim = btnRegisterConfim;
    this.edRegisterCheck = edRegisterCheck;
    this.edRegisterPassword = edRegisterPassword;
    this.edRegisterPhoneNum = edRegisterPhoneNum;
    this.icRightArrow = icRightArrow;
    this.itemRegisterRegion = itemRegisterRegion;
    this.ivAccountEmail = ivAccountEmail;
    this.ivAccountPhone = ivAccountPhone;
    this.ivRegisterBack = ivRegisterBack;
    this.lvAccType = lvAccType;
    this.registerAcceptCheck = registerAcceptCheck;
    this.tbLogin = tbLogin;
    this.tvContryCode = tvContryCode;
    this.tvRegisterPrivacy = tvRegisterPrivacy;
    this.tvRegisterRegion = tvRegisterRegion;
    this.tvRegisterService = tvRegisterService;
    this.tvRegisterTitle = tvRegisterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact root given to bind, the RelativeLayout rather than any child, for use with
    // setContentView or a parent container.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent, so it stays false and the root is added
    // by hand. A null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Code after this block runs only on a break, and id then holds the id that failed. For
    // example, if tb_login were absent, the first twelve lookups succeed and the thirteenth breaks
    // with id set to R.id.tb_login.
    missingId: {
      id = R.id.btn_register_check;
      // findViewById is generic, so a view of another class under this id makes the assignment
      // throw a ClassCastException, not the missing-id exception.
      Button btnRegisterCheck = rootView.findViewById(id);
      if (btnRegisterCheck == null) {
        break missingId;
      }

      id = R.id.btn_register_confim;
      Button btnRegisterConfim = rootView.findViewById(id);
      if (btnRegisterConfim == null) {
        break missingId;
      }

      id = R.id.ed_register_check;
      EditText edRegisterCheck = rootView.findViewById(id);
      if (edRegisterCheck == null) {
        break missingId;
      }

      id = R.id.ed_register_password;
      EditText edRegisterPassword = rootView.findViewById(id);
      if (edRegisterPassword == null) {
        break missingId;
      }

      id = R.id.ed_register_phone_num;
      EditText edRegisterPhoneNum = rootView.findViewById(id);
      if (edRegisterPhoneNum == null) {
        break missingId;
      }

      id = R.id.ic_right_arrow;
      ImageView icRightArrow = rootView.findViewById(id);
      if (icRightArrow == null) {
        break missingId;
      }

      id = R.id.item_register_region;
      LinearLayout itemRegisterRegion = rootView.findViewById(id);
      if (itemRegisterRegion == null) {
        break missingId;
      }

      id = R.id.iv_account_email;
      ImageView ivAccountEmail = rootView.findViewById(id);
      if (ivAccountEmail == null) {
        break missingId;
      }

      id = R.id.iv_account_phone;
      ImageView ivAccountPhone = rootView.findViewById(id);
      if (ivAccountPhone == null) {
        break missingId;
      }

      id = R.id.iv_register_back;
      ImageView ivRegisterBack = rootView.findViewById(id);
      if (ivRegisterBack == null) {
        break missingId;
      }

      id = R.id.lv_acc_type;
      LinearLayout lvAccType = rootView.findViewById(id);
      if (lvAccType == null) {
        break missingId;
      }

      id = R.id.register_accept_check;
      // Looked up like the others; bind reads no state from it, so its checked value is whatever
      // the layout or later code sets.
      CheckBox registerAcceptCheck = rootView.findViewById(id);
      if (registerAcceptCheck == null) {
        break missingId;
      }

      id = R.id.tb_login;
      // Typed as the AndroidX appcompat Toolbar, so the layout must declare that class here or the
      // assignment fails with a ClassCastException.
      Toolbar tbLogin = rootView.findViewById(id);
      if (tbLogin == null) {
        break missingId;
      }

      id = R.id.tv_contry_code;
      TextView tvContryCode = rootView.findViewById(id);
      if (tvContryCode == null) {
        break missingId;
      }

      id = R.id.tv_register_privacy;
      TextView tvRegisterPrivacy = rootView.findViewById(id);
      if (tvRegisterPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_register_region;
      TextView tvRegisterRegion = rootView.findViewById(id);
      if (tvRegisterRegion == null) {
        break missingId;
      }

      id = R.id.tv_register_service;
      TextView tvRegisterService = rootView.findViewById(id);
      if (tvRegisterService == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      TextView tvRegisterTitle = rootView.findViewById(id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btnRegisterCheck,
          btnRegisterConfim, edRegisterCheck, edRegisterPassword, edRegisterPhoneNum, icRightArrow,
          itemRegisterRegion, ivAccountEmail, ivAccountPhone, ivRegisterBack, lvAccType,
          registerAcceptCheck, tbLogin, tvContryCode, tvRegisterPrivacy, tvRegisterRegion,
          tvRegisterService, tvRegisterTitle);
    }
    // Converts the failing numeric id to its package:type/entry resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
