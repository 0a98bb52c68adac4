/*
 * Holds typed references to the views of the modle_fragment_setting_host layout, so callers can
 * reach them without doing their own lookups. A caller either calls inflate, which inflates the
 * layout and passes its root to bind, or calls bind on a view that is already inflated. bind finds
 * every required child by ID and only then calls the private constructor, so any instance it
 * returns has every field set to a non-null view. If a child is missing, bind throws instead of
 * returning a partial binding. Fields are final and set once, and the object keeps no other state.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentSettingHostBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * LinearLayout, so the layout's top element must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is final and assigned only in the constructor. bind never
   * passes null, so code that reads these fields needs no null checks.
   */
  @NonNull
  public final RelativeLayout itemDevLanguage;

  @NonNull
  public final RelativeLayout itemHomeTheme;

  @NonNull
  public final RelativeLayout itemLightAm;

  @NonNull
  public final RelativeLayout itemLightSt;

  @NonNull
  public final RelativeLayout itemSpeechWakeup;

  @NonNull
  public final RelativeLayout itemSpeedUnit;

  /**
   * Each field's type must match the class of the view that carries its ID in the layout. bind
   * assigns the lookup result to that type, and a mismatch throws ClassCastException at that
   * assignment.
   */
  @NonNull
  public final ImageView ivAutocallRight;

  @NonNull
  public final ImageView ivHostSettingUp;

  @NonNull
  public final ImageView ivHostSpeed;

  @NonNull
  public final ImageView ivMusicRight;

  @NonNull
  public final ImageView ivPictureRight;

  @NonNull
  public final ImageView ivTriprecRight;

  @NonNull
  public final ImageView ivVideoRight;

  /**
   * These three are typed as plain View, so a view of any class with their IDs satisfies them.
   */
  @NonNull
  public final View lineLightSt;

  @NonNull
  public final View linePhotoSetting;

  @NonNull
  public final View lineVideoSetting;

  /**
   * Typed LinearLayout, so bind needs a LinearLayout with ID m6_settings and fails with
   * ClassCastException on any other class.
   */
  @NonNull
  public final LinearLayout m6Settings;

  @NonNull
  public final RelativeLayout rlHostDisplay;

  @NonNull
  public final RelativeLayout rlHostName;

  @NonNull
  public final RelativeLayout rlHostPicture;

  @NonNull
  public final RelativeLayout rlHostReset;

  @NonNull
  public final RelativeLayout rlHostSpeed;

  @NonNull
  public final RelativeLayout rlHostSynchronize;

  @NonNull
  public final RelativeLayout rlHostTriprec;

  @NonNull
  public final RelativeLayout rlHostUpdata;

  @NonNull
  public final RelativeLayout rlHostVideo;

  @NonNull
  public final RelativeLayout rlKeyVoice;

  @NonNull
  public final RelativeLayout rlMusicMode;

  @NonNull
  public final RelativeLayout rlSdcardReset;

  @NonNull
  public final RelativeLayout rlSettingAutocall;

  /**
   * Typed LinearLayout, unlike the RelativeLayout fields with the same prefix above, so callers
   * get LinearLayout methods here and bind requires a LinearLayout with ID rl_speed_unit.
   */
  @NonNull
  public final LinearLayout rlSpeedUnit;

  /**
   * The three Switch fields give callers access to checked state; the binding itself reads and
   * writes none of it.
   */
  @NonNull
  public final Switch swHostTime;

  @NonNull
  public final Switch swKeyVoice;

  @NonNull
  public final Switch swSpeechWakeup;

  @NonNull
  public final TextView tvDevLanguage;

  @NonNull
  public final TextView tvHomeTheme;

  @NonNull
  public final TextView tvHostIsDisplay;

  @NonNull
  public final TextView tvHostIsSpeed;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvHostSettingUpdata;

  @NonNull
  public final TextView tvLightAm;

  @NonNull
  public final TextView tvLightSt;

  @NonNull
  public final TextView tvSettingAuto;

  @NonNull
  public final TextView tvSettingMusic;

  @NonNull
  public final TextView tvSettingPicture;

  @NonNull
  public final TextView tvSettingTriprec;

  @NonNull
  public final TextView tvSettingVideo;

  @NonNull
  public final TextView tvSpeedUnit;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type, so two
   * arguments passed in swapped order would still compile; the order must match the field list.
   */
  private ModleFragmentSettingHostBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemDevLanguage, @NonNull RelativeLayout itemHomeTheme,
      @NonNull RelativeLayout itemLightAm, @NonNull RelativeLayout itemLightSt,
      @NonNull RelativeLayout itemSpeechWakeup, @NonNull RelativeLayout itemSpeedUnit,
      @NonNull ImageView ivAutocallRight, @NonNull ImageView ivHostSettingUp,
      @NonNull ImageView ivHostSpeed, @NonNull ImageView ivMusicRight,
      @NonNull ImageView ivPictureRight, @NonNull ImageView ivTriprecRight,
      @NonNull ImageView ivVideoRight, @NonNull View lineLightSt, @NonNull View linePhotoSetting,
      @NonNull View lineVideoSetting, @NonNull LinearLayout m6Settings,
      @NonNull RelativeLayout rlHostDisplay, @NonNull RelativeLayout rlHostName,
      @NonNull RelativeLayout rlHostPicture, @NonNull RelativeLayout rlHostReset,
      @NonNull RelativeLayout rlHostSpeed, @NonNull RelativeLayout rlHostSynchronize,
      @NonNull RelativeLayout rlHostTriprec, @NonNull RelativeLayout rlHostUpdata,
      @NonNull RelativeLayout rlHostVideo, @NonNull RelativeLayout rlKeyVoice,
      @NonNull RelativeLayout rlMusicMode, @NonNull RelativeLayout rlSdcardReset,
      @NonNull RelativeLayout rlSettingAutocall, @NonNull LinearLayout rlSpeedUnit,
      @NonNull Switch swHostTime, @NonNull Switch swKeyVoice, @NonNull Switch swSpeechWakeup,
      @NonNull TextView tvDevLanguage, @NonNull TextView tvHomeTheme,
      @NonNull TextView tvHostIsDisplay, @NonNull TextView tvHostIsSpeed,
      @NonNull TextView tvHostName, @NonNull TextView tvHostSettingUpdata,
      @NonNull TextView tvLightAm, @NonNull TextView tvLightSt, @NonNull TextView tvSettingAuto,
      @NonNull TextView tvSettingMusic, @NonNull TextView tvSettingPicture,
      @NonNull TextView tvSettingTriprec, @NonNull TextView tvSettingVideo,
      @NonNull TextView tvSpeedUnit) {
    // These are plain assignments with no checks; the non-null guarantee comes from bind, not from
    // here.
    this.rootView = rootView;
    this.itemDevLanguage = itemDevLanguage;
    this.itemHomeTheme = itemHomeTheme;
    this.itemLightAm = itemLightAm;
    this.itemLightSt = itemLightSt;
    this.itemSpeechWakeup = itemSpeechWakeup;
    this.itemSpeedUnit = itemSpeedUnit;
    this.ivAutocallRight = ivAutocallRight;
    this.ivHostSettingUp = ivHostSettingUp;
    this.ivHostSpeed = ivHostSpeed;
    this.ivMusicRight = ivMusicRight;
    this.ivPictureRight = ivPictureRight;
    this.ivTriprecRight = ivTriprecRight;
    this.ivVideoRight = ivVideoRight;
    this.lineLightSt = lineLightSt;
    this.linePhotoSetting = linePhotoSetting;
    this.lineVideoSetting = lineVideoSetting;
    this.m6Settings = m6Settings;
    this.rlHostDisplay = rlHostDisplay;
    this.rlHostName = rlHostName;
    this.rlHostPicture = rlHostPicture;
    this.rlHostReset = rlHostReset;
    this.rlHostSpeed = rlHostSpeed;
    this.rlHostSynchronize = rlHostSynchronize;
    this.rlHostTriprec = rlHostTriprec;
    this.rlHostUpdata = rlHostUpdata;
    this.rlHostVideo = rlHostVideo;
    this.rlKeyVoice = rlKeyVoice;
    this.rlMusicMode = rlMusicMode;
    this.rlSdcardReset = rlSdcardReset;
    this.rlSettingAutocall = rlSettingAutocall;
    this.rlSpeedUnit = rlSpeedUnit;
    this.swHostTime = swHostTime;
    this.swKeyVoice = swKeyVoice;
    this.swSpeechWakeup = swSpeechWakeup;
    this.tvDevLanguage = tvDevLanguage;
    this.tvHomeTheme = tvHomeTheme;
    this.tvHostIsDisplay = tvHostIsDisplay;
    this.tvHostIsSpeed = tvHostIsSpeed;
    this.tvHostName = tvHostName;
    this.tvHostSettingUpdata = tvHostSettingUpdata;
    this.tvLightAm = tvLightAm;
    this.tvLightSt = tvLightSt;
    this.tvSettingAuto = tvSettingAuto;
    this.tvSettingMusic = tvSettingMusic;
    this.tvSettingPicture = tvSettingPicture;
    this.tvSettingTriprec = tvSettingTriprec;
    this.tvSettingVideo = tvSettingVideo;
    this.tvSpeedUnit = tvSpeedUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static ModleFragmentSettingHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater cannot build layout params for the root, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentSettingHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, even when attachToParent is true, because with attach true
    // LayoutInflater returns the parent rather than the layout root, and bind would then search
    // and cast the parent. The parent is still passed so the root gets layout params built from
    // its layout attributes.
    View root = inflater.inflate(R.layout.modle_fragment_setting_host, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ModleFragmentSettingHostBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw. Only a
    // run in which every lookup succeeds reaches the constructor call.
    missingId: {
      id = R.id.item_dev_language;
      // findViewById searches rootView and its descendants and returns null when nothing matches.
      // Its generic result is cast to RelativeLayout on assignment, so a view of another class
      // with this ID throws ClassCastException before the null check.
      RelativeLayout itemDevLanguage = rootView.findViewById(id);
      if (itemDevLanguage == null) {
        break missingId;
      }

      id = R.id.item_home_theme;
      RelativeLayout itemHomeTheme = rootView.findViewById(id);
      if (itemHomeTheme == null) {
        break missingId;
      }

      id = R.id.item_light_am;
      RelativeLayout itemLightAm = rootView.findViewById(id);
      if (itemLightAm == null) {
        break missingId;
      }

      id = R.id.item_light_st;
      RelativeLayout itemLightSt = rootView.findViewById(id);
      if (itemLightSt == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and the reported ID is the first missing one in that order.
      // For example, if item_speech_wakeup and tv_speed_unit were both absent, the message would
      // name item_speech_wakeup, and tv_speed_unit would never be looked up.
      id = R.id.item_speech_wakeup;
      RelativeLayout itemSpeechWakeup = rootView.findViewById(id);
      if (itemSpeechWakeup == null) {
        break missingId;
      }

      id = R.id.item_speed_unit;
      RelativeLayout itemSpeedUnit = rootView.findViewById(id);
      if (itemSpeedUnit == null) {
        break missingId;
      }

      id = R.id.iv_autocall_right;
      ImageView ivAutocallRight = rootView.findViewById(id);
      if (ivAutocallRight == null) {
        break missingId;
      }

      id = R.id.iv_host_setting_up;
      ImageView ivHostSettingUp = rootView.findViewById(id);
      if (ivHostSettingUp == null) {
        break missingId;
      }

      id = R.id.iv_host_speed;
      ImageView ivHostSpeed = rootView.findViewById(id);
      if (ivHostSpeed == null) {
        break missingId;
      }

      id = R.id.iv_music_right;
      ImageView ivMusicRight = rootView.findViewById(id);
      if (ivMusicRight == null) {
        break missingId;
      }

      id = R.id.iv_picture_right;
      ImageView ivPictureRight = rootView.findViewById(id);
      if (ivPictureRight == null) {
        break missingId;
      }

      id = R.id.iv_triprec_right;
      ImageView ivTriprecRight = rootView.findViewById(id);
      if (ivTriprecRight == null) {
        break missingId;
      }

      id = R.id.iv_video_right;
      ImageView ivVideoRight = rootView.findViewById(id);
      if (ivVideoRight == null) {
        break missingId;
      }

      // Looked up as plain View, so this check fails only when no view at all carries the ID.
      id = R.id.line_light_st;
      View lineLightSt = rootView.findViewById(id);
      if (lineLightSt == null) {
        break missingId;
      }

      id = R.id.line_photo_setting;
      View linePhotoSetting = rootView.findViewById(id);
      if (linePhotoSetting == null) {
        break missingId;
      }

      id = R.id.line_video_setting;
      View lineVideoSetting = rootView.findViewById(id);
      if (lineVideoSetting == null) {
        break missingId;
      }

      id = R.id.m6_settings;
      LinearLayout m6Settings = rootView.findViewById(id);
      if (m6Settings == null) {
        break missingId;
      }

      id = R.id.rl_host_display;
      RelativeLayout rlHostDisplay = rootView.findViewById(id);
      if (rlHostDisplay == null) {
        break missingId;
      }

      id = R.id.rl_host_name;
      RelativeLayout rlHostName = rootView.findViewById(id);
      if (rlHostName == null) {
        break missingId;
      }

      id = R.id.rl_host_picture;
      RelativeLayout rlHostPicture = rootView.findViewById(id);
      if (rlHostPicture == null) {
        break missingId;
      }

      id = R.id.rl_host_reset;
      RelativeLayout rlHostReset = rootView.findViewById(id);
      if (rlHostReset == null) {
        break missingId;
      }

      id = R.id.rl_host_speed;
      RelativeLayout rlHostSpeed = rootView.findViewById(id);
      if (rlHostSpeed == null) {
        break missingId;
      }

      id = R.id.rl_host_synchronize;
      RelativeLayout rlHostSynchronize = rootView.findViewById(id);
      if (rlHostSynchronize == null) {
        break missingId;
      }

      id = R.id.rl_host_triprec;
      RelativeLayout rlHostTriprec = rootView.findViewById(id);
      if (rlHostTriprec == null) {
        break missingId;
      }

      id = R.id.rl_host_updata;
      RelativeLayout rlHostUpdata = rootView.findViewById(id);
      if (rlHostUpdata == null) {
        break missingId;
      }

      id = R.id.rl_host_video;
      RelativeLayout rlHostVideo = rootView.findViewById(id);
      if (rlHostVideo == null) {
        break missingId;
      }

      id = R.id.rl_key_voice;
      RelativeLayout rlKeyVoice = rootView.findViewById(id);
      if (rlKeyVoice == null) {
        break missingId;
      }

      id = R.id.rl_music_mode;
      RelativeLayout rlMusicMode = rootView.findViewById(id);
      if (rlMusicMode == null) {
        break missingId;
      }

      id = R.id.rl_sdcard_reset;
      RelativeLayout rlSdcardReset = rootView.findViewById(id);
      if (rlSdcardReset == null) {
        break missingId;
      }

      id = R.id.rl_setting_autocall;
      RelativeLayout rlSettingAutocall = rootView.findViewById(id);
      if (rlSettingAutocall == null) {
        break missingId;
      }

      // Assigned to LinearLayout, so a RelativeLayout with ID rl_speed_unit would fail the cast,
      // not the null check.
      id = R.id.rl_speed_unit;
      LinearLayout rlSpeedUnit = rootView.findViewById(id);
      if (rlSpeedUnit == null) {
        break missingId;
      }

      // These three are android.widget.Switch, so a view with one of these IDs must be a Switch or
      // a subclass of it.
      id = R.id.sw_host_time;
      Switch swHostTime = rootView.findViewById(id);
      if (swHostTime == null) {
        break missingId;
      }

      id = R.id.sw_key_voice;
      Switch swKeyVoice = rootView.findViewById(id);
      if (swKeyVoice == null) {
        break missingId;
      }

      id = R.id.sw_speech_wakeup;
      Switch swSpeechWakeup = rootView.findViewById(id);
      if (swSpeechWakeup == null) {
        break missingId;
      }

      id = R.id.tv_dev_language;
      TextView tvDevLanguage = rootView.findViewById(id);
      if (tvDevLanguage == null) {
        break missingId;
      }

      id = R.id.tv_home_theme;
      TextView tvHomeTheme = rootView.findViewById(id);
      if (tvHomeTheme == null) {
        break missingId;
      }

      id = R.id.tv_host_is_display;
      TextView tvHostIsDisplay = rootView.findViewById(id);
      if (tvHostIsDisplay == null) {
        break missingId;
      }

      id = R.id.tv_host_is_speed;
      TextView tvHostIsSpeed = rootView.findViewById(id);
      if (tvHostIsSpeed == null) {
        break missingId;
      }

      id = R.id.tv_host_name;
      TextView tvHostName = rootView.findViewById(id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.tv_host_setting_updata;
      TextView tvHostSettingUpdata = rootView.findViewById(id);
      if (tvHostSettingUpdata == null) {
        break missingId;
      }

      id = R.id.tv_light_am;
      TextView tvLightAm = rootView.findViewById(id);
      if (tvLightAm == null) {
        break missingId;
      }

      id = R.id.tv_light_st;
      TextView tvLightSt = rootView.findViewById(id);
      if (tvLightSt == null) {
        break missingId;
      }

      id = R.id.tv_setting_auto;
      TextView tvSettingAuto = rootView.findViewById(id);
      if (tvSettingAuto == null) {
        break missingId;
      }

      id = R.id.tv_setting_music;
      TextView tvSettingMusic = rootView.findViewById(id);
      if (tvSettingMusic == null) {
        break missingId;
      }

      id = R.id.tv_setting_picture;
      TextView tvSettingPicture = rootView.findViewById(id);
      if (tvSettingPicture == null) {
        break missingId;
      }

      id = R.id.tv_setting_triprec;
      TextView tvSettingTriprec = rootView.findViewById(id);
      if (tvSettingTriprec == null) {
        break missingId;
      }

      id = R.id.tv_setting_video;
      TextView tvSettingVideo = rootView.findViewById(id);
      if (tvSettingVideo == null) {
        break missingId;
      }

      // Last lookup; getting past this check means every required view was found.
      id = R.id.tv_speed_unit;
      TextView tvSpeedUnit = rootView.findViewById(id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a LinearLayout. A root of another class throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ModleFragmentSettingHostBinding((LinearLayout) rootView, itemDevLanguage,
          itemHomeTheme, itemLightAm, itemLightSt, itemSpeechWakeup, itemSpeedUnit, ivAutocallRight,
          ivHostSettingUp, ivHostSpeed, ivMusicRight, ivPictureRight, ivTriprecRight, ivVideoRight,
          lineLightSt, linePhotoSetting, lineVideoSetting, m6Settings, rlHostDisplay, rlHostName,
          rlHostPicture, rlHostReset, rlHostSpeed, rlHostSynchronize, rlHostTriprec, rlHostUpdata,
          rlHostVideo, rlKeyVoice, rlMusicMode, rlSdcardReset, rlSettingAutocall, rlSpeedUnit,
          swHostTime, swKeyVoice, swSpeechWakeup, tvDevLanguage, tvHomeTheme, tvHostIsDisplay,
          tvHostIsSpeed, tvHostName, tvHostSettingUpdata, tvLightAm, tvLightSt, tvSettingAuto,
          tvSettingMusic, tvSettingPicture, tvSettingTriprec, tvSettingVideo, tvSpeedUnit);
    }
    // Reached only through a break, so id still holds the ID of the failed lookup. getResourceName
    // turns it into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull return type true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
