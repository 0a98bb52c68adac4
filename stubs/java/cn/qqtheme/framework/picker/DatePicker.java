/* Stand-in for AndroidPicker (not served by the registry): a year/month/day picker dialog (three NumberPickers) limited to the range it is given, reporting each scroll to OnWheelListener and the confirmed zero-padded date to OnYearMonthDayPickListener. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear = 1970, selectedMonth = 1, selectedDay = 1;
    private boolean useWeight;
    private boolean resetWhileWheel = true;
    private String[] labels = {"年", "月", "日"};
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private NumberPicker yearView, monthView, dayView;

    /**
     * Only the year-month-day wheels are built; AndroidPicker's DatePicker also takes a mode for
     * year-month or month-day pickers.
     */
    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        labels = new String[]{yearLabel, monthLabel, dayLabel};
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        refresh();
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
        refresh();
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        refresh();
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return twoDigits(selectedMonth);
    }

    public String getSelectedDay() {
        return twoDigits(selectedDay);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        yearView = makeWheel();
        monthView = makeWheel();
        dayView = makeWheel();
        monthView.setFormatter(DatePicker::twoDigits);
        dayView.setFormatter(DatePicker::twoDigits);
        NumberPicker[] wheels = {yearView, monthView, dayView};
        for (int i = 0; i < wheels.length; i++) {
            layout.addView(wheels[i], useWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (labels[i] != null && labels[i].length() > 0) {
                TextView label = new TextView(activity);
                label.setText(labels[i]);
                label.setTextColor(textColor);
                label.setTextSize(textSize);
                layout.addView(label);
            }
        }
        refresh();
        yearView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedYear = newVal;
            if (resetWhileWheel) {
                selectedMonth = 1;
                selectedDay = 1;
            }
            refresh();
            if (onWheelListener != null) {
                onWheelListener.onYearWheeled(newVal - picker.getMinValue(), getSelectedYear());
            }
        });
        monthView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedMonth = newVal;
            if (resetWhileWheel) {
                selectedDay = 1;
            }
            refresh();
            if (onWheelListener != null) {
                onWheelListener.onMonthWheeled(newVal - picker.getMinValue(), getSelectedMonth());
            }
        });
        dayView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedDay = newVal;
            if (onWheelListener != null) {
                onWheelListener.onDayWheeled(newVal - picker.getMinValue(), getSelectedDay());
            }
        });
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    private void refresh() {
        selectedYear = clamp(selectedYear, startYear, endYear);
        int minMonth = selectedYear == startYear ? startMonth : 1;
        int maxMonth = selectedYear == endYear ? endMonth : 12;
        selectedMonth = clamp(selectedMonth, minMonth, maxMonth);
        int minDay = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int maxDay = daysInMonth(selectedYear, selectedMonth);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            maxDay = Math.min(maxDay, endDay);
        }
        selectedDay = clamp(selectedDay, minDay, maxDay);
        if (yearView != null) {
            setWheelRange(yearView, startYear, endYear, selectedYear);
            setWheelRange(monthView, minMonth, maxMonth, selectedMonth);
            setWheelRange(dayView, minDay, maxDay, selectedDay);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
