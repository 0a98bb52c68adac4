/*
 * Binds the password-change layout's LinearLayout root to one Button and three EditTexts. The
 * inflate overloads produce the view tree and pass it to bind. bind verifies all four views exist
 * before the private constructor captures them, and otherwise throws with the missing view's
 * resource name.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdatePwd;

  @NonNull
  public final EditText edOrginPassword;

  @NonNull
  public final EditText edUpdatePassword01;

  @NonNull
  public final EditText edUpdatePassword02;

  /**
   * Reachable only from bind, so an instance never exists with any of its four references unset.
   */
  private ModleFragmentPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpdatePwd, @NonNull EditText edOrginPassword,
      @NonNull EditText edUpdatePassword01, @NonNull EditText edUpdatePassword02) {
    this.rootView = rootView;
    this.btnUpdatePwd = btnUpdatePwd;
    this.edOrginPassword = edOrginPassword;
    this.edUpdatePassword01 = edUpdatePassword01;
    this.edUpdatePassword02 = edUpdatePassword02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by the addView call, which
    // fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.modle_fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_update_pwd;
      Button btnUpdatePwd = rootView.findViewById(id);
      if (btnUpdatePwd == null) {
        break missingId;
      }

      id = R.id.ed_orgin_password;
      EditText edOrginPassword = rootView.findViewById(id);
      if (edOrginPassword == null) {
        break missingId;
      }

      // Both this id and ed_update_password02 are checked separately, so a layout missing either
      // one fails with that exact id in the message.
      id = R.id.ed_update_password01;
      EditText edUpdatePassword01 = rootView.findViewById(id);
      if (edUpdatePassword01 == null) {
        break missingId;
      }

      id = R.id.ed_update_password02;
      EditText edUpdatePassword02 = rootView.findViewById(id);
      if (edUpdatePassword02 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a LinearLayout.
      return new ModleFragmentPasswordBinding((LinearLayout) rootView, btnUpdatePwd, edOrginPassword,
          edUpdatePassword01, edUpdatePassword02);
    }
    // Turns the id of the first absent view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
