/*
 * Binds the modle_item_bluetooth layout, whose root is a RelativeLayout, to two TextView
 * references, btnBlueConnect and tvBlueName. inflate builds the view tree without attaching it
 * during inflation, optionally adds it to the parent, and passes the root to bind. Only bind calls
 * the private constructor, so a returned object always holds both views.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleItemBluetoothBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBlueConnect;

  @NonNull
  public final TextView tvBlueName;

  private ModleItemBluetoothBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnBlueConnect, @NonNull TextView tvBlueName) {
    this.rootView = rootView;
    this.btnBlueConnect = btnBlueConnect;
    this.tvBlueName = tvBlueName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleItemBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleItemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The false flag keeps the inflater from
    // attaching, so root is the layout's own root view.
    View root = inflater.inflate(R.layout.modle_item_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleItemBluetoothBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // Lookups run in field order. If btn_blue_connect is missing, tv_blue_name is never searched
      // and id still holds btn_blue_connect for the message.
      id = R.id.btn_blue_connect;
      TextView btnBlueConnect = rootView.findViewById(id);
      if (btnBlueConnect == null) {
        break missingId;
      }

      id = R.id.tv_blue_name;
      TextView tvBlueName = rootView.findViewById(id);
      if (tvBlueName == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException for any other root type.
      return new ModleItemBluetoothBinding((RelativeLayout) rootView, btnBlueConnect, tvBlueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
