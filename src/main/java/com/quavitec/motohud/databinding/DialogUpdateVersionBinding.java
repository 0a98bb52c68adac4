/*
 * Binds the version update dialog layout, whose root is a FrameLayout holding the LinearLayout
 * lvProgress, the ProgressBar progressBar2, the TextViews tvPercent, tvTipContent and tvTipTitle,
 * and the Buttons tvTipCancel and tvTipConfim. Callers go through inflate or bind. bind resolves
 * all seven children by id and returns an instance only when each one exists, so every public
 * field is non-null once the object is constructed.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class DialogUpdateVersionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lvProgress;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView tvPercent;

  /**
   * Typed as Button despite the tv prefix; the view under tv_tip_cancel must be a Button, or the
   * typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button tvTipCancel;

  @NonNull
  public final Button tvTipConfim;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipTitle;

  private DialogUpdateVersionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout lvProgress, @NonNull ProgressBar progressBar2,
      @NonNull TextView tvPercent, @NonNull Button tvTipCancel, @NonNull Button tvTipConfim,
      @NonNull TextView tvTipContent, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.lvProgress = lvProgress;
    this.progressBar2 = progressBar2;
    this.tvPercent = tvPercent;
    this.tvTipCancel = tvTipCancel;
    this.tvTipConfim = tvTipConfim;
    this.tvTipContent = tvTipContent;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the FrameLayout root; the parent only shapes
    // layout parameters. When attachToParent is true the root is added to parent afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order, from lv_progress to tv_tip_title. The first null
    // breaks out with id still set to that lookup, so only the earliest missing view is reported,
    // even if several are absent.
    missingId: {
      id = R.id.lv_progress;
      LinearLayout lvProgress = rootView.findViewById(id);
      if (lvProgress == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_tip_cancel;
      Button tvTipCancel = rootView.findViewById(id);
      if (tvTipCancel == null) {
        break missingId;
      }

      id = R.id.tv_tip_confim;
      Button tvTipConfim = rootView.findViewById(id);
      if (tvTipConfim == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = rootView.findViewById(id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // Casting the root to FrameLayout assumes the layout's top element is a FrameLayout.
      return new DialogUpdateVersionBinding((FrameLayout) rootView, lvProgress, progressBar2,
          tvPercent, tvTipCancel, tvTipConfim, tvTipContent, tvTipTitle);
    }
    // The resource name, of the form package:id/tv_percent, is appended to the message; the
    // exception type is NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
