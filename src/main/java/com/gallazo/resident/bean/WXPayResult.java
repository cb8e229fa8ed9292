/*
 * Prepay id, result code and message returned by a payment request.
 */
package com.gallazo.resident.bean;

public class WXPayResult {
    public String prepayId;
    public String message;
    public String resultCode;
}
