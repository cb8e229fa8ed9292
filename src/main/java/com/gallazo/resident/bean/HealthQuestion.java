/*
 * Holds one question with its answers list and an Integer answerCount, plus resident id and paging
 * fields; nothing here ties answerCount to answers.size().
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 问题bean
 */

public class HealthQuestion {
	public String healthQuestionId;
	public String content;
	public Long ctime;
	public Long mtime;
	public Integer answerCount;
	public List<HealthAnswersBean> answers;
	public String residentsAppUserId;
	public int pageIndex;
	public int pageSize;
}
