/*
 * Binds the floating talkback layout: a RelativeLayout root with an ImageView, ivIconUser, and a
 * ProgressBar, prbReconnect. inflate inflates the layout and delegates to bind. bind looks up
 * those two children, throws on the first one missing, and exposes the root a second time as
 * talkbackView.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class FloatTalkbackViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconUser;

  @NonNull
  public final ProgressBar prbReconnect;

  /**
   * The root itself, set by a cast in bind rather than found by id, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout talkbackView;

  private FloatTalkbackViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIconUser, @NonNull ProgressBar prbReconnect,
      @NonNull RelativeLayout talkbackView) {
    this.rootView = rootView;
    this.ivIconUser = ivIconUser;
    this.prbReconnect = prbReconnect;
    this.talkbackView = talkbackView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatTalkbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatTalkbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the RelativeLayout; a true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.float_talkback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatTalkbackViewBinding bind(@NonNull View rootView) {
    int id;
    // iv_icon_user is checked before prb_reconnect, so if both are absent the error names
    // iv_icon_user.
    missingId: {
      id = R.id.iv_icon_user;
      ImageView ivIconUser = rootView.findViewById(id);
      if (ivIconUser == null) {
        break missingId;
      }

      id = R.id.prb_reconnect;
      ProgressBar prbReconnect = rootView.findViewById(id);
      if (prbReconnect == null) {
        break missingId;
      }

      // The root is reused without a lookup; if it is not a RelativeLayout, this cast throws
      // ClassCastException.
      RelativeLayout talkbackView = (RelativeLayout) rootView;

      return new FloatTalkbackViewBinding((RelativeLayout) rootView, ivIconUser, prbReconnect,
          talkbackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
