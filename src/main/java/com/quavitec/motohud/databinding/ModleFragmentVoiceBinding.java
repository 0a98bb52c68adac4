/*
 * Binds the modle_fragment_voice layout to three ImageView and three RelativeLayout fields. Both
 * inflate overloads feed the inflated root to bind, which finds the six children by id in
 * declaration order and returns an instance only if every one is present; the first absent id
 * turns into a NullPointerException with its resource name. The result is a fixed set of
 * references taken once, at bind time.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentVoiceBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rbVoiceConcise;

  @NonNull
  public final ImageView rbVoiceDetail;

  @NonNull
  public final ImageView rbVoiceMute;

  @NonNull
  public final RelativeLayout rlSettingConcise;

  @NonNull
  public final RelativeLayout rlSettingDetail;

  @NonNull
  public final RelativeLayout rlSettingMute;

  private ModleFragmentVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rbVoiceConcise, @NonNull ImageView rbVoiceDetail,
      @NonNull ImageView rbVoiceMute, @NonNull RelativeLayout rlSettingConcise,
      @NonNull RelativeLayout rlSettingDetail, @NonNull RelativeLayout rlSettingMute) {
    this.rootView = rootView;
    this.rbVoiceConcise = rbVoiceConcise;
    this.rbVoiceDetail = rbVoiceDetail;
    this.rbVoiceMute = rbVoiceMute;
    this.rlSettingConcise = rlSettingConcise;
    this.rlSettingDetail = rlSettingDetail;
    this.rlSettingMute = rlSettingMute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; if attachToParent is true, addView then attaches it, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.modle_fragment_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // With rb_voice_concise and rb_voice_detail present but rb_voice_mute absent, the third break
    // fires with id equal to R.id.rb_voice_mute, and the three rl_setting lookups are skipped.
    missingId: {
      id = R.id.rb_voice_concise;
      ImageView rbVoiceConcise = (ImageView) rootView.findViewById(id);
      if (rbVoiceConcise == null) {
        break missingId;
      }

      id = R.id.rb_voice_detail;
      ImageView rbVoiceDetail = (ImageView) rootView.findViewById(id);
      if (rbVoiceDetail == null) {
        break missingId;
      }

      id = R.id.rb_voice_mute;
      ImageView rbVoiceMute = (ImageView) rootView.findViewById(id);
      if (rbVoiceMute == null) {
        break missingId;
      }

      id = R.id.rl_setting_concise;
      RelativeLayout rlSettingConcise = (RelativeLayout) rootView.findViewById(id);
      if (rlSettingConcise == null) {
        break missingId;
      }

      id = R.id.rl_setting_detail;
      RelativeLayout rlSettingDetail = (RelativeLayout) rootView.findViewById(id);
      if (rlSettingDetail == null) {
        break missingId;
      }

      id = R.id.rl_setting_mute;
      RelativeLayout rlSettingMute = (RelativeLayout) rootView.findViewById(id);
      if (rlSettingMute == null) {
        break missingId;
      }

      return new ModleFragmentVoiceBinding((RelativeLayout) rootView, rbVoiceConcise, rbVoiceDetail,
          rbVoiceMute, rlSettingConcise, rlSettingDetail, rlSettingMute);
    }
    // getResourceName maps the numeric id to a name of the form package:id/entry, making the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
