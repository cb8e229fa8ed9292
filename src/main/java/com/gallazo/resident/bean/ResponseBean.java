package com.gallazo.resident.bean;

/**
 * 返回数据bean
 */
public class ResponseBean {

	/**
	 * Primitive int, so an absent status reads as 0.
	 */
	public int status; //状态码
	public String message; //提示信息
}
