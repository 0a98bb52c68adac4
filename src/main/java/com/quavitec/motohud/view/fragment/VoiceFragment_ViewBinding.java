/*
 * Fills VoiceFragment's two view lists from the inflated layout and clears them again in unbind,
 * as a Butterknife Unbinder. Each list is built in the order detail, concise, mute, and the
 * fragment uses that order as voice type indexes.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class VoiceFragment_ViewBinding implements Unbinder {
  private VoiceFragment target;

  public VoiceFragment_ViewBinding(VoiceFragment target, View source) {
    this.target = target;

    // Butterknife's required lookup throws, naming the field, when an id is absent or of another
    // type. listFilteringNull then builds the list without null entries.
    target.radioButtons = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.rb_voice_detail, "field 'radioButtons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.rb_voice_concise, "field 'radioButtons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.rb_voice_mute, "field 'radioButtons'", ImageView.class));
    target.voiceItems = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.rl_setting_detail, "field 'voiceItems'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.rl_setting_concise, "field 'voiceItems'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.rl_setting_mute, "field 'voiceItems'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    VoiceFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtons = null;
    target.voiceItems = null;
  }
}
