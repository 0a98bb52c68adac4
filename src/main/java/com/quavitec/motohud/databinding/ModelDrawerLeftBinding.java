/*
 * Binds the model_drawer_left layout, whose root is a ScrollView, to typed references for an
 * ImageView, a View, six LinearLayouts and a TextView, plus the root again as navigationView. bind
 * looks the children up by id in a fixed order and throws naming the first one missing. Otherwise
 * it passes everything to the private constructor. Callers use getRoot for the tree and the public
 * fields for the children.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModelDrawerLeftBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivDiawerIcon;

  @NonNull
  public final View lineWx;

  @NonNull
  public final LinearLayout lyDrawerHelp;

  @NonNull
  public final LinearLayout lyDrawerIntercom;

  @NonNull
  public final LinearLayout lyDrawerMy;

  @NonNull
  public final LinearLayout lyDrawerOnline;

  @NonNull
  public final LinearLayout lyDrawerSetting;

  @NonNull
  public final LinearLayout lyWechatSetting;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot() always return
   * the same ScrollView.
   */
  @NonNull
  public final ScrollView navigationView;

  @NonNull
  public final TextView tvDrawerName;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ModelDrawerLeftBinding(@NonNull ScrollView rootView, @NonNull ImageView ivDiawerIcon,
      @NonNull View lineWx, @NonNull LinearLayout lyDrawerHelp,
      @NonNull LinearLayout lyDrawerIntercom, @NonNull LinearLayout lyDrawerMy,
      @NonNull LinearLayout lyDrawerOnline, @NonNull LinearLayout lyDrawerSetting,
      @NonNull LinearLayout lyWechatSetting, @NonNull ScrollView navigationView,
      @NonNull TextView tvDrawerName) {
    this.rootView = rootView;
    this.ivDiawerIcon = ivDiawerIcon;
    this.lineWx = lineWx;
    this.lyDrawerHelp = lyDrawerHelp;
    this.lyDrawerIntercom = lyDrawerIntercom;
    this.lyDrawerMy = lyDrawerMy;
    this.lyDrawerOnline = lyDrawerOnline;
    this.lyDrawerSetting = lyDrawerSetting;
    this.lyWechatSetting = lyWechatSetting;
    this.navigationView = navigationView;
    this.tvDrawerName = tvDrawerName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDrawerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDrawerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can shape the root's layout params. addView then attaches when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.model_drawer_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDrawerLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is updated before every search, so on a break it names the view that failed. For
    // example, if every view through ly_drawer_my is found but ly_drawer_online is not, id is
    // R.id.ly_drawer_online and that name is reported.
    missingId: {
      id = R.id.iv_diawer_icon;
      ImageView ivDiawerIcon = rootView.findViewById(id);
      if (ivDiawerIcon == null) {
        break missingId;
      }

      id = R.id.line_wx;
      View lineWx = rootView.findViewById(id);
      if (lineWx == null) {
        break missingId;
      }

      id = R.id.ly_drawer_help;
      LinearLayout lyDrawerHelp = rootView.findViewById(id);
      if (lyDrawerHelp == null) {
        break missingId;
      }

      id = R.id.ly_drawer_intercom;
      LinearLayout lyDrawerIntercom = rootView.findViewById(id);
      if (lyDrawerIntercom == null) {
        break missingId;
      }

      id = R.id.ly_drawer_my;
      LinearLayout lyDrawerMy = rootView.findViewById(id);
      if (lyDrawerMy == null) {
        break missingId;
      }

      id = R.id.ly_drawer_online;
      LinearLayout lyDrawerOnline = rootView.findViewById(id);
      if (lyDrawerOnline == null) {
        break missingId;
      }

      id = R.id.ly_drawer_setting;
      LinearLayout lyDrawerSetting = rootView.findViewById(id);
      if (lyDrawerSetting == null) {
        break missingId;
      }

      id = R.id.ly_wechat_setting;
      LinearLayout lyWechatSetting = rootView.findViewById(id);
      if (lyWechatSetting == null) {
        break missingId;
      }

      // The root is taken as navigationView with no findViewById or null check, since it is the
      // view being bound. This cast throws ClassCastException if the root is not a ScrollView,
      // before tv_drawer_name is even searched.
      ScrollView navigationView = (ScrollView) rootView;

      id = R.id.tv_drawer_name;
      TextView tvDrawerName = rootView.findViewById(id);
      if (tvDrawerName == null) {
        break missingId;
      }

      // rootView and navigationView receive the same ScrollView.
      return new ModelDrawerLeftBinding((ScrollView) rootView, ivDiawerIcon, lineWx, lyDrawerHelp,
          lyDrawerIntercom, lyDrawerMy, lyDrawerOnline, lyDrawerSetting, lyWechatSetting,
          navigationView, tvDrawerName);
    }
    // getResourceName makes the failed id readable for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
