/*
 * Builds a simple alert dialog from a Builder: each Builder setter stores a text and turns on the
 * matching show flag, and creat() passes the builder to the private constructor. The builder is
 * read only when onCreate runs initView, which hides every part whose flag is off and wires clicks
 * for the buttons that are shown. The left button maps to the confirm view and reports which=1,
 * the right button maps to the cancel view and reports which=2, and both dismiss after their
 * listener.
 */
package com.quavitec.motohud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quavitec.motohud.R;
import com.quavitec.motohud.databinding.ModleDialogAlertBinding;

public class VAlertDialog extends Dialog {

    private ModleDialogAlertBinding mBinding;
    private Builder mBuilder;

    /**
     * Private so dialogs are made only through Builder.creat; the MyDialogStyle theme is always
     * applied.
     */
    private VAlertDialog(Context context, Builder builder) {
        super(context, R.style.MyDialogStyle);
        this.mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ModleDialogAlertBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        // Note the mapping: the right-button flag drives tvTipCancel and the left-button flag
        // drives tvTipConfim.
        mBinding.tvTipTitle.setVisibility(mBuilder.showTitle ? View.VISIBLE : View.GONE);
        mBinding.tvTipContent.setVisibility(mBuilder.showMessage ? View.VISIBLE : View.GONE);
        mBinding.tvTipCancel.setVisibility(mBuilder.showRightBtn ? View.VISIBLE : View.GONE);
        mBinding.tvTipConfim.setVisibility(mBuilder.showLeftBtn ? View.VISIBLE : View.GONE);

        if (mBuilder.showTitle) {
            mBinding.tvTipTitle.setText(mBuilder.titleStr);
        }

        if (mBuilder.showMessage) {
            mBinding.tvTipContent.setText(mBuilder.messageStr);
        }

        if (mBuilder.showRightBtn) {
            mBinding.tvTipCancel.setText(mBuilder.cancelStr);
            mBinding.tvTipCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener is allowed; the click then only dismisses.
                    if (mBuilder.cancelListener != null) {
                        mBuilder.cancelListener.onClick(VAlertDialog.this, 2);
                    }
                    dismiss();
                }
            });
        }

        if (mBuilder.showLeftBtn) {
            mBinding.tvTipConfim.setText(mBuilder.confirmStr);
            mBinding.tvTipConfim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss, with which set to 1 for the left button.
                    if (mBuilder.confirmListener != null) {
                        mBuilder.confirmListener.onClick(VAlertDialog.this, 1);
                    }
                    dismiss();
                }
            });
        }


    }

    public static class Builder {
        private Context mContext;

        private boolean showTitle = false;
        private boolean showMessage = false;
        private boolean showLeftBtn = false;  // 点OK按钮操作
        private boolean showRightBtn = false; // 点取消按钮操作

        private CharSequence titleStr;
        private CharSequence messageStr;
        private CharSequence confirmStr;
        private CharSequence cancelStr;

        /**
         * DialogInterface listener types, called with this dialog and 1 for the left button or 2
         * for the right button.
         */
        private OnClickListener confirmListener;
        private OnClickListener cancelListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        // 设置标题
        public Builder setTitle(int titleId) {
            // The text is resolved at once from the builder's context, and calling a setter again
            // replaces the earlier text.
            titleStr = mContext.getString(titleId);
            showTitle = true;
            return this;
        }

        // 设置标题
        public Builder setTitle(String titleSt) {
            titleStr = titleSt;
            showTitle = true;
            return this;
        }

        // 设置提示
        public Builder setMessage(int messageId) {
            messageStr = mContext.getString(messageId);
            showMessage = true;
            return this;
        }

        // 设置提示
        public Builder setMessage(String messageSt) {
            messageStr = messageSt;
            showMessage = true;
            return this;
        }

        // 设置左边按钮接口
        public Builder setLeftBtnListener(int confirmId, OnClickListener listener) {
            // Passing a null listener still shows the button, which then only closes the dialog.
            confirmStr = mContext.getString(confirmId);
            showLeftBtn = true;
            confirmListener = listener;
            return this;
        }

        // 设置左边按钮接口
        public Builder setLeftBtnListener(String confirmSt, OnClickListener listener) {
            confirmStr = confirmSt;
            showLeftBtn = true;
            confirmListener = listener;
            return this;
        }


        // 设置右边按钮接口
        public Builder setRightBtnListener(int cancelId, OnClickListener listener) {
            cancelStr = mContext.getString(cancelId);
            showRightBtn = true;
            cancelListener = listener;
            return this;
        }

        // 设置右边按钮接口
        public Builder setRightBtnListener(String cancelSt, OnClickListener listener) {
            cancelStr = cancelSt;
            showRightBtn = true;
            cancelListener = listener;
            return this;
        }


        /**
         * Each call creates a new dialog sharing this builder, so later setter calls still change
         * dialogs not yet shown.
         */
        public VAlertDialog creat() {
            return new VAlertDialog(mContext, this);
        }

    }

}
