/*
 * Holds typed references to the views of the modle_fragment_host layout, whose root must be a
 * RelativeLayout, including two child binding objects for nested sections. inflate builds the
 * layout and passes its root to bind. bind finds each view by id in order, and for
 * incloud_host_info and ly_list_header it hands the found view to ModleHostInfoBinding.bind and
 * ModleBlueConnectHeaderBinding.bind, so callers reach those sections' views through the returned
 * objects. A missing view ends bind with a NullPointerException naming its id.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a View but a binding over the subtree found at incloud_host_info; its views are reached
   * through that object's fields.
   */
  @NonNull
  public final ModleHostInfoBinding incloudHostInfo;

  @NonNull
  public final ListView lvMainBlueSearch;

  /**
   * Also a binding rather than a View, built from the subtree at ly_list_header.
   */
  @NonNull
  public final ModleBlueConnectHeaderBinding lyListHeader;

  @NonNull
  public final RelativeLayout rlHostTitle;

  @NonNull
  public final TextView tvMainNoSearch;

  private ModleFragmentHostBinding(@NonNull RelativeLayout rootView,
      @NonNull ModleHostInfoBinding incloudHostInfo, @NonNull ListView lvMainBlueSearch,
      @NonNull ModleBlueConnectHeaderBinding lyListHeader, @NonNull RelativeLayout rlHostTitle,
      @NonNull TextView tvMainNoSearch) {
    this.rootView = rootView;
    this.incloudHostInfo = incloudHostInfo;
    this.lvMainBlueSearch = lvMainBlueSearch;
    this.lyListHeader = lyListHeader;
    this.rlHostTitle = rlHostTitle;
    this.tvMainNoSearch = tvMainNoSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.modle_fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incloud_host_info;
      View incloudHostInfo = rootView.findViewById(id);
      if (incloudHostInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises propagates
      // from here before lv_main_blue_search is even checked.
      ModleHostInfoBinding binding_incloudHostInfo = ModleHostInfoBinding.bind(incloudHostInfo);

      id = R.id.lv_main_blue_search;
      ListView lvMainBlueSearch = (ListView) rootView.findViewById(id);
      if (lvMainBlueSearch == null) {
        break missingId;
      }

      id = R.id.ly_list_header;
      View lyListHeader = rootView.findViewById(id);
      if (lyListHeader == null) {
        break missingId;
      }
      // Same order rule: this nested bind runs before rl_host_title and tv_main_no_search are
      // looked up.
      ModleBlueConnectHeaderBinding binding_lyListHeader = ModleBlueConnectHeaderBinding.bind(lyListHeader);

      id = R.id.rl_host_title;
      RelativeLayout rlHostTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlHostTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_no_search;
      TextView tvMainNoSearch = (TextView) rootView.findViewById(id);
      if (tvMainNoSearch == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException when the root is any other
      // type.
      return new ModleFragmentHostBinding((RelativeLayout) rootView, binding_incloudHostInfo,
          lvMainBlueSearch, binding_lyListHeader, rlHostTitle, tvMainNoSearch);
    }
    // Reached only via break, with id left at the first failed lookup; e.g. a missing
    // rl_host_title gives a message ending in id/rl_host_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
