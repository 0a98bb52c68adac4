/*
 * Binds R.layout.modle_feedback_imageview, whose LinearLayout root holds twelve children: four
 * RelativeLayouts and eight ImageViews, with names ending in the numbers one to four. inflate
 * builds the tree and calls bind, which looks up all twelve children and only then runs the
 * private constructor. The fields are independent references; nothing here ties an image to a
 * RelativeLayout except the shared number in their names, so callers pick the matching set by
 * field name.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFeedbackImageviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout so callers can use its methods without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The delete and suggest images come in four numbered sets; each is non-null once bind has
   * returned.
   */
  @NonNull
  public final ImageView ivOnlineDeleteFour;

  @NonNull
  public final ImageView ivOnlineDeleteOne;

  @NonNull
  public final ImageView ivOnlineDeleteThree;

  @NonNull
  public final ImageView ivOnlineDeleteTwo;

  @NonNull
  public final ImageView ivOnlineSuggestFour;

  @NonNull
  public final ImageView ivOnlineSuggestOne;

  @NonNull
  public final ImageView ivOnlineSuggestThree;

  @NonNull
  public final ImageView ivOnlineSuggestTwo;

  /**
   * The four RelativeLayouts are separate fields from the images, so hiding or showing one of them
   * is up to the caller and does not go through the image fields.
   */
  @NonNull
  public final RelativeLayout rlOnlineFour;

  @NonNull
  public final RelativeLayout rlOnlineOne;

  @NonNull
  public final RelativeLayout rlOnlineThree;

  @NonNull
  public final RelativeLayout rlOnlineTwo;

  /**
   * Private, so every instance comes from bind, after all twelve lookups have found a view.
   */
  private ModleFeedbackImageviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOnlineDeleteFour, @NonNull ImageView ivOnlineDeleteOne,
      @NonNull ImageView ivOnlineDeleteThree, @NonNull ImageView ivOnlineDeleteTwo,
      @NonNull ImageView ivOnlineSuggestFour, @NonNull ImageView ivOnlineSuggestOne,
      @NonNull ImageView ivOnlineSuggestThree, @NonNull ImageView ivOnlineSuggestTwo,
      @NonNull RelativeLayout rlOnlineFour, @NonNull RelativeLayout rlOnlineOne,
      @NonNull RelativeLayout rlOnlineThree, @NonNull RelativeLayout rlOnlineTwo) {
    this.rootView = rootView;
    this.ivOnlineDeleteFour = ivOnlineDeleteFour;
    this.ivOnlineDeleteOne = ivOnlineDeleteOne;
    this.ivOnlineDeleteThree = ivOnlineDeleteThree;
    this.ivOnlineDeleteTwo = ivOnlineDeleteTwo;
    this.ivOnlineSuggestFour = ivOnlineSuggestFour;
    this.ivOnlineSuggestOne = ivOnlineSuggestOne;
    this.ivOnlineSuggestThree = ivOnlineSuggestThree;
    this.ivOnlineSuggestTwo = ivOnlineSuggestTwo;
    this.rlOnlineFour = rlOnlineFour;
    this.rlOnlineOne = rlOnlineOne;
    this.rlOnlineThree = rlOnlineThree;
    this.rlOnlineTwo = rlOnlineTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFeedbackImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is left outside any hierarchy for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFeedbackImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; attaching, if asked for, happens by hand on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.modle_feedback_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFeedbackImageviewBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    missingId: {
      // Ids are checked in the order shown, which sorts the numbers as words, so four comes before
      // one: if iv_online_delete_four and iv_online_delete_one are both absent, the message names
      // delete_four.
      id = R.id.iv_online_delete_four;
      ImageView ivOnlineDeleteFour = rootView.findViewById(id);
      if (ivOnlineDeleteFour == null) {
        break missingId;
      }

      id = R.id.iv_online_delete_one;
      ImageView ivOnlineDeleteOne = rootView.findViewById(id);
      if (ivOnlineDeleteOne == null) {
        break missingId;
      }

      id = R.id.iv_online_delete_three;
      ImageView ivOnlineDeleteThree = rootView.findViewById(id);
      if (ivOnlineDeleteThree == null) {
        break missingId;
      }

      id = R.id.iv_online_delete_two;
      ImageView ivOnlineDeleteTwo = rootView.findViewById(id);
      if (ivOnlineDeleteTwo == null) {
        break missingId;
      }

      // A view found under this id that is not an ImageView throws ClassCastException at this
      // assignment rather than breaking out.
      id = R.id.iv_online_suggest_four;
      ImageView ivOnlineSuggestFour = rootView.findViewById(id);
      if (ivOnlineSuggestFour == null) {
        break missingId;
      }

      id = R.id.iv_online_suggest_one;
      ImageView ivOnlineSuggestOne = rootView.findViewById(id);
      if (ivOnlineSuggestOne == null) {
        break missingId;
      }

      id = R.id.iv_online_suggest_three;
      ImageView ivOnlineSuggestThree = rootView.findViewById(id);
      if (ivOnlineSuggestThree == null) {
        break missingId;
      }

      id = R.id.iv_online_suggest_two;
      ImageView ivOnlineSuggestTwo = rootView.findViewById(id);
      if (ivOnlineSuggestTwo == null) {
        break missingId;
      }

      // For example, with rl_online_four missing, the eight ImageView lookups succeed and this
      // ninth lookup breaks out with id set to R.id.rl_online_four.
      id = R.id.rl_online_four;
      RelativeLayout rlOnlineFour = rootView.findViewById(id);
      if (rlOnlineFour == null) {
        break missingId;
      }

      id = R.id.rl_online_one;
      RelativeLayout rlOnlineOne = rootView.findViewById(id);
      if (rlOnlineOne == null) {
        break missingId;
      }

      id = R.id.rl_online_three;
      RelativeLayout rlOnlineThree = rootView.findViewById(id);
      if (rlOnlineThree == null) {
        break missingId;
      }

      id = R.id.rl_online_two;
      RelativeLayout rlOnlineTwo = rootView.findViewById(id);
      if (rlOnlineTwo == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root class fails this cast after all
      // child lookups have passed.
      return new ModleFeedbackImageviewBinding((LinearLayout) rootView, ivOnlineDeleteFour,
          ivOnlineDeleteOne, ivOnlineDeleteThree, ivOnlineDeleteTwo, ivOnlineSuggestFour,
          ivOnlineSuggestOne, ivOnlineSuggestThree, ivOnlineSuggestTwo, rlOnlineFour, rlOnlineOne,
          rlOnlineThree, rlOnlineTwo);
    }
    // id still holds the failed lookup's value here, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
