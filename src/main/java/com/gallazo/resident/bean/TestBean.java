/*
 * One question: its title, answer options, chosen answer id and question id.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class TestBean extends BaseBean {
    public String test_title;
    public List<ExaminationAnswerBean> test_content;
    public String select_answerId;
    public String miaoshu;
    public String examinationQuestionId;
}
