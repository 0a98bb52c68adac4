/*
 * Displays a web page whose address comes from the "url" extra. JavaScript is on, and the title
 * bar follows the page title. A thin progress bar is visible until loading reaches 100. Both the
 * toolbar back icon and the system Back key go through onBackPressed, which steps back through the
 * page history before closing.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.Base2Activity;
import com.quavitec.motohud.databinding.ActivityWebViewBinding;

/**
 * 网页显示（帮助、隐私政策、用户协议），地址由 extra "url" 传入
 */
public class WebViewActivity extends Base2Activity {

    private ActivityWebViewBinding mBinding;

    @Override
    protected View getContentLayout() {
        mBinding = ActivityWebViewBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this).titleBar(mBinding.tbWeb).statusBarDarkFont(true).init();

        mBinding.webMain.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        mBinding.webMain.setWebViewClient(new WebViewClient());
        mBinding.webMain.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBinding.progressBar.setProgress(newProgress);
                // Shown for any value below 100, so a new navigation brings the bar back.
                mBinding.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mBinding.tvWebviewTitle.setText(title);
            }
        });
        mBinding.webMain.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBinding.ivWebBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the icon obeys the same history-first rule as
                // the Back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 网页可以后退时先后退，否则关闭页面
        if (mBinding.webMain.canGoBack()) {
            mBinding.webMain.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        mBinding.webMain.destroy();
        super.onDestroy();
    }
}
