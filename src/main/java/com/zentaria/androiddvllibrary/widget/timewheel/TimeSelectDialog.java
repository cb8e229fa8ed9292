/*
 * Shows four number wheels for year, month, day and morning/afternoon, starting from a given
 * calendar, and builds the text from the wheel values on confirm. Year and month changes reset the
 * day wheel's upper bound to the length of the chosen month. The cancel button only dismisses. The
 * confirm button formats the text, calls the before-confirm listener, dismisses, and then calls
 * the dismiss listener.
 */
package com.zentaria.androiddvllibrary.widget.timewheel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.zentaria.androiddvllibrary.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 滚轮选择 年-月-日 和 上午/下午，确定后得到 "yyyy-MM-dd 上午" 这样的文字
 */
public class TimeSelectDialog extends Dialog {

    private static final String[] HALF_DAYS = {"上午", "下午"};

    public interface BeforeConfirmListener {
        /** 点确定时、关闭前调用 */
        void onConfirmClick(String time);
    }

    public interface DialogDismissListener {
        /** 确定关闭后调用 */
        void onTimeSelect(String time);
    }

    private final NumberPicker mNpYear;
    private final NumberPicker mNpMonth;
    private final NumberPicker mNpDay;
    private final NumberPicker mNpHalfDay;

    private BeforeConfirmListener mBeforeConfirmListener;
    private DialogDismissListener mDialogDismissListener;

    /**
     * @param type 选择的内容，5 为年月日加上午/下午（唯一的模式）
     * @param initial 初始选中的日期，上午/下午按它的小时
     */
    public TimeSelectDialog(Context context, int type, int startYear, int endYear, Calendar initial) {
        super(context, R.style.LibDialog);
        setContentView(R.layout.lib_dialog_time_select);
        mNpYear = (NumberPicker) findViewById(R.id.lib_np_year);
        mNpMonth = (NumberPicker) findViewById(R.id.lib_np_month);
        mNpDay = (NumberPicker) findViewById(R.id.lib_np_day);
        mNpHalfDay = (NumberPicker) findViewById(R.id.lib_np_half_day);

        mNpYear.setMinValue(startYear);
        mNpYear.setMaxValue(endYear);
        // The initial year is clamped into the range; for example, 2030 with a range of 2000 to
        // 2025 selects 2025.
        mNpYear.setValue(Math.min(Math.max(initial.get(Calendar.YEAR), startYear), endYear));
        mNpMonth.setMinValue(1);
        mNpMonth.setMaxValue(12);
        // Calendar months run from 0, while the wheel runs from 1.
        mNpMonth.setValue(initial.get(Calendar.MONTH) + 1);
        mNpDay.setMinValue(1);
        updateDayMax();
        // Clamping matters when the year was moved: an initial 2024-02-29 with endYear 2023 lands
        // in a 28-day February, so day 28 is chosen.
        mNpDay.setValue(Math.min(initial.get(Calendar.DAY_OF_MONTH), mNpDay.getMaxValue()));
        mNpHalfDay.setMinValue(0);
        mNpHalfDay.setMaxValue(1);
        mNpHalfDay.setDisplayedValues(HALF_DAYS);
        // Hours 0 to 11 select index 0 of HALF_DAYS, and hours 12 to 23 select index 1.
        mNpHalfDay.setValue(initial.get(Calendar.HOUR_OF_DAY) < 12 ? 0 : 1);

        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayMax();
            }
        };
        mNpYear.setOnValueChangedListener(monthChanged);
        // The day wheel has no listener, since changing the day never changes the month's length.
        mNpMonth.setOnValueChangedListener(monthChanged);

        findViewById(R.id.lib_tv_dialog_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.lib_tv_dialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public void setBeforeConfirmListener(BeforeConfirmListener listener) {
        mBeforeConfirmListener = listener;
    }

    public void setDialogDismissListener(DialogDismissListener listener) {
        mDialogDismissListener = listener;
    }

    /** 当月天数 */
    private void updateDayMax() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Setting day 1 keeps the calendar from rolling into the next month before the maximum is
        // read; for example, February 2023 gives 28.
        c.set(mNpYear.getValue(), mNpMonth.getValue() - 1, 1);
        // NumberPicker pulls a selected value above the new maximum down to it, so day 31 becomes
        // 30 when the month switches to April.
        mNpDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void confirm() {
        // For example, year 2024, month 3, day 5 and index 0 give "2024-03-05 上午".
        String time = String.format(Locale.CHINA, "%04d-%02d-%02d %s", mNpYear.getValue(), mNpMonth.getValue(),
                mNpDay.getValue(), HALF_DAYS[mNpHalfDay.getValue()]);
        if (mBeforeConfirmListener != null) {
            mBeforeConfirmListener.onConfirmClick(time);
        }
        dismiss();
        // 确定前的回调里可能才设置关闭的回调
        if (mDialogDismissListener != null) {
            mDialogDismissListener.onTimeSelect(time);
        }
    }
}
