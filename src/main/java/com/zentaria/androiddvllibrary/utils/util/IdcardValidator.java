/*
 * Checks an 18-character ID number in four steps that stop at the first failure: shape, region
 * prefix, birth date, and a weighted checksum over the first 17 digits. The static tables hold the
 * accepted prefixes, the weights, and the check characters indexed by the sum modulo 11.
 */
package com.zentaria.androiddvllibrary.utils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18位身份证号校验：地区码、出生日期、校验码
 */
public class IdcardValidator {

    /** 省级行政区代码 */
    private static final String[] PROVINCES = {
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91"};
    /** 前17位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和模11对应的校验码 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean is18Idcard(String idcard) {
        // The regex guarantees 17 digits followed by a digit or an X in either case, so the later
        // substrings and digit arithmetic stay in range.
        if (idcard == null || !idcard.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        if (!isProvince(idcard.substring(0, 2))) {
            return false;
        }
        // Zero-based positions 6 to 13 hold the birth date as yyyyMMdd.
        if (!isBirthDate(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be X or x.
        // The weights add up to 100, so the sum is at most 900 and cannot overflow.
        return Character.toUpperCase(idcard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    private boolean isProvince(String code) {
        for (String p : PROVINCES) {
            if (p.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** yyyyMMdd是真实日期，不早于1900年，不晚于今天 */
    private boolean isBirthDate(String birth) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as 20230230 instead of rolling them
        // into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            return Integer.parseInt(birth.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
