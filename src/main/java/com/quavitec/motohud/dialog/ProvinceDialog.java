/*
 * Shows a bottom-sheet grid of province strings. Tapping a cell reports that string to the
 * listener, then closes the dialog. The view and adapter are built in onCreate, which Dialog runs
 * on the first show, so they do not exist before then. The listener is read only at click time, so
 * it may be set before or after show().
 */
package com.quavitec.motohud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.ProvinceAdapter;
import com.quavitec.motohud.databinding.DialogProvinceSelectBinding;

/**
 * <p>
 * 车牌省份选择
 */
public class ProvinceDialog extends Dialog {
    private DialogProvinceSelectBinding mBinding;
    /**
     * Null until onCreate runs.
     */
    private ProvinceAdapter mAdapter;
    private ProvinceSelectListener listener;

    public ProvinceDialog(Context context) {
        super(context, R.style.XAlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogProvinceSelectBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mAdapter = new ProvinceAdapter(getContext());
        mBinding.gridProvince.setAdapter(mAdapter);
        mBinding.gridProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The cast relies on the adapter's items being Strings.
                    listener.onProvinceSelect((String) mAdapter.getItem(position));
                }
                // Dismisses after every pick, whether or not a listener is set.
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    /**
     * Positions the window after super.show(), which also runs onCreate the first time. Any
     * failure is only printed, leaving the default placement.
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

    /**
     * The latest listener replaces any earlier one.
     */
    public void setSelectListener(ProvinceSelectListener listener) {
        this.listener = listener;
    }

    public interface ProvinceSelectListener {
        void onProvinceSelect(String provice);
    }
}
