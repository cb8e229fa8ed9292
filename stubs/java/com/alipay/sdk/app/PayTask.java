// Stands in for: Alipay's PayTask. Kind: plain stand-in of a billing service; a payment answers unpaid.
// The answer is Alipay's result string: resultStatus={6001} (the user cancelled) unless test code says paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Test code only: when true, pay answers resultStatus={9000} (paid). */
    public static boolean sTestAnswerPaid = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (sTestAnswerPaid) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
