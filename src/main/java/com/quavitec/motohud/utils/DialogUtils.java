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

    //这里如果传入的时候context发生变化，也会导致不会替换
    public static DialogUtils getInstance(Context context) {
        // Only the first non-null context is kept; later calls return the same instance, and a
        // first call with null returns null.
        if (instance == null) {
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
