/*
 * Groups three TextViews with one long date value.
 */
package com.gallazo.resident.bean;

import android.widget.TextView;

public class DrWorkTimeDetail {
    public TextView tvCurrrentTiem;
    public TextView tvAm;
    public TextView tvPm;
    public long date;
}
