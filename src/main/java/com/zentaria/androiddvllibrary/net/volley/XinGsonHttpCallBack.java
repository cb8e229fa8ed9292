package com.zentaria.androiddvllibrary.net.volley;

/**
 * GET请求的回调，在主线程执行
 */
public abstract class XinGsonHttpCallBack<T> {

    /**
     * @param result 解析后的bean
     * @param response 服务器返回的原始json
     */
    public abstract void onSuccess(T result, String response);

    /**
     * @param errno 状态码（网络或解析失败为-1）
     * @param errormsg 提示信息
     */
    public abstract void onFail(int errno, String errormsg);
}
