/*
 * Binds the fourth guide page layout: a RelativeLayout root with the TextViews tvTopHint and
 * tvUnderHint. inflate loads guide_page04 and passes the root to bind. bind checks that both
 * TextViews exist and throws otherwise, using the same ids as the other GuidePage bindings.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class GuidePage04Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTopHint;

  @NonNull
  public final TextView tvUnderHint;

  private GuidePage04Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvTopHint,
      @NonNull TextView tvUnderHint) {
    this.rootView = rootView;
    this.tvTopHint = tvTopHint;
    this.tvUnderHint = tvUnderHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePage04Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePage04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is done by hand afterwards, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.guide_page04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePage04Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_top_hint then tv_under_hint. A null result breaks out with id still naming
    // the view that was not found.
    missingId: {
      id = R.id.tv_top_hint;
      TextView tvTopHint = rootView.findViewById(id);
      if (tvTopHint == null) {
        break missingId;
      }

      id = R.id.tv_under_hint;
      TextView tvUnderHint = rootView.findViewById(id);
      if (tvUnderHint == null) {
        break missingId;
      }

      return new GuidePage04Binding((RelativeLayout) rootView, tvTopHint, tvUnderHint);
    }
    // The failure surfaces as a NullPointerException whose message carries the missing view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
