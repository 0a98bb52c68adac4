/*
 * Holds typed references to the ten views of the modle_fragment_feedback layout, whose root must
 * be a LinearLayout. Callers either call inflate, which builds the layout from its resource and
 * hands the new tree to bind, or call bind directly on a tree they already have. bind looks up
 * each view by id in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names that id. Only when every lookup succeeds does it reach the
 * private constructor, so every public field of a returned instance is non-null, and all fields
 * are final.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentFeedbackBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot hands it back as the top of the tree
   * that contains every other field's view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFeedbackSend;

  @NonNull
  public final EditText etOnlineContent;

  /**
   * feedbackMode01 to feedbackMode04 and feedbackType01 to feedbackType03 are separate Button
   * lookups, each tied to its own id in the layout, so adding or removing one means changing the
   * field, the constructor and bind together.
   */
  @NonNull
  public final Button feedbackMode01;

  @NonNull
  public final Button feedbackMode02;

  @NonNull
  public final Button feedbackMode03;

  @NonNull
  public final Button feedbackMode04;

  @NonNull
  public final Button feedbackType01;

  @NonNull
  public final Button feedbackType02;

  @NonNull
  public final Button feedbackType03;

  @NonNull
  public final TextView tvOnlineLimit;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ModleFragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFeedbackSend, @NonNull EditText etOnlineContent,
      @NonNull Button feedbackMode01, @NonNull Button feedbackMode02,
      @NonNull Button feedbackMode03, @NonNull Button feedbackMode04,
      @NonNull Button feedbackType01, @NonNull Button feedbackType02,
      @NonNull Button feedbackType03, @NonNull TextView tvOnlineLimit) {
    this.rootView = rootView;
    this.btnFeedbackSend = btnFeedbackSend;
    this.etOnlineContent = etOnlineContent;
    this.feedbackMode01 = feedbackMode01;
    this.feedbackMode02 = feedbackMode02;
    this.feedbackMode03 = feedbackMode03;
    this.feedbackMode04 = feedbackMode04;
    this.feedbackType01 = feedbackType01;
    this.feedbackType02 = feedbackType02;
    this.feedbackType03 = feedbackType03;
    this.tvOnlineLimit = tvOnlineLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root rather than the parent;
    // parent still supplies the layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.modle_fragment_feedback, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this labeled block leaves id naming
    // the view that was missing; e.g. if btn_feedback_send is found but et_online_content is not,
    // the block exits with id equal to R.id.et_online_content and the later lookups never run.
    missingId: {
      id = R.id.btn_feedback_send;
      Button btnFeedbackSend = (Button) rootView.findViewById(id);
      if (btnFeedbackSend == null) {
        break missingId;
      }

      id = R.id.et_online_content;
      EditText etOnlineContent = (EditText) rootView.findViewById(id);
      if (etOnlineContent == null) {
        break missingId;
      }

      id = R.id.feedback_mode_01;
      Button feedbackMode01 = (Button) rootView.findViewById(id);
      if (feedbackMode01 == null) {
        break missingId;
      }

      id = R.id.feedback_mode_02;
      Button feedbackMode02 = (Button) rootView.findViewById(id);
      if (feedbackMode02 == null) {
        break missingId;
      }

      id = R.id.feedback_mode_03;
      Button feedbackMode03 = (Button) rootView.findViewById(id);
      if (feedbackMode03 == null) {
        break missingId;
      }

      id = R.id.feedback_mode_04;
      Button feedbackMode04 = (Button) rootView.findViewById(id);
      if (feedbackMode04 == null) {
        break missingId;
      }

      id = R.id.feedback_type_01;
      Button feedbackType01 = (Button) rootView.findViewById(id);
      if (feedbackType01 == null) {
        break missingId;
      }

      id = R.id.feedback_type_02;
      Button feedbackType02 = (Button) rootView.findViewById(id);
      if (feedbackType02 == null) {
        break missingId;
      }

      id = R.id.feedback_type_03;
      Button feedbackType03 = (Button) rootView.findViewById(id);
      if (feedbackType03 == null) {
        break missingId;
      }

      id = R.id.tv_online_limit;
      TextView tvOnlineLimit = (TextView) rootView.findViewById(id);
      if (tvOnlineLimit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout; the
      // casts above fail the same way when a view with the right id has a different class.
      return new ModleFragmentFeedbackBinding((LinearLayout) rootView, btnFeedbackSend,
          etOnlineContent, feedbackMode01, feedbackMode02, feedbackMode03, feedbackMode04,
          feedbackType01, feedbackType02, feedbackType03, tvOnlineLimit);
    }
    // Reached only through a break; getResourceName turns the id into a package:id/name string, so
    // the message ends in id/et_online_content for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
