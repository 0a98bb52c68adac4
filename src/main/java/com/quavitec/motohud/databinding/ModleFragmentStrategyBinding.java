/*
 * Binds the modle_fragment_strategy layout, whose root is a RelativeLayout, and exposes four
 * ImageViews and four RelativeLayouts numbered 01 to 04. inflate inflates the layout and passes
 * its root to bind. bind looks up the eight views by ID, all ImageViews first and then the
 * layouts, and calls the private constructor only once all of them are found, so each field is
 * non-null. A missing view makes bind throw with that view's resource name.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentStrategyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding keeps no link between an image and the layout with the same number; any pairing is
   * left to callers.
   */
  @NonNull
  public final ImageView strategyRadio01;

  @NonNull
  public final ImageView strategyRadio02;

  @NonNull
  public final ImageView strategyRadio03;

  @NonNull
  public final ImageView strategyRadio04;

  @NonNull
  public final RelativeLayout strategySetting01;

  @NonNull
  public final RelativeLayout strategySetting02;

  @NonNull
  public final RelativeLayout strategySetting03;

  @NonNull
  public final RelativeLayout strategySetting04;

  /**
   * Private, so bind is the only source of instances. The four ImageView parameters share a type,
   * as do the four RelativeLayout ones, so two arguments passed in swapped order would still
   * compile.
   */
  private ModleFragmentStrategyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView strategyRadio01, @NonNull ImageView strategyRadio02,
      @NonNull ImageView strategyRadio03, @NonNull ImageView strategyRadio04,
      @NonNull RelativeLayout strategySetting01, @NonNull RelativeLayout strategySetting02,
      @NonNull RelativeLayout strategySetting03, @NonNull RelativeLayout strategySetting04) {
    this.rootView = rootView;
    this.strategyRadio01 = strategyRadio01;
    this.strategyRadio02 = strategyRadio02;
    this.strategyRadio03 = strategyRadio03;
    this.strategyRadio04 = strategyRadio04;
    this.strategySetting01 = strategySetting01;
    this.strategySetting02 = strategySetting02;
    this.strategySetting03 = strategySetting03;
    this.strategySetting04 = strategySetting04;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root; with attach true the inflater
    // would return the parent.
    View root = inflater.inflate(R.layout.modle_fragment_strategy, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentStrategyBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Image lookups come first. For example, if strategy_radio_03 and strategy_setting_01 were
      // both missing, the message would name strategy_radio_03.
      id = R.id.strategy_radio_01;
      ImageView strategyRadio01 = rootView.findViewById(id);
      if (strategyRadio01 == null) {
        break missingId;
      }

      id = R.id.strategy_radio_02;
      ImageView strategyRadio02 = rootView.findViewById(id);
      if (strategyRadio02 == null) {
        break missingId;
      }

      id = R.id.strategy_radio_03;
      ImageView strategyRadio03 = rootView.findViewById(id);
      if (strategyRadio03 == null) {
        break missingId;
      }

      id = R.id.strategy_radio_04;
      ImageView strategyRadio04 = rootView.findViewById(id);
      if (strategyRadio04 == null) {
        break missingId;
      }

      id = R.id.strategy_setting_01;
      RelativeLayout strategySetting01 = rootView.findViewById(id);
      if (strategySetting01 == null) {
        break missingId;
      }

      id = R.id.strategy_setting_02;
      RelativeLayout strategySetting02 = rootView.findViewById(id);
      if (strategySetting02 == null) {
        break missingId;
      }

      id = R.id.strategy_setting_03;
      RelativeLayout strategySetting03 = rootView.findViewById(id);
      if (strategySetting03 == null) {
        break missingId;
      }

      id = R.id.strategy_setting_04;
      RelativeLayout strategySetting04 = rootView.findViewById(id);
      if (strategySetting04 == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ModleFragmentStrategyBinding((RelativeLayout) rootView, strategyRadio01,
          strategyRadio02, strategyRadio03, strategyRadio04, strategySetting01, strategySetting02,
          strategySetting03, strategySetting04);
    }
    // id still holds the ID of the failed lookup, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
