/*
 * Binds the modle_intercom_recoder layout to typed references for three TextViews under a
 * LinearLayout root. inflate turns the layout resource into a view tree and hands its root to
 * bind. bind finds each TextView by ID and wraps them, with the root, in one object. Callers that
 * already hold an inflated tree can call bind directly. The constructor is private, so bind is the
 * only way in, and every field of a built object holds a view that was found.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleIntercomRecoderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIntercomName;

  @NonNull
  public final TextView tvIntercomRecoderData;

  @NonNull
  public final TextView tvIntercomRecoderTime;

  private ModleIntercomRecoderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvIntercomName, @NonNull TextView tvIntercomRecoderData,
      @NonNull TextView tvIntercomRecoderTime) {
    this.rootView = rootView;
    this.tvIntercomName = tvIntercomName;
    this.tvIntercomRecoderData = tvIntercomRecoderData;
    this.tvIntercomRecoderTime = tvIntercomRecoderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleIntercomRecoderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleIntercomRecoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Attaching is then done by hand below, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.modle_intercom_recoder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleIntercomRecoderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that failed. For
      // example, if tv_intercom_name is found but tv_intercom_recoder_data is not, the exception
      // names tv_intercom_recoder_data and the third lookup never runs.
      id = R.id.tv_intercom_name;
      TextView tvIntercomName = rootView.findViewById(id);
      if (tvIntercomName == null) {
        break missingId;
      }

      id = R.id.tv_intercom_recoder_data;
      TextView tvIntercomRecoderData = rootView.findViewById(id);
      if (tvIntercomRecoderData == null) {
        break missingId;
      }

      id = R.id.tv_intercom_recoder_time;
      TextView tvIntercomRecoderTime = rootView.findViewById(id);
      if (tvIntercomRecoderTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ModleIntercomRecoderBinding((LinearLayout) rootView, tvIntercomName,
          tvIntercomRecoderData, tvIntercomRecoderTime);
    }
    // getResourceName turns the int ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
