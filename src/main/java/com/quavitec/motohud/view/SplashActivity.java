/*
 * Full-screen launch page that, after a fixed 1.5-second delay, opens exactly one next screen and
 * finishes. The guide is shown while the first-open flag is unset; otherwise a stored app token
 * leads to the main page and an empty token leads to login.
 */
package com.quavitec.motohud.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.quavitec.base.Base2Activity;
import com.quavitec.motohud.databinding.ActivitySplashBinding;
import com.quavitec.motohud.helper.InfoDataHelper;

/**
 * 启动页：首次打开进入引导页，之后按是否保存了 token 进入首页或登录页
 */
public class SplashActivity extends Base2Activity {

    /**
     * Delay in milliseconds before startNextPage runs.
     */
    private static final long SPLASH_DELAY = 1500;

    private ActivitySplashBinding mBinding;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void initWindows() {
        super.initWindows();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected View getContentLayout() {
        mBinding = ActivitySplashBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startNextPage();
            }
        }, SPLASH_DELAY);
    }

    private void startNextPage() {
        InfoDataHelper helper = InfoDataHelper.getInstance(this);
        // GuideActivity 显示时保存 first open，之后不再进入引导页
        if (!helper.getFirstOpen()) {
            startActivity(new Intent(this, GuideActivity.class));
        } else if (!TextUtils.isEmpty(helper.getAppToken())) {
            startActivity(new Intent(this, Main2Activity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed Runnable, so leaving during the delay does not start another
        // page after this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
