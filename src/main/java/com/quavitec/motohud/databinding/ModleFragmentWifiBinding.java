/*
 * Binds the modle_fragment_wifi layout, rooted at a RelativeLayout, to a ListView, a
 * RelativeLayout and three TextView fields. The inflate overloads create the tree and pass it to
 * bind, which resolves the five children by id in a fixed order and builds the instance only when
 * all are found, throwing a NullPointerException with the first missing name otherwise.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lyWifi;

  @NonNull
  public final RelativeLayout lyWifiTitle;

  @NonNull
  public final TextView tvWifiConSuccess;

  @NonNull
  public final TextView tvWifiSearch;

  @NonNull
  public final TextView tvWifiTitle;

  private ModleFragmentWifiBinding(@NonNull RelativeLayout rootView, @NonNull ListView lyWifi,
      @NonNull RelativeLayout lyWifiTitle, @NonNull TextView tvWifiConSuccess,
      @NonNull TextView tvWifiSearch, @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.lyWifi = lyWifi;
    this.lyWifiTitle = lyWifiTitle;
    this.tvWifiConSuccess = tvWifiConSuccess;
    this.tvWifiSearch = tvWifiSearch;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.modle_fragment_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentWifiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // The break leaves id at the failed lookup; for example a missing tv_wifi_search makes the
    // throw name it even if tv_wifi_title is also missing, since that later lookup never runs.
    missingId: {
      id = R.id.ly_wifi;
      ListView lyWifi = (ListView) rootView.findViewById(id);
      if (lyWifi == null) {
        break missingId;
      }

      id = R.id.ly_wifi_title;
      RelativeLayout lyWifiTitle = (RelativeLayout) rootView.findViewById(id);
      if (lyWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_con_success;
      TextView tvWifiConSuccess = (TextView) rootView.findViewById(id);
      if (tvWifiConSuccess == null) {
        break missingId;
      }

      id = R.id.tv_wifi_search;
      TextView tvWifiSearch = (TextView) rootView.findViewById(id);
      if (tvWifiSearch == null) {
        break missingId;
      }

      id = R.id.tv_wifi_title;
      TextView tvWifiTitle = (TextView) rootView.findViewById(id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a different root class gives
      // ClassCastException.
      return new ModleFragmentWifiBinding((RelativeLayout) rootView, lyWifi, lyWifiTitle,
          tvWifiConSuccess, tvWifiSearch, tvWifiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
