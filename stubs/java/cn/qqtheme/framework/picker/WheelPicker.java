/* Stand-in for AndroidPicker (not served by the registry): a bottom dialog with a cancel / title / confirm bar above the wheels a subclass supplies, styled by the setters the code calls. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Is itself a Dialog, whereas AndroidPicker's pickers hold one inside a popup base class, so every
 * Dialog method is reachable here.
 */
public abstract class WheelPicker extends Dialog {
    protected final Activity activity;
    protected boolean cycleDisable = true;
    protected int textSize = 16;
    protected int textColor = Color.BLACK;
    private int submitTextSize = 16;
    private int cancelTextSize = 16;
    private int titleTextSize = 16;
    private int submitTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int topBackgroundColor = Color.WHITE;
    private int topLineColor = Color.LTGRAY;
    private int topPadding;
    private CharSequence titleText = "";
    private TextView titleView;

    public WheelPicker(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** The wheels keep NumberPicker's own divider, so this changes nothing. */
    public void setDividerColor(int dividerColor) {
    }

    public void setSubmitTextSize(int size) {
        submitTextSize = size;
    }

    public void setCancelTextSize(int size) {
        cancelTextSize = size;
    }

    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTopPadding(int px) {
        topPadding = px;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        int side = topPadding > 0 ? topPadding : 20;
        top.setPadding(side, topPadding, side, topPadding);
        TextView cancel = makeText("取消", cancelTextSize, cancelTextColor);
        cancel.setOnClickListener(v -> dismiss());
        titleView = makeText(titleText, titleTextSize, textColor);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = makeText("确定", submitTextSize, submitTextColor);
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView makeText(CharSequence text, int sizeSp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color);
        tv.setPadding(20, 20, 20, 20);
        return tv;
    }

    /**
     * Each wheel is Android's NumberPicker, not AndroidPicker's own WheelView; the text colour and
     * size set here use NumberPicker methods from API 29 on.
     */
    protected NumberPicker makeWheel() {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setTextColor(textColor);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
        return picker;
    }

    protected void setWheelRange(NumberPicker picker, int min, int max, int value) {
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setValue(value);
        picker.setWrapSelectorWheel(!cycleDisable);
    }
}
