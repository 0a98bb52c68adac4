/*
 * Abstract fragment base that reads its arguments in onAttach through initArgs, builds its root
 * view once and caches it in mRoot. Later onCreateView calls return that same view. The root comes
 * from inflating getContentLayoutId and binding it with ButterKnife in initWidget, or from
 * getContentView when the id is not positive. initData and setListener run in every onViewCreated.
 * Helpers manage one lazily created ProgressDialog and an AlertDialog that is rebuilt on each
 * showDailog call.
 */
package com.quavitec.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    /**
     * Holds only the most recent dialog from showDailog, so hideDailog can close just that one.
     */
    private AlertDialog alertDialog;
    protected View mRoot;
    protected Unbinder mRootUnbinder;
    protected ProgressDialog progressDialog;

    protected abstract int getContentLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView on every attach, so parsed arguments are ready when the layout
        // is built.
        initArgs(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When the view is recreated, the cached root is returned instead of being inflated again,
        // so initWidget and the ButterKnife bind run once per fragment instance.
        if (this.mRoot == null) {
            int contentLayoutId = getContentLayoutId();
            if (contentLayoutId > 0) {
                // attachToRoot is false because the fragment manager adds the returned view to the
                // container itself.
                View inflate = layoutInflater.inflate(contentLayoutId, viewGroup, false);
                initWidget(inflate);
                this.mRoot = inflate;
            } else {
                // getContentView returns null by default, so a subclass with no positive layout id
                // must override it or the fragment gets no view.
                this.mRoot = getContentView();
            }
        } else if (this.mRoot.getParent() != null) {
            // Reuse the cached root view after detaching it from its previous parent.
            ((ViewGroup) this.mRoot.getParent()).removeView(this.mRoot);
        }
        return this.mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // With a cached root, these hooks can run again on the same view objects, so overrides
        // should tolerate repeated calls.
        initData();
        setListener();
    }

    protected void initWidget(View view) {
        this.mRootUnbinder = ButterKnife.bind(this, view);
    }

    protected void initData() {
    }

    protected void initArgs(Bundle bundle) {
    }

    protected View getContentView() {
        return null;
    }

    protected void setListener() {
    }

    /**
     * Always sets a fixed message and calls show, even if the dialog is already showing.
     */
    public void showProgressDailog() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getActivity());
        }
        this.progressDialog.setMessage("正在搜索...");
        this.progressDialog.show();
    }

    /**
     * Reuses one dialog; while it is showing, only the message is updated.
     */
    public void showProgressDialog(String str) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getActivity());
        }
        if (this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(str);
        } else {
            this.progressDialog.setMessage(str);
            this.progressDialog.show();
        }
    }

    public void hideProgressDailog() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public void showDailog(String str, DialogInterface.OnClickListener onClickListener) {
        // A new dialog is built on each call and replaces the reference, so an earlier dialog that
        // is still open is no longer reachable through hideDailog.
        AlertDialog create = new AlertDialog.Builder(getActivity()).create();
        this.alertDialog = create;
        create.setMessage(str);
        // Only the neutral button dismisses itself here.
        this.alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                BaseFragment.this.alertDialog.dismiss();
            }
        });
        // The positive button runs the caller's listener.
        this.alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", onClickListener);
        this.alertDialog.show();
    }

    public void hideDailog() {
        AlertDialog alertDialog = this.alertDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }
    }

    /**
     * The default reports the back press as unhandled; subclasses return true to claim it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
