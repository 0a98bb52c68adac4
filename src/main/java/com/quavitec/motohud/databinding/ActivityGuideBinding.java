/*
 * Binds the activity_guide layout: a RelativeLayout root holding a ViewPager, a button, a
 * LinearLayout and four numbered image views. inflate builds the tree and passes the root to bind,
 * which finds seven children by id in order and stops at the first one missing by throwing a
 * NullPointerException with that id's name. Only when all are found does the private constructor
 * store them, so every public field is non-null.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.quavitec.motohud.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpenEnter;

  /**
   * There are four separate fields and not an array, so any code that picks one by number must map
   * that number to the field itself.
   */
  @NonNull
  public final ImageView ivOpen1;

  @NonNull
  public final ImageView ivOpen2;

  @NonNull
  public final ImageView ivOpen3;

  @NonNull
  public final ImageView ivOpen4;

  @NonNull
  public final LinearLayout lyOpen;

  @NonNull
  public final ViewPager vpGuide;

  /**
   * Reached only from bind after all seven lookups succeed.
   */
  private ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpenEnter,
      @NonNull ImageView ivOpen1, @NonNull ImageView ivOpen2, @NonNull ImageView ivOpen3,
      @NonNull ImageView ivOpen4, @NonNull LinearLayout lyOpen, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.btnOpenEnter = btnOpenEnter;
    this.ivOpen1 = ivOpen1;
    this.ivOpen2 = ivOpen2;
    this.ivOpen3 = ivOpen3;
    this.ivOpen4 = ivOpen4;
    this.lyOpen = lyOpen;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens explicitly so the returned
    // binding wraps the inflated layout; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the first missing view. If iv_open_3
    // were absent, the message would name iv_open_3, and ly_open and vp_guide would not be
    // checked.
    missingId: {
      id = R.id.btn_open_enter;
      Button btnOpenEnter = rootView.findViewById(id);
      if (btnOpenEnter == null) {
        break missingId;
      }

      id = R.id.iv_open_1;
      ImageView ivOpen1 = rootView.findViewById(id);
      if (ivOpen1 == null) {
        break missingId;
      }

      id = R.id.iv_open_2;
      ImageView ivOpen2 = rootView.findViewById(id);
      if (ivOpen2 == null) {
        break missingId;
      }

      id = R.id.iv_open_3;
      ImageView ivOpen3 = rootView.findViewById(id);
      if (ivOpen3 == null) {
        break missingId;
      }

      id = R.id.iv_open_4;
      ImageView ivOpen4 = rootView.findViewById(id);
      if (ivOpen4 == null) {
        break missingId;
      }

      id = R.id.ly_open;
      LinearLayout lyOpen = rootView.findViewById(id);
      if (lyOpen == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      // The found view is cast to the androidx ViewPager on assignment; a view of another class
      // with this id throws ClassCastException.
      ViewPager vpGuide = rootView.findViewById(id);
      if (vpGuide == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityGuideBinding((RelativeLayout) rootView, btnOpenEnter, ivOpen1, ivOpen2,
          ivOpen3, ivOpen4, lyOpen, vpGuide);
    }
    // Converts the failed lookup's id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
