/*
 * Binds the views of the modle_fragment_chioce layout to typed, final fields so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind finds eighteen child views by id and stops at the first one that is absent; when all
 * are present it passes them to the private constructor. The root must be a LinearLayout, because
 * bind casts it to that type and getRoot returns it as one. Every field is set once in the
 * constructor and never reassigned, so a binding stays tied to the tree it was built from.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentChioceBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoCallHint;

  @NonNull
  public final RelativeLayout autoSwitchView;

  @NonNull
  public final RelativeLayout bottomSwitchView;

  @NonNull
  public final ListView chioceItemList;

  @NonNull
  public final ImageView itemChioceTime1;

  @NonNull
  public final ImageView itemChioceTime3;

  @NonNull
  public final ImageView itemChioceTime5;

  @NonNull
  public final LinearLayout ivTriprecBottom;

  @NonNull
  public final Switch swAutoStart;

  @NonNull
  public final Switch swBottom;

  @NonNull
  public final Switch swTopView;

  @NonNull
  public final RelativeLayout topSwitchView;

  @NonNull
  public final RelativeLayout triprecTime1;

  @NonNull
  public final RelativeLayout triprecTime3;

  @NonNull
  public final RelativeLayout triprecTime5;

  @NonNull
  public final TextView tvTriprecTime1;

  /**
   * The digit suffixes of the three text fields (1, 2, 3) differ from those of the row layouts (1,
   * 3, 5). In bind each field is paired only with its own id.
   */
  @NonNull
  public final TextView tvTriprecTime2;

  @NonNull
  public final TextView tvTriprecTime3;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate, which has
   * already checked that every argument was found.
   */
  private ModleFragmentChioceBinding(@NonNull LinearLayout rootView, @NonNull TextView autoCallHint,
      @NonNull RelativeLayout autoSwitchView, @NonNull RelativeLayout bottomSwitchView,
      @NonNull ListView chioceItemList, @NonNull ImageView itemChioceTime1,
      @NonNull ImageView itemChioceTime3, @NonNull ImageView itemChioceTime5,
      @NonNull LinearLayout ivTriprecBottom, @NonNull Switch swAutoStart, @NonNull Switch swBottom,
      @NonNull Switch swTopView, @NonNull RelativeLayout topSwitchView,
      @NonNull RelativeLayout triprecTime1, @NonNull RelativeLayout triprecTime3,
      @NonNull RelativeLayout triprecTime5, @NonNull TextView tvTriprecTime1,
      @NonNull TextView tvTriprecTime2, @NonNull TextView tvTriprecTime3) {
    this.rootView = rootView;
    this.autoCallHint = autoCallHint;
    this.autoSwitchView = autoSwitchView;
    this.bottomSwitchView = bottomSwitchView;
    this.chioceItemList = chioceItemList;
    this.itemChioceTime1 = itemChioceTime1;
    this.itemChioceTime3 = itemChioceTime3;
    this.itemChioceTime5 = itemChioceTime5;
    this.ivTriprecBottom = ivTriprecBottom;
    this.swAutoStart = swAutoStart;
    this.swBottom = swBottom;
    this.swTopView = swTopView;
    this.topSwitchView = topSwitchView;
    this.triprecTime1 = triprecTime1;
    this.triprecTime3 = triprecTime3;
    this.triprecTime5 = triprecTime5;
    this.tvTriprecTime1 = tvTriprecTime1;
    this.tvTriprecTime2 = tvTriprecTime2;
    this.tvTriprecTime3 = tvTriprecTime3;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, with the narrower type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root gets no layout params from a
   * container, and the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ModleFragmentChioceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets parent supply layout params while attaching stays a
   * separate step, so the root is added at most once. A true attachToParent needs a non-null
   * parent, because addView is called on it.
   */
  @NonNull
  public static ModleFragmentChioceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modle_fragment_chioce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required id is missing, the exception is thrown while the root
    // is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ModleFragmentChioceBinding bind(@NonNull View rootView) {
    // Each step assigns id before it searches. When a lookup fails and breaks out, id therefore
    // still holds the id of the view that was missing.
    int id;
    // The labeled block gives every failed lookup one exit to the throw below it, while full
    // success returns from inside the block.
    missingId: {
      id = R.id.auto_call_hint;
      // findViewById checks rootView itself and all its descendants, and returns null when none of
      // them has the id.
      TextView autoCallHint = rootView.findViewById(id);
      if (autoCallHint == null) {
        break missingId;
      }

      id = R.id.auto_switch_view;
      RelativeLayout autoSwitchView = rootView.findViewById(id);
      if (autoSwitchView == null) {
        break missingId;
      }

      id = R.id.bottom_switch_view;
      RelativeLayout bottomSwitchView = rootView.findViewById(id);
      if (bottomSwitchView == null) {
        break missingId;
      }

      id = R.id.chioce_item_list;
      ListView chioceItemList = rootView.findViewById(id);
      if (chioceItemList == null) {
        break missingId;
      }

      id = R.id.item_chioce_time1;
      ImageView itemChioceTime1 = rootView.findViewById(id);
      if (itemChioceTime1 == null) {
        break missingId;
      }

      id = R.id.item_chioce_time3;
      ImageView itemChioceTime3 = rootView.findViewById(id);
      if (itemChioceTime3 == null) {
        break missingId;
      }

      id = R.id.item_chioce_time5;
      ImageView itemChioceTime5 = rootView.findViewById(id);
      if (itemChioceTime5 == null) {
        break missingId;
      }

      id = R.id.iv_triprec_bottom;
      LinearLayout ivTriprecBottom = rootView.findViewById(id);
      if (ivTriprecBottom == null) {
        break missingId;
      }

      id = R.id.sw_auto_start;
      Switch swAutoStart = rootView.findViewById(id);
      if (swAutoStart == null) {
        break missingId;
      }

      id = R.id.sw_bottom;
      Switch swBottom = rootView.findViewById(id);
      if (swBottom == null) {
        break missingId;
      }

      id = R.id.sw_top_view;
      Switch swTopView = rootView.findViewById(id);
      if (swTopView == null) {
        break missingId;
      }

      id = R.id.top_switch_view;
      RelativeLayout topSwitchView = rootView.findViewById(id);
      if (topSwitchView == null) {
        break missingId;
      }

      id = R.id.triprec_time_1;
      RelativeLayout triprecTime1 = rootView.findViewById(id);
      if (triprecTime1 == null) {
        break missingId;
      }

      id = R.id.triprec_time_3;
      RelativeLayout triprecTime3 = rootView.findViewById(id);
      if (triprecTime3 == null) {
        break missingId;
      }

      id = R.id.triprec_time_5;
      RelativeLayout triprecTime5 = rootView.findViewById(id);
      if (triprecTime5 == null) {
        break missingId;
      }

      id = R.id.tv_triprec_time_1;
      TextView tvTriprecTime1 = rootView.findViewById(id);
      if (tvTriprecTime1 == null) {
        break missingId;
      }

      id = R.id.tv_triprec_time_2;
      TextView tvTriprecTime2 = rootView.findViewById(id);
      if (tvTriprecTime2 == null) {
        break missingId;
      }

      id = R.id.tv_triprec_time_3;
      TextView tvTriprecTime3 = rootView.findViewById(id);
      if (tvTriprecTime3 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all eighteen lookups have succeeded.
      return new ModleFragmentChioceBinding((LinearLayout) rootView, autoCallHint, autoSwitchView,
          bottomSwitchView, chioceItemList, itemChioceTime1, itemChioceTime3, itemChioceTime5,
          ivTriprecBottom, swAutoStart, swBottom, swTopView, topSwitchView, triprecTime1,
          triprecTime3, triprecTime5, tvTriprecTime1, tvTriprecTime2, tvTriprecTime3);
    }
    // Turns the numeric id into its full resource name, so the message names the absent view. Only
    // the first missing view in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
