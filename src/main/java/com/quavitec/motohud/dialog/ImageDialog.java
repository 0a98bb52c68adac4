/*
 * Shows a two-button bottom sheet with a cancel button. The view is inflated in the constructor,
 * so callers may set button text and listeners before or after show().
 */
package com.quavitec.motohud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavitec.motohud.R;
import com.quavitec.motohud.databinding.ModleDialogIamgeBinding;

/**
 * <p>
 * 底部两项选择框（相册/拍照，也用于定位/选择城市、男/女）
 * 调用方在 show() 之后才设置按钮，所以视图在构造时就已创建
 */
public class ImageDialog extends Dialog {
    private ModleDialogIamgeBinding mBinding;

    public ImageDialog(Context context) {
        // Cancel always dismisses. The two action buttons run only the caller's listener, so that
        // listener must dismiss the dialog if needed.
        super(context, R.style.XAlertDialogStyle);
        mBinding = ModleDialogIamgeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(true);
        mBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Gravity and full width are applied after super.show(), once the window is shown. Any failure
     * is only printed, leaving the default placement.
     */
    @Override
    public void show() {
        super.show();
        try {
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAlbumButton(View.OnClickListener listener) {
        mBinding.btnSelectPictureAlbum.setOnClickListener(listener);
    }

    /**
     * textRes is a string resource id, which replaces the button's default text.
     */
    public void setAlbumButton(int textRes, View.OnClickListener listener) {
        mBinding.btnSelectPictureAlbum.setText(textRes);
        mBinding.btnSelectPictureAlbum.setOnClickListener(listener);
    }

    public void setTakeButton(View.OnClickListener listener) {
        mBinding.btnSelectPictureTake.setOnClickListener(listener);
    }

    /**
     * Same as the album variant, applied to the second button.
     */
    public void setTakeButton(int textRes, View.OnClickListener listener) {
        mBinding.btnSelectPictureTake.setText(textRes);
        mBinding.btnSelectPictureTake.setOnClickListener(listener);
    }
}
