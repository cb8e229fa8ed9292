/*
 * One answer option of an examination question, Serializable like the rest of the examination
 * tree.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

public class ExaminationAnswerBean implements Serializable {


    /**
     * "humanExaminationQuestionId": ↩↪"0cdb3dd8-5822-4d2b-8414-8823c5b5460f",
     * "humanExaminationQuestionId": "3719f192-7e84-410e-b11e-f3450790e7f0",
     * "humanQuestionId": "7f2370d0-0be5-4dc7-af4d-65117849dd95",
     * "answerId": "97addecb-3fb9-4133-8f07-650c695751b4",
     * "answerType": "OPTIONS",
     * "answerContent": "发生障碍，但仍可完成所承担的任务",
     * "score": 3,
     * "answerOrder": 3,
     * "ctime": 1500426304854,
     * "mtime": 1500426304854
     */

    public boolean isSelected;
    /**
     * isSelected is not among the sample keys and starts false, so it holds selection state kept
     * beside the received fields.
     */
    public String examinationQuestionId;
    public String examinationAnswerId;
    public String questionId;
    public String answerId;
    /**
     * score is a float, so fractional scores are kept. ctime and mtime are String in this class.
     */
    public float score;
    public int answerOrder;
    public String answerType;
    public String answerContent;
    public String ctime;
    public String mtime;

}
