/*
 * Binds the modle_fragment_ct_conn layout to final fields under a RelativeLayout root. One of
 * those fields is a nested ModleComInfoBinding built from an included sub-view rather than a plain
 * widget. inflate builds the tree and hands it to bind. bind checks six ids in order, builds the
 * nested binding as soon as its container is found, and then either constructs this binding or
 * throws, naming the first missing id.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentCtConnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnComSearch;

  /**
   * Holds a nested binding for the sub-view with id incloud_com_info. The views inside it are
   * reached through this object's own fields.
   */
  @NonNull
  public final ModleComInfoBinding incloudComInfo;

  @NonNull
  public final ListView lvCom;

  @NonNull
  public final RelativeLayout rlComTitle;

  @NonNull
  public final TextView tvComConSuccess;

  @NonNull
  public final TextView tvComTitle;

  private ModleFragmentCtConnBinding(@NonNull RelativeLayout rootView, @NonNull Button btnComSearch,
      @NonNull ModleComInfoBinding incloudComInfo, @NonNull ListView lvCom,
      @NonNull RelativeLayout rlComTitle, @NonNull TextView tvComConSuccess,
      @NonNull TextView tvComTitle) {
    this.rootView = rootView;
    this.btnComSearch = btnComSearch;
    this.incloudComInfo = incloudComInfo;
    this.lvCom = lvCom;
    this.rlComTitle = rlComTitle;
    this.tvComConSuccess = tvComConSuccess;
    this.tvComTitle = tvComTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentCtConnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentCtConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that parent only provides layout params. addView below attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.modle_fragment_ct_conn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentCtConnBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before it searches, so a break out of the block leaves id naming the
    // absent view.
    missingId: {
      id = R.id.btn_com_search;
      Button btnComSearch = rootView.findViewById(id);
      if (btnComSearch == null) {
        break missingId;
      }

      id = R.id.incloud_com_info;
      // Looked up as a plain View, because it is only passed to ModleComInfoBinding.bind and not
      // used directly.
      View incloudComInfo = rootView.findViewById(id);
      if (incloudComInfo == null) {
        break missingId;
      }
      // The nested bind runs before lv_com and the later ids are checked. Anything it throws
      // propagates out of this method unchanged, which skips both those checks and the throw
      // below.
      ModleComInfoBinding binding_incloudComInfo = ModleComInfoBinding.bind(incloudComInfo);

      id = R.id.lv_com;
      ListView lvCom = rootView.findViewById(id);
      if (lvCom == null) {
        break missingId;
      }

      id = R.id.rl_com_title;
      RelativeLayout rlComTitle = rootView.findViewById(id);
      if (rlComTitle == null) {
        break missingId;
      }

      id = R.id.tv_com_con_success;
      TextView tvComConSuccess = rootView.findViewById(id);
      if (tvComConSuccess == null) {
        break missingId;
      }

      id = R.id.tv_com_title;
      TextView tvComTitle = rootView.findViewById(id);
      if (tvComTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ModleFragmentCtConnBinding((RelativeLayout) rootView, btnComSearch,
          binding_incloudComInfo, lvCom, rlComTitle, tvComConSuccess, tvComTitle);
    }
    // Only the first missing id is reported in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
