/*
 * Holds typed references to four views of the modle_fragment_intercom layout, whose root must be a
 * LinearLayout. inflate builds the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up btn_intercom_buy_time, rl_intercom_recoder, tv_intercom_last_time and
 * tv_intercom_total_time in that order and builds the instance only if all of them exist,
 * otherwise throwing a NullPointerException that names the first missing id.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentIntercomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIntercomBuyTime;

  /**
   * Typed as a RelativeLayout container, so the view at rl_intercom_recoder must be one or the
   * cast in bind fails.
   */
  @NonNull
  public final RelativeLayout rlIntercomRecoder;

  @NonNull
  public final TextView tvIntercomLastTime;

  @NonNull
  public final TextView tvIntercomTotalTime;

  /**
   * Private, so the only way to obtain an instance is through bind after all four lookups
   * succeeded.
   */
  private ModleFragmentIntercomBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnIntercomBuyTime, @NonNull RelativeLayout rlIntercomRecoder,
      @NonNull TextView tvIntercomLastTime, @NonNull TextView tvIntercomTotalTime) {
    this.rootView = rootView;
    this.btnIntercomBuyTime = btnIntercomBuyTime;
    this.rlIntercomRecoder = rlIntercomRecoder;
    this.tvIntercomLastTime = tvIntercomLastTime;
    this.tvIntercomTotalTime = tvIntercomTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentIntercomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentIntercomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root; passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.modle_fragment_intercom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentIntercomBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it holds the id that was not
    // found.
    missingId: {
      id = R.id.btn_intercom_buy_time;
      Button btnIntercomBuyTime = (Button) rootView.findViewById(id);
      if (btnIntercomBuyTime == null) {
        break missingId;
      }

      id = R.id.rl_intercom_recoder;
      RelativeLayout rlIntercomRecoder = (RelativeLayout) rootView.findViewById(id);
      if (rlIntercomRecoder == null) {
        break missingId;
      }

      id = R.id.tv_intercom_last_time;
      TextView tvIntercomLastTime = (TextView) rootView.findViewById(id);
      if (tvIntercomLastTime == null) {
        break missingId;
      }

      id = R.id.tv_intercom_total_time;
      TextView tvIntercomTotalTime = (TextView) rootView.findViewById(id);
      if (tvIntercomTotalTime == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ModleFragmentIntercomBinding((LinearLayout) rootView, btnIntercomBuyTime,
          rlIntercomRecoder, tvIntercomLastTime, tvIntercomTotalTime);
    }
    // getResourceName resolves the leftover id to its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
