package com.quavitec.motohud.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

    private static DialogUtils instance = null;
    private ProgressDialog waitingDialog;
    private Context mContext;

    private DialogUtils(Context context) {
        mContext = context;
        waitingDialog = new ProgressDialog(mContext);
    }

    //这里如果传入的时候context发生变化，会重新创建实例
    public static DialogUtils getInstance(Context context) {
        // A new instance is created when a different non-null context is passed; a null context
        // returns the current instance, and a first call with null returns null.
        if (instance == null || (context != null && instance.mContext != context)) {
            if (context != null)
                instance = new DialogUtils(context);
        }
        return instance;
    }

    public void dialogShow(String text) {
        waitingDialog.setMessage(text);
        waitingDialog.setIndeterminate(true);
        waitingDialog.show();
    }
    public void dialogDismiss() {
        waitingDialog.dismiss();
    }
}
