/*
 * Abstract activity base that registers each instance with AtyContainer's shared instance in
 * onCreate and removes it in onDestroy. onCreate calls initWindows, then passes the intent extras
 * to initArgs. A false result finishes the activity without content. Otherwise it sets the view
 * from getContentLayout, runs initView, initData, setData and setListener in that order, and shows
 * a toast if NetWorkUtils reports no network. One lazily created ProgressDialog backs the show and
 * hide helpers.
 */
package com.quavitec.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.base.utils.NetWorkUtils;
import com.quavitec.base.utils.ToastUtil;

public abstract class Base2Activity extends AppCompatActivity {
    protected ProgressDialog progressDialog;

    protected abstract View getContentLayout();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AtyContainer.getInstance().addActivity(this);
        initWindows();
        // getExtras returns null when the intent carries no extras, so overrides of initArgs must
        // accept a null bundle.
        if (initArgs(getIntent().getExtras())) {
            // getContentLayout runs only after initArgs succeeds, so subclasses can build the view
            // from the parsed arguments.
            setContentView(getContentLayout());
            initView();
            initData();
            setData();
            setListener();
            if (!isNetWorkConnect()) {
                ToastUtil.showShort(this, "网络连接失败，请检查后再试");
            }
            return;
        }
        // Reached only when initArgs returned false; the onDestroy that follows finish still
        // removes the activity from AtyContainer.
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
     * Reuses one dialog per activity: the first call creates it, and a call made while it is
     * showing only swaps the message, so repeated calls never stack dialogs.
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
     * Any exception from dismiss is caught and printed, so a late call never propagates an error.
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
}
