/*
 * Parses the result string the Alipay client returns into resultStatus and result; a memo part is
 * split off but not kept. Null or empty input leaves both getters returning null. The split relies
 * on the key names, so a part with another key is dropped.
 */
package com.gallazo.resident.thirdSdk.alipay;

import android.text.TextUtils;

/**
 * Alipay's answer string: resultStatus={..};memo={..};result={..}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // split only before a key, so a ';' or '}' inside a value stays in it
        for (String resultParam : rawResult.split(";(?=(resultStatus|memo|result)=\\{)")) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam, "resultStatus={");
            } else if (resultParam.startsWith("result={")) {
                result = getValue(resultParam, "result={");
            }
        }
    }

    /**
     * Takes the text between the prefix and the last "}": "result={a;b}" gives "a;b", "result={}"
     * gives "", and a part with no closing brace gives null.
     */
    private String getValue(String content, String prefix) {
        int end = content.lastIndexOf("}");
        if (end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
