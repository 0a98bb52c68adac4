/*
 * Abstract activity base with the same lifecycle template as Base2Activity, but it takes a layout
 * resource id and binds views with ButterKnife. onCreate registers the activity with AtyContainer,
 * calls initWindows, then initArgs with the intent extras, which may be null. A false result
 * finishes the activity. Otherwise it sets the layout if the id is positive, binds, runs initView,
 * initData, setData and setListener, and shows a toast when NetWorkUtils reports no network.
 * onDestroy unregisters the activity. A single lazily created ProgressDialog is shared by the show
 * and hide helpers.
 */
package com.quavitec.base;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavitec.base.utils.NetWorkUtils;
import com.quavitec.base.utils.ToastUtil;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set only on the success path of onCreate; stays null when initArgs returns false.
     */
    protected Unbinder mUnbinder;
    protected ProgressDialog progressDialog;

    protected abstract int getContentLayoutId();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AtyContainer.getInstance().addActivity(this);
        initWindows();
        if (initArgs(getIntent().getExtras())) {
            int contentLayoutId = getContentLayoutId();
            // A non-positive id skips setContentView, so such a subclass must supply its content
            // itself, for example in initWindows, before the binding below.
            if (contentLayoutId > 0) {
                setContentView(contentLayoutId);
            }
            // Binding comes after the content is set and before initView, so bound fields are
            // usable in every later hook.
            this.mUnbinder = ButterKnife.bind(this);
            initView();
            initData();
            setData();
            setListener();
            if (!isNetWorkConnect()) {
                ToastUtil.showShort(this, "网络连接失败，请检查后再试");
            }
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        AtyContainer.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void initWindows() {
    }

    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    protected void initView() {
    }

    protected void setData() {
    }

    protected void setListener() {
    }

    protected void initData() {
    }

    private boolean isNetWorkConnect() {
        return NetWorkUtils.isNetworkAvailable(this);
    }

    /**
     * The first call creates the dialog; while it is showing, a later call only changes the
     * message instead of showing it again.
     */
    public void showProgressDialog(String str) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
        }
        if (this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(str);
        } else {
            this.progressDialog.setMessage(str);
            this.progressDialog.show();
        }
    }

    /**
     * Exceptions from dismiss are caught and printed rather than thrown.
     */
    public void hideProgressDailog() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Forces the simplified-Chinese locale when the system language is Chinese.
    private void initLanguage() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Only the language code is compared, so any zh region is replaced by Locale.CHINA; other
        // languages leave the configuration unchanged.
        if ("zh".equals(configuration.locale.getLanguage())) {
            configuration.locale = Locale.CHINA;
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }
}
