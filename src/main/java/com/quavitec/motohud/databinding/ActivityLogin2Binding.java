/*
 * Gives callers typed, final fields for the views of the login layout, so they need no repeated
 * lookups. Both inflate methods build the view tree and hand it to bind, which can also be called
 * directly on an existing root. bind looks up every required child by id and calls the private
 * constructor only when all of them are found. A missing child stops construction with an
 * exception naming that id, so a returned instance never holds an absent view.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityLogin2Binding implements ViewBinding {
  /**
   * Root of the tree, typed RelativeLayout because bind casts the given root to that class;
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnLoginRegister;

  @NonNull
  public final EditText edLoginPassword;

  @NonNull
  public final EditText edLoginPhoneNum;

  @NonNull
  public final ImageView icRightArrow;

  @NonNull
  public final LinearLayout itemRegisterRegion;

  @NonNull
  public final ImageView ivAccountEmail;

  @NonNull
  public final ImageView ivAccountPhone;

  @NonNull
  public final LinearLayout lvAccType;

  @NonNull
  public final TextView tvContryCode;

  @NonNull
  public final TextView tvLoginForgetPassword;

  @NonNull
  public final TextView tvRegisterRegion;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so the non-null
   * guarantee rests on bind, its only caller.
   */
  private ActivityLogin2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView btnLoginRegister, @NonNull EditText edLoginPassword,
      @NonNull EditText edLoginPhoneNum, @NonNull ImageView icRightArrow,
      @NonNull LinearLayout itemRegisterRegion, @NonNull ImageView ivAccountEmail,
      @NonNull ImageView ivAccountPhone, @NonNull LinearLayout lvAccType, @NonNull TextView tvContryCode,
      @NonNull TextView tvLoginForgetPassword, @NonNull TextView tvRegisterRegion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginRegister = btnLoginRegister;
    this.edLoginPassword = edLoginPassword;
    this.edLoginPhoneNum = edLoginPhoneNum;
    this.icRightArrow = icRightArrow;
    this.itemRegisterRegion = itemRegisterRegion;
    this.ivAccountEmail = ivAccountEmail;
    this.ivAccountPhone = ivAccountPhone;
    this.lvAccType = lvAccType;
    this.tvContryCode = tvContryCode;
    this.tvLoginForgetPassword = tvLoginForgetPassword;
    this.tvRegisterRegion = tvRegisterRegion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container; use the
   * three-argument form when the root will be placed in one.
   */
  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout parameters and
    // attaching is done below by hand. If attachToParent is true with a null parent, the addView
    // call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step writes id before searching, so after a break id holds the first absent view and
    // later views are never searched. findViewById is generic, so a view found under an id but of
    // another class throws ClassCastException at its assignment instead of taking this path.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_register;
      TextView btnLoginRegister = rootView.findViewById(id);
      if (btnLoginRegister == null) {
        break missingId;
      }

      id = R.id.ed_login_password;
      EditText edLoginPassword = rootView.findViewById(id);
      if (edLoginPassword == null) {
        break missingId;
      }

      id = R.id.ed_login_phone_num;
      EditText edLoginPhoneNum = rootView.findViewById(id);
      if (edLoginPhoneNum == null) {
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

      id = R.id.lv_acc_type;
      LinearLayout lvAccType = rootView.findViewById(id);
      if (lvAccType == null) {
        break missingId;
      }

      id = R.id.tv_contry_code;
      TextView tvContryCode = rootView.findViewById(id);
      if (tvContryCode == null) {
        break missingId;
      }

      id = R.id.tv_login_forget_password;
      TextView tvLoginForgetPassword = rootView.findViewById(id);
      if (tvLoginForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_register_region;
      TextView tvRegisterRegion = rootView.findViewById(id);
      if (tvRegisterRegion == null) {
        break missingId;
      }

      // Casting the root comes after every lookup, so a missing child is reported before a root
      // that is not a RelativeLayout, which throws ClassCastException here.
      return new ActivityLogin2Binding((RelativeLayout) rootView, btnLogin, btnLoginRegister,
          edLoginPassword, edLoginPhoneNum, icRightArrow, itemRegisterRegion, ivAccountEmail,
          ivAccountPhone, lvAccType, tvContryCode, tvLoginForgetPassword, tvRegisterRegion);
    }
    // Reached only through a break; the int id is turned into its resource name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
