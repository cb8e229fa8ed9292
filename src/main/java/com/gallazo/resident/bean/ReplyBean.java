/*
 * Extends BaseBean with a single HealthAnswersBean held in detail.
 */
package com.gallazo.resident.bean;

/**
 * 回复bean
 */

public class ReplyBean extends BaseBean{

	public HealthAnswersBean detail;
}
