/*
 * Binds the floating key pad layout, whose root is a RelativeLayout holding a key_pad
 * RelativeLayout, twelve ImageView buttons and one Button, btnPtt. inflate inflates the layout and
 * passes its root to bind. bind resolves these fourteen children by id in a fixed order and throws
 * on the first one missing. keyPadView is never looked up: it is the root itself, so keyPadView
 * and getRoot() return the same object.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class FloatKeyPadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnDown;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnMinIcon;

  @NonNull
  public final ImageView btnMinKey;

  @NonNull
  public final ImageView btnOk;

  /**
   * Unlike the other buttons this one is a Button, not an ImageView; the view under btn_ptt must
   * be a Button, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnPtt;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final ImageView btnVolumeDown;

  @NonNull
  public final ImageView btnVolumeUp;

  /**
   * Found by the key_pad id, unlike keyPadView, which is taken from the root without any lookup.
   */
  @NonNull
  public final RelativeLayout keyPad;

  /**
   * Always the same object as rootView, assigned in bind by a cast rather than by id.
   */
  @NonNull
  public final RelativeLayout keyPadView;

  /**
   * The root arrives twice, once as rootView and once as keyPadView, because bind passes the same
   * view for both.
   */
  private FloatKeyPadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCamera, @NonNull ImageView btnDown, @NonNull ImageView btnLeft,
      @NonNull ImageView btnMinIcon, @NonNull ImageView btnMinKey, @NonNull ImageView btnOk,
      @NonNull Button btnPtt, @NonNull ImageView btnRecord, @NonNull ImageView btnRight,
      @NonNull ImageView btnUp, @NonNull ImageView btnVolumeDown, @NonNull ImageView btnVolumeUp,
      @NonNull RelativeLayout keyPad, @NonNull RelativeLayout keyPadView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.btnDown = btnDown;
    this.btnLeft = btnLeft;
    this.btnMinIcon = btnMinIcon;
    this.btnMinKey = btnMinKey;
    this.btnOk = btnOk;
    this.btnPtt = btnPtt;
    this.btnRecord = btnRecord;
    this.btnRight = btnRight;
    this.btnUp = btnUp;
    this.btnVolumeDown = btnVolumeDown;
    this.btnVolumeUp = btnVolumeUp;
    this.keyPad = keyPad;
    this.keyPadView = keyPadView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatKeyPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatKeyPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching happens
    // afterwards, so bind always sees the RelativeLayout root. attachToParent true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.float_key_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatKeyPadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, btn_back first and key_pad last. id is updated before each
    // call, so a break leaves it naming the first absent view; for example, btn_ptt if every view
    // before it exists but btn_ptt does not.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      ImageView btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_down;
      ImageView btnDown = rootView.findViewById(id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_min_icon;
      ImageView btnMinIcon = rootView.findViewById(id);
      if (btnMinIcon == null) {
        break missingId;
      }

      id = R.id.btn_min_key;
      ImageView btnMinKey = rootView.findViewById(id);
      if (btnMinKey == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ptt;
      Button btnPtt = rootView.findViewById(id);
      if (btnPtt == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageView btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ImageView btnUp = rootView.findViewById(id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.btn_volume_down;
      ImageView btnVolumeDown = rootView.findViewById(id);
      if (btnVolumeDown == null) {
        break missingId;
      }

      id = R.id.btn_volume_up;
      ImageView btnVolumeUp = rootView.findViewById(id);
      if (btnVolumeUp == null) {
        break missingId;
      }

      id = R.id.key_pad;
      RelativeLayout keyPad = rootView.findViewById(id);
      if (keyPad == null) {
        break missingId;
      }

      // No findViewById and no null check here: the root is reused as keyPadView, so its own id is
      // never checked, and only the cast can fail.
      RelativeLayout keyPadView = (RelativeLayout) rootView;

      return new FloatKeyPadBinding((RelativeLayout) rootView, btnBack, btnCamera, btnDown, btnLeft,
          btnMinIcon, btnMinKey, btnOk, btnPtt, btnRecord, btnRight, btnUp, btnVolumeDown,
          btnVolumeUp, keyPad, keyPadView);
    }
    // Only the first missing id reaches the message, even if later lookups would also have failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
