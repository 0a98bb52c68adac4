/*
 * Wraps the modle_fragment_intercom_recoder layout, whose root must be a LinearLayout and which
 * holds one LoadMoreListView. inflate builds the layout and calls bind, which finds lv_intercom
 * and returns the binding, or throws a NullPointerException naming lv_intercom when it is absent.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.base.widget.LoadMoreListView;
import com.quavitec.motohud.R;

public final class ModleFragmentIntercomRecoderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LoadMoreListView, so the view at lv_intercom must be that class or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final LoadMoreListView lvIntercom;

  private ModleFragmentIntercomRecoderBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreListView lvIntercom) {
    this.rootView = rootView;
    this.lvIntercom = lvIntercom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentIntercomRecoderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentIntercomRecoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.modle_fragment_intercom_recoder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentIntercomRecoderBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always leaves id at R.id.lv_intercom.
    missingId: {
      id = R.id.lv_intercom;
      LoadMoreListView lvIntercom = (LoadMoreListView) rootView.findViewById(id);
      if (lvIntercom == null) {
        break missingId;
      }

      return new ModleFragmentIntercomRecoderBinding((LinearLayout) rootView, lvIntercom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
