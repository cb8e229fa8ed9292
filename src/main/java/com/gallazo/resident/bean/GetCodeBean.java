/*
 * Extends BaseBean with a verification code String and a long expires value.
 */
package com.gallazo.resident.bean;

public class GetCodeBean extends BaseBean {

    public  String verificationCode;
    public  long  expires;  //间隔规定
}
