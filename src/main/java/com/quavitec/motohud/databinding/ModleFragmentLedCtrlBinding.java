/*
 * Holds typed references to thirteen views of the modle_fragment_led_ctrl layout, whose root must
 * be a LinearLayout: five RelativeLayout containers, three ImageViews, a ListView, an inner
 * LinearLayout, a Switch and two TextViews. inflate creates the layout from its resource and
 * passes its root to bind, and bind can also be called on a tree the caller already has. bind
 * looks each id up in a fixed order and stops at the first missing one with a NullPointerException
 * naming it. Only a complete set reaches the private constructor, so no public field of a returned
 * instance is null.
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

public final class ModleFragmentLedCtrlBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout and returned by getRoot; every other field is a
   * descendant of it or the view itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemAutoClose;

  @NonNull
  public final RelativeLayout itemAutoNight;

  @NonNull
  public final RelativeLayout itemAutoTime;

  /**
   * The three itemChioceState views are separate ImageView lookups; nothing in this class links
   * them to the itemAuto containers, so any pairing is up to the code using the binding.
   */
  @NonNull
  public final ImageView itemChioceState01;

  @NonNull
  public final ImageView itemChioceState02;

  @NonNull
  public final ImageView itemChioceState03;

  @NonNull
  public final RelativeLayout itemEndTime;

  @NonNull
  public final RelativeLayout itemStartTime;

  @NonNull
  public final ListView lsContent;

  /**
   * Despite the lv prefix this is a LinearLayout, not a list; lsContent is the ListView.
   */
  @NonNull
  public final LinearLayout lvTimeSet;

  /**
   * The framework android.widget.Switch, so the view at sw_enable must be that class or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final Switch swEnable;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private ModleFragmentLedCtrlBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemAutoClose, @NonNull RelativeLayout itemAutoNight,
      @NonNull RelativeLayout itemAutoTime, @NonNull ImageView itemChioceState01,
      @NonNull ImageView itemChioceState02, @NonNull ImageView itemChioceState03,
      @NonNull RelativeLayout itemEndTime, @NonNull RelativeLayout itemStartTime,
      @NonNull ListView lsContent, @NonNull LinearLayout lvTimeSet, @NonNull Switch swEnable,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.itemAutoClose = itemAutoClose;
    this.itemAutoNight = itemAutoNight;
    this.itemAutoTime = itemAutoTime;
    this.itemChioceState01 = itemChioceState01;
    this.itemChioceState02 = itemChioceState02;
    this.itemChioceState03 = itemChioceState03;
    this.itemEndTime = itemEndTime;
    this.itemStartTime = itemStartTime;
    this.lsContent = lsContent;
    this.lvTimeSet = lvTimeSet;
    this.swEnable = swEnable;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentLedCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentLedCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; parent only provides
    // layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.modle_fragment_led_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentLedCtrlBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the failing one; e.g. if
    // item_chioce_state02 is missing, the block exits with id equal to R.id.item_chioce_state02,
    // the five views already found are dropped and the seven later ids are never checked.
    missingId: {
      id = R.id.item_auto_close;
      RelativeLayout itemAutoClose = (RelativeLayout) rootView.findViewById(id);
      if (itemAutoClose == null) {
        break missingId;
      }

      id = R.id.item_auto_night;
      RelativeLayout itemAutoNight = (RelativeLayout) rootView.findViewById(id);
      if (itemAutoNight == null) {
        break missingId;
      }

      id = R.id.item_auto_time;
      RelativeLayout itemAutoTime = (RelativeLayout) rootView.findViewById(id);
      if (itemAutoTime == null) {
        break missingId;
      }

      id = R.id.item_chioce_state01;
      ImageView itemChioceState01 = (ImageView) rootView.findViewById(id);
      if (itemChioceState01 == null) {
        break missingId;
      }

      id = R.id.item_chioce_state02;
      ImageView itemChioceState02 = (ImageView) rootView.findViewById(id);
      if (itemChioceState02 == null) {
        break missingId;
      }

      id = R.id.item_chioce_state03;
      ImageView itemChioceState03 = (ImageView) rootView.findViewById(id);
      if (itemChioceState03 == null) {
        break missingId;
      }

      id = R.id.item_end_time;
      RelativeLayout itemEndTime = (RelativeLayout) rootView.findViewById(id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.item_start_time;
      RelativeLayout itemStartTime = (RelativeLayout) rootView.findViewById(id);
      if (itemStartTime == null) {
        break missingId;
      }

      id = R.id.ls_content;
      ListView lsContent = (ListView) rootView.findViewById(id);
      if (lsContent == null) {
        break missingId;
      }

      id = R.id.lv_time_set;
      // Cast to LinearLayout, so the element with id lv_time_set must be a LinearLayout in the
      // layout file or bind throws ClassCastException.
      LinearLayout lvTimeSet = (LinearLayout) rootView.findViewById(id);
      if (lvTimeSet == null) {
        break missingId;
      }

      id = R.id.sw_enable;
      Switch swEnable = (Switch) rootView.findViewById(id);
      if (swEnable == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = (TextView) rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = (TextView) rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree passed to bind is not topped by a
      // LinearLayout.
      return new ModleFragmentLedCtrlBinding((LinearLayout) rootView, itemAutoClose, itemAutoNight,
          itemAutoTime, itemChioceState01, itemChioceState02, itemChioceState03, itemEndTime,
          itemStartTime, lsContent, lvTimeSet, swEnable, tvEndTime, tvStartTime);
    }
    // Only reached via break; the message carries the package:id/name form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
