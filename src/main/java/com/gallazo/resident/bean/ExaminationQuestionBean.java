/*
 * One question with its order, code, category and answer options. It carries scaleId and
 * examinationScaleId, the same two id fields ExaminationScaleBean has. questionOrder is int and
 * reads 0 when absent. answers is null when absent, so check it before iterating.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;
import java.util.List;

public class ExaminationQuestionBean implements Serializable {
    /**
     * "humanExaminationQuestionId": "0cdb3dd8-5822-4d2b-8414-8823c5b5460f",
     * "humanExaminationScaleId": "cbd6d610-6681-4c76-a79d-1e17eadb9abb",
     * "humanScaleId": "90949741-ab12-4ce9-b969-2bdd40fe52c6",
     * "humanQuestionId": "7f2370d0-0be5-4dc7-af4d-65117849dd95",
     * "questionContent": "脉搏",
     * "questionOrder": 1,
     * "questionCode": "7f2370d0-0be5-4dc7-af4d-65117849dd95",
     * "questionCategory": "SINGLEOPTION",
     * "ctime": 1500426304854,
     * "mtime": 1500426304854,
     * "answers": []
     */

    public String scaleId;
    public String examinationScaleId;
    public String examinationQuestionId;
    public String questionId;
    public String questionContent;
    public int questionOrder;
    public String questionCode;
    public String questionCategory;
    public String ctime;
    public String mtime;
    public List<ExaminationAnswerBean> answers;
}
