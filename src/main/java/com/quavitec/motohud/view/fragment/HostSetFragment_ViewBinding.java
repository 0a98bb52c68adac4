/*
 * Binds the views of a host settings screen to the fields of a HostSetFragment, then clears them
 * again. The constructor looks up each view by resource id inside the given root view and assigns
 * it to the fragment. unbind then drops those references; it must follow the constructor and may
 * run only once. Between the two calls the fragment's fields point at live views of that root, and
 * after unbind they are null.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class HostSetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind resets it to null, which is how a
   * second unbind is detected.
   */
  private HostSetFragment target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType. It throws IllegalStateException
   * naming the quoted field if the id is absent from source or the view has another type. So a
   * layout that lacks any of these ids fails here rather than leaving a null field behind.
   */
  public HostSetFragment_ViewBinding(HostSetFragment target, View source) {
    this.target = target;

    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'mTextViewName'", TextView.class);
    target.mSwicthKeyVoice = Utils.findRequiredViewAsType(source, R.id.sw_key_voice, "field 'mSwicthKeyVoice'", Switch.class);
    target.mSwicthTime = Utils.findRequiredViewAsType(source, R.id.sw_host_time, "field 'mSwicthTime'", Switch.class);
    target.mSwicthWakeup = Utils.findRequiredViewAsType(source, R.id.sw_speech_wakeup, "field 'mSwicthWakeup'", Switch.class);
    target.mTextViewDisplay = Utils.findRequiredViewAsType(source, R.id.tv_host_is_display, "field 'mTextViewDisplay'", TextView.class);
    target.mTextViewIsSPeed = Utils.findRequiredViewAsType(source, R.id.tv_host_is_speed, "field 'mTextViewIsSPeed'", TextView.class);
    target.mTextViewPicture = Utils.findRequiredViewAsType(source, R.id.tv_setting_picture, "field 'mTextViewPicture'", TextView.class);
    target.mTextViewVideo = Utils.findRequiredViewAsType(source, R.id.tv_setting_video, "field 'mTextViewVideo'", TextView.class);
    target.mTextViewTriprec = Utils.findRequiredViewAsType(source, R.id.tv_setting_triprec, "field 'mTextViewTriprec'", TextView.class);
    target.mTextViewAutoCall = Utils.findRequiredViewAsType(source, R.id.tv_setting_auto, "field 'mTextViewAutoCall'", TextView.class);
    target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.tv_host_setting_updata, "field 'mTextViewVersion'", TextView.class);
    target.mTextViewMusicMode = Utils.findRequiredViewAsType(source, R.id.tv_setting_music, "field 'mTextViewMusicMode'", TextView.class);
    target.mTextViewSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_speed_unit, "field 'mTextViewSpeedUnit'", TextView.class);
    target.mTextViewLanguage = Utils.findRequiredViewAsType(source, R.id.tv_dev_language, "field 'mTextViewLanguage'", TextView.class);
    target.mTextViewTheme = Utils.findRequiredViewAsType(source, R.id.tv_home_theme, "field 'mTextViewTheme'", TextView.class);
    // Eighteen rows, from the host name row through the two light rows, are collected into one
    // list in this order, so any code that reads the list by position depends on this order.
    // listFilteringNull would drop null entries, but the required lookups throw instead of
    // returning null, so the list always holds all eighteen.
    target.mRelativeLayoutSettings = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rl_host_name, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_host_speed, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.item_speed_unit, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_host_display, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_host_picture, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_host_video, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_host_triprec, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_host_reset, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_host_synchronize, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_host_updata, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_setting_autocall, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_sdcard_reset, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_music_mode, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.item_speech_wakeup, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.item_dev_language, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.item_home_theme, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
		Utils.findRequiredViewAsType(source, R.id.item_light_am, "field 'mRelativeLayoutSettings'", RelativeLayout.class),
		Utils.findRequiredViewAsType(source, R.id.item_light_st, "field 'mRelativeLayoutSettings'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    HostSetFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as spent before the fragment's fields are touched.
    this.target = null;

    // All sixteen fields set in the constructor, including the row list, are reset to null so the
    // fragment no longer holds the views of source.
    target.mTextViewName = null;
    target.mSwicthKeyVoice = null;
    target.mSwicthTime = null;
    target.mSwicthWakeup = null;
    target.mTextViewDisplay = null;
    target.mTextViewIsSPeed = null;
    target.mTextViewPicture = null;
    target.mTextViewVideo = null;
    target.mTextViewTriprec = null;
    target.mTextViewAutoCall = null;
    target.mTextViewVersion = null;
    target.mTextViewMusicMode = null;
    target.mTextViewSpeedUnit = null;
    target.mTextViewLanguage = null;
    target.mTextViewTheme = null;
    target.mRelativeLayoutSettings = null;
  }
}
