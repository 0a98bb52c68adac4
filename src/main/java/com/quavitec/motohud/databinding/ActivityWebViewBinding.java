/*
 * Binds the activity_web_view layout, holding its LinearLayout root together with a WebView, a
 * ProgressBar, a Toolbar, a title TextView and an ImageView found by id. inflate creates the tree
 * and delegates to bind, which returns the binding only when all five views exist and otherwise
 * throws, naming the first missing id.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWebBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar tbWeb;

  @NonNull
  public final TextView tvWebviewTitle;

  @NonNull
  public final WebView webMain;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWebBack,
      @NonNull ProgressBar progressBar, @NonNull Toolbar tbWeb, @NonNull TextView tvWebviewTitle,
      @NonNull WebView webMain) {
    this.rootView = rootView;
    this.ivWebBack = ivWebBack;
    this.progressBar = progressBar;
    this.tbWeb = tbWeb;
    this.tvWebviewTitle = tvWebviewTitle;
    this.webMain = webMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Every failure breaks out with id set to the lookup that returned null, so a tree missing
    // progressBar is reported as progressBar even if web_main is also absent.
    missingId: {
      id = R.id.iv_web_back;
      ImageView ivWebBack = rootView.findViewById(id);
      if (ivWebBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tb_web;
      Toolbar tbWeb = rootView.findViewById(id);
      if (tbWeb == null) {
        break missingId;
      }

      id = R.id.tv_webview_title;
      TextView tvWebviewTitle = rootView.findViewById(id);
      if (tvWebviewTitle == null) {
        break missingId;
      }

      id = R.id.web_main;
      WebView webMain = rootView.findViewById(id);
      if (webMain == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after all
      // lookups have succeeded.
      return new ActivityWebViewBinding((LinearLayout) rootView, ivWebBack, progressBar, tbWeb,
          tvWebviewTitle, webMain);
    }
    // getResourceName makes the message name the id instead of showing its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
