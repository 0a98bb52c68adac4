/*
 * Binds the modle_com_info layout, a LinearLayout root with three TextViews: tv_result_com_ele,
 * tv_result_com_ele_title and tv_result_com_name. bind finds them in that order and throws on the
 * first one missing. The inflate overloads only build the tree before delegating to bind.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleComInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvResultComEle;

  @NonNull
  public final TextView tvResultComEleTitle;

  @NonNull
  public final TextView tvResultComName;

  /**
   * Private; bind is the sole caller and passes only views it has found.
   */
  private ModleComInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvResultComEle,
      @NonNull TextView tvResultComEleTitle, @NonNull TextView tvResultComName) {
    this.rootView = rootView;
    this.tvResultComEle = tvResultComEle;
    this.tvResultComEleTitle = tvResultComEleTitle;
    this.tvResultComName = tvResultComName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleComInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleComInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching is left to addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.modle_com_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleComInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup. So when, say, tv_result_com_ele is found but
    // tv_result_com_ele_title is not, the break leaves id on R.id.tv_result_com_ele_title and that
    // name is reported.
    missingId: {
      id = R.id.tv_result_com_ele;
      TextView tvResultComEle = rootView.findViewById(id);
      if (tvResultComEle == null) {
        break missingId;
      }

      id = R.id.tv_result_com_ele_title;
      TextView tvResultComEleTitle = rootView.findViewById(id);
      if (tvResultComEleTitle == null) {
        break missingId;
      }

      id = R.id.tv_result_com_name;
      TextView tvResultComName = rootView.findViewById(id);
      if (tvResultComName == null) {
        break missingId;
      }

      return new ModleComInfoBinding((LinearLayout) rootView, tvResultComEle, tvResultComEleTitle,
          tvResultComName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
