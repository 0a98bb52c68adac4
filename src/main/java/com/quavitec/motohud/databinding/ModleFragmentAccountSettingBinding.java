/*
 * Holds typed, final references to the account setting layout's email, password and phone rows and
 * its email and phone value TextViews, under a LinearLayout root. Either inflate overload creates
 * the view tree and passes it to bind, which finds every required child before the private
 * constructor stores them. Callers then use the public fields and getRoot.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentAccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSettingEmail;

  @NonNull
  public final RelativeLayout rlSettingPassword;

  @NonNull
  public final RelativeLayout rlSettingPhone;

  @NonNull
  public final TextView settingEmailValue;

  @NonNull
  public final TextView settingPhoneValue;

  private ModleFragmentAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSettingEmail, @NonNull RelativeLayout rlSettingPassword,
      @NonNull RelativeLayout rlSettingPhone, @NonNull TextView settingEmailValue,
      @NonNull TextView settingPhoneValue) {
    this.rootView = rootView;
    this.rlSettingEmail = rlSettingEmail;
    this.rlSettingPassword = rlSettingPassword;
    this.rlSettingPhone = rlSettingPhone;
    this.settingEmailValue = settingEmailValue;
    this.settingPhoneValue = settingPhoneValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and a non-null parent only supplies layout params. The
    // addView below does the attaching, so the returned root stays the layout's own root. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.modle_fragment_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentAccountSettingBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each found view falls through to the next lookup. A break jumps past the return to the throw
    // with id still holding the failed lookup, so a missing rl_setting_password yields a message
    // with that resource name.
    missingId: {
      id = R.id.rl_setting_email;
      RelativeLayout rlSettingEmail = rootView.findViewById(id);
      if (rlSettingEmail == null) {
        break missingId;
      }

      id = R.id.rl_setting_password;
      RelativeLayout rlSettingPassword = rootView.findViewById(id);
      if (rlSettingPassword == null) {
        break missingId;
      }

      id = R.id.rl_setting_phone;
      RelativeLayout rlSettingPhone = rootView.findViewById(id);
      if (rlSettingPhone == null) {
        break missingId;
      }

      id = R.id.setting_email_value;
      TextView settingEmailValue = rootView.findViewById(id);
      if (settingEmailValue == null) {
        break missingId;
      }

      id = R.id.setting_phone_value;
      TextView settingPhoneValue = rootView.findViewById(id);
      if (settingPhoneValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout, even when all
      // five children exist.
      return new ModleFragmentAccountSettingBinding((LinearLayout) rootView, rlSettingEmail,
          rlSettingPassword, rlSettingPhone, settingEmailValue, settingPhoneValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
