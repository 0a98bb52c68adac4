/*
 * Binds the modle_fragment_con_wifi layout to final fields under a LinearLayout root: two Buttons,
 * an EditText, a CheckBox and a TextView. inflate creates the tree from that layout and passes its
 * root to bind. bind fetches the five views in a fixed order, and either builds the binding or
 * throws a NullPointerException that names the first id not found.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentConWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWifiCancel;

  @NonNull
  public final Button btnWifiCon;

  @NonNull
  public final EditText etWifiInput;

  /**
   * Held as a CheckBox. bind assigns the lookup to that type, so the layout view must be a
   * CheckBox or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final CheckBox ivWifiHide;

  @NonNull
  public final TextView tvSignalLevel;

  /**
   * Private, so only bind creates instances, and only after all five views were found.
   */
  private ModleFragmentConWifiBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWifiCancel, @NonNull Button btnWifiCon, @NonNull EditText etWifiInput,
      @NonNull CheckBox ivWifiHide, @NonNull TextView tvSignalLevel) {
    this.rootView = rootView;
    this.btnWifiCancel = btnWifiCancel;
    this.btnWifiCon = btnWifiCon;
    this.etWifiInput = etWifiInput;
    this.ivWifiHide = ivWifiHide;
    this.tvSignalLevel = tvSignalLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentConWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach. The caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentConWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that parent, if given, only supplies layout params. addView
    // below performs the actual attach and needs parent to be non-null.
    View root = inflater.inflate(R.layout.modle_fragment_con_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentConWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id pointing at the view that
    // was absent.
    missingId: {
      id = R.id.btn_wifi_cancel;
      Button btnWifiCancel = rootView.findViewById(id);
      if (btnWifiCancel == null) {
        break missingId;
      }

      id = R.id.btn_wifi_con;
      Button btnWifiCon = rootView.findViewById(id);
      if (btnWifiCon == null) {
        break missingId;
      }

      id = R.id.et_wifi_input;
      EditText etWifiInput = rootView.findViewById(id);
      if (etWifiInput == null) {
        break missingId;
      }

      id = R.id.iv_wifi_hide;
      CheckBox ivWifiHide = rootView.findViewById(id);
      if (ivWifiHide == null) {
        break missingId;
      }

      id = R.id.tv_signal_level;
      TextView tvSignalLevel = rootView.findViewById(id);
      if (tvSignalLevel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ModleFragmentConWifiBinding((LinearLayout) rootView, btnWifiCancel, btnWifiCon,
          etWifiInput, ivWifiHide, tvSignalLevel);
    }
    // Only the first missing view is named, even when more than one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
