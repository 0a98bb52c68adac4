/*
 * Binds the navigation settings layout, whose root is a LinearLayout, to eleven typed fields: six
 * RelativeLayout containers and five TextViews. Both inflate overloads turn the layout resource
 * into views and delegate to bind. bind either finds every required view and builds the binding,
 * or throws naming the first one it could not find. Callers reach the hierarchy through getRoot
 * and reach the children through the public final fields.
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

/**
 * Holds no state beyond the view references captured at bind time. Every reference points into the
 * one tree whose top is rootView.
 */
public final class ModleFragmentNavigateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSettingCar;

  @NonNull
  public final RelativeLayout rlSettingCollect;

  @NonNull
  public final RelativeLayout rlSettingMoto;

  @NonNull
  public final RelativeLayout rlSettingStrategy;

  @NonNull
  public final RelativeLayout rlSettingView;

  @NonNull
  public final RelativeLayout rlSettingVoice;

  @NonNull
  public final TextView settingMotoValue;

  @NonNull
  public final TextView settingNaviMode;

  @NonNull
  public final TextView settingStrategyValue;

  @NonNull
  public final TextView settingViewMode;

  @NonNull
  public final TextView settingVoiceValue;

  /**
   * Only bind calls this, and only once all eleven lookups have returned non-null views. That is
   * why the NonNull annotations on the fields hold.
   */
  private ModleFragmentNavigateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSettingCar, @NonNull RelativeLayout rlSettingCollect,
      @NonNull RelativeLayout rlSettingMoto, @NonNull RelativeLayout rlSettingStrategy,
      @NonNull RelativeLayout rlSettingView, @NonNull RelativeLayout rlSettingVoice,
      @NonNull TextView settingMotoValue, @NonNull TextView settingNaviMode,
      @NonNull TextView settingStrategyValue, @NonNull TextView settingViewMode,
      @NonNull TextView settingVoiceValue) {
    this.rootView = rootView;
    this.rlSettingCar = rlSettingCar;
    this.rlSettingCollect = rlSettingCollect;
    this.rlSettingMoto = rlSettingMoto;
    this.rlSettingStrategy = rlSettingStrategy;
    this.rlSettingView = rlSettingView;
    this.rlSettingVoice = rlSettingVoice;
    this.settingMotoValue = settingMotoValue;
    this.settingNaviMode = settingNaviMode;
    this.settingStrategyValue = settingStrategyValue;
    this.settingViewMode = settingViewMode;
    this.settingVoiceValue = settingVoiceValue;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrowly so no cast is needed for
   * LinearLayout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentNavigateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentNavigateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater only reads
    // layout params from parent. Adding the view happens in the next step, which dereferences
    // parent and therefore needs it non-null in that case.
    View root = inflater.inflate(R.layout.modle_fragment_navigate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentNavigateSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants. Each result is checked before the
      // next lookup, so no later lookup runs once one view is missing.
      id = R.id.rl_setting_car;
      RelativeLayout rlSettingCar = rootView.findViewById(id);
      if (rlSettingCar == null) {
        break missingId;
      }

      id = R.id.rl_setting_collect;
      RelativeLayout rlSettingCollect = rootView.findViewById(id);
      if (rlSettingCollect == null) {
        break missingId;
      }

      id = R.id.rl_setting_moto;
      RelativeLayout rlSettingMoto = rootView.findViewById(id);
      if (rlSettingMoto == null) {
        break missingId;
      }

      id = R.id.rl_setting_strategy;
      RelativeLayout rlSettingStrategy = rootView.findViewById(id);
      if (rlSettingStrategy == null) {
        break missingId;
      }

      id = R.id.rl_setting_view;
      RelativeLayout rlSettingView = rootView.findViewById(id);
      if (rlSettingView == null) {
        break missingId;
      }

      // Example of the early exit: if rl_setting_voice is absent, the five views already found are
      // dropped, and id still names rl_setting_voice when control falls to the throw below.
      id = R.id.rl_setting_voice;
      RelativeLayout rlSettingVoice = rootView.findViewById(id);
      if (rlSettingVoice == null) {
        break missingId;
      }

      id = R.id.setting_moto_value;
      TextView settingMotoValue = rootView.findViewById(id);
      if (settingMotoValue == null) {
        break missingId;
      }

      id = R.id.setting_navi_mode;
      TextView settingNaviMode = rootView.findViewById(id);
      if (settingNaviMode == null) {
        break missingId;
      }

      id = R.id.setting_strategy_value;
      TextView settingStrategyValue = rootView.findViewById(id);
      if (settingStrategyValue == null) {
        break missingId;
      }

      id = R.id.setting_view_mode;
      TextView settingViewMode = rootView.findViewById(id);
      if (settingViewMode == null) {
        break missingId;
      }

      id = R.id.setting_voice_value;
      TextView settingVoiceValue = rootView.findViewById(id);
      if (settingVoiceValue == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ModleFragmentNavigateSettingBinding((LinearLayout) rootView, rlSettingCar,
          rlSettingCollect, rlSettingMoto, rlSettingStrategy, rlSettingView, rlSettingVoice,
          settingMotoValue, settingNaviMode, settingStrategyValue, settingViewMode,
          settingVoiceValue);
    }
    // Reports a missing view as a NullPointerException whose message carries the resource name of
    // the id, in package:type/entry form, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
