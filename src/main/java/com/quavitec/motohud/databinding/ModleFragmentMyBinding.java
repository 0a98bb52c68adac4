/*
 * Holds typed references to the views of the modle_fragment_my layout, whose root must be a
 * ScrollView. It exposes five RelativeLayout containers for icon, name, sex, birthday and city,
 * four TextViews for name, sex, birthday and city, and one ImageView, each found by its own id.
 * inflate creates the layout from its resource and passes its root to bind. bind checks each id in
 * order and either returns an instance whose fields are all non-null or throws a
 * NullPointerException naming the first missing id.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentMyBinding implements ViewBinding {
  /**
   * The root here is a ScrollView, and getRoot returns that type, so callers can use scroll
   * methods on it without casting.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up on its own id, separate from the rlSettingIcon container.
   */
  @NonNull
  public final ImageView ivSettingImage;

  @NonNull
  public final RelativeLayout rlSettingBirthday;

  @NonNull
  public final RelativeLayout rlSettingCity;

  @NonNull
  public final RelativeLayout rlSettingIcon;

  @NonNull
  public final RelativeLayout rlSettingName;

  @NonNull
  public final RelativeLayout rlSettingSex;

  /**
   * There is no TextView for the icon container; only name, sex, birthday and city have text
   * fields.
   */
  @NonNull
  public final TextView tvSettingBirthday;

  @NonNull
  public final TextView tvSettingCity;

  @NonNull
  public final TextView tvSettingName;

  @NonNull
  public final TextView tvSettingSex;

  /**
   * Private, so instances exist only after bind has found all ten views.
   */
  private ModleFragmentMyBinding(@NonNull ScrollView rootView, @NonNull ImageView ivSettingImage,
      @NonNull RelativeLayout rlSettingBirthday, @NonNull RelativeLayout rlSettingCity,
      @NonNull RelativeLayout rlSettingIcon, @NonNull RelativeLayout rlSettingName,
      @NonNull RelativeLayout rlSettingSex, @NonNull TextView tvSettingBirthday,
      @NonNull TextView tvSettingCity, @NonNull TextView tvSettingName,
      @NonNull TextView tvSettingSex) {
    this.rootView = rootView;
    this.ivSettingImage = ivSettingImage;
    this.rlSettingBirthday = rlSettingBirthday;
    this.rlSettingCity = rlSettingCity;
    this.rlSettingIcon = rlSettingIcon;
    this.rlSettingName = rlSettingName;
    this.rlSettingSex = rlSettingSex;
    this.tvSettingBirthday = tvSettingBirthday;
    this.tvSettingCity = tvSettingCity;
    this.tvSettingName = tvSettingName;
    this.tvSettingSex = tvSettingSex;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's ScrollView root; attaching is done below and
    // requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.modle_fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentMyBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id at the first view not found;
    // e.g. a missing rl_setting_city leaves R.id.rl_setting_city and skips the remaining six
    // lookups.
    missingId: {
      id = R.id.iv_setting_image;
      ImageView ivSettingImage = (ImageView) rootView.findViewById(id);
      if (ivSettingImage == null) {
        break missingId;
      }

      id = R.id.rl_setting_birthday;
      RelativeLayout rlSettingBirthday = (RelativeLayout) rootView.findViewById(id);
      if (rlSettingBirthday == null) {
        break missingId;
      }

      id = R.id.rl_setting_city;
      RelativeLayout rlSettingCity = (RelativeLayout) rootView.findViewById(id);
      if (rlSettingCity == null) {
        break missingId;
      }

      id = R.id.rl_setting_icon;
      RelativeLayout rlSettingIcon = (RelativeLayout) rootView.findViewById(id);
      if (rlSettingIcon == null) {
        break missingId;
      }

      id = R.id.rl_setting_name;
      RelativeLayout rlSettingName = (RelativeLayout) rootView.findViewById(id);
      if (rlSettingName == null) {
        break missingId;
      }

      id = R.id.rl_setting_sex;
      RelativeLayout rlSettingSex = (RelativeLayout) rootView.findViewById(id);
      if (rlSettingSex == null) {
        break missingId;
      }

      id = R.id.tv_setting_birthday;
      TextView tvSettingBirthday = (TextView) rootView.findViewById(id);
      if (tvSettingBirthday == null) {
        break missingId;
      }

      id = R.id.tv_setting_city;
      TextView tvSettingCity = (TextView) rootView.findViewById(id);
      if (tvSettingCity == null) {
        break missingId;
      }

      id = R.id.tv_setting_name;
      TextView tvSettingName = (TextView) rootView.findViewById(id);
      if (tvSettingName == null) {
        break missingId;
      }

      id = R.id.tv_setting_sex;
      TextView tvSettingSex = (TextView) rootView.findViewById(id);
      if (tvSettingSex == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException when bind is given a root of another type.
      return new ModleFragmentMyBinding((ScrollView) rootView, ivSettingImage, rlSettingBirthday,
          rlSettingCity, rlSettingIcon, rlSettingName, rlSettingSex, tvSettingBirthday,
          tvSettingCity, tvSettingName, tvSettingSex);
    }
    // getResourceName converts the leftover id to package:id/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
