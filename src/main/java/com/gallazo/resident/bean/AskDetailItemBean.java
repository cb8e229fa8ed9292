/*
 * Holds one health question together with its answers as HealthAnswersBean. answerCount is a
 * separate Integer that is null when absent. Nothing here keeps it equal to answers.size(), so
 * code should read whichever one it actually means.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class AskDetailItemBean {

    /**
     * healthQuestionId : e9f71fdb-6e07-4e46-b452-ee3b72f7ddc3
     * residentsAppUserId : 1e70466a-84d4-4596-a83f-087518be7a6c
     * ctime : 1518493720000
     * mtime : 1518493720000
     * content : 我感觉最近脾气不好
     * answerCount : 3
     * pageIndex : 1
     * pageSize : 10
     * answers : [{"healthAnswerId":"0738ff54-e085-4dcd-9dd9-ae1722f981e3","healthQuestionId":"e9f71fdb-6e07-4e46-b452-ee3b72f7ddc3","doctorAppUserId":"DEFAULT","ctime":1518618028000,"mtime":1518618028000,"content":"暂无医生能为您解答","nickName":"暂无","doctor":null,"service":{"serviceId":"b6e9a741-d59e-41c6-8388-d1405293008c","serviceName":"暂无","doctorAppUserId":"DEFAULT","residentAppUserId":"1e70466a-84d4-4596-a83f-087518be7a6c","ctime":1518493728000,"mtime":1518650428000}},{"healthAnswerId":"90af0160-1ff6-4746-9fe6-4bfbdd0584aa","healthQuestionId":"e9f71fdb-6e07-4e46-b452-ee3b72f7ddc3","doctorAppUserId":"DEFAULT","ctime":1518587708000,"mtime":1518587708000,"content":"怎么找不到你","nickName":"暂无","doctor":null,"service":{"serviceId":"b6e9a741-d59e-41c6-8388-d1405293008c","serviceName":"暂无","doctorAppUserId":"DEFAULT","residentAppUserId":"1e70466a-84d4-4596-a83f-087518be7a6c","ctime":1518493728000,"mtime":1518650428000}},{"healthAnswerId":"5faa21c7-ec78-4b2c-bb4e-40e5f4f48883","healthQuestionId":"e9f71fdb-6e07-4e46-b452-ee3b72f7ddc3","doctorAppUserId":"DEFAULT","ctime":1518586805000,"mtime":1518586805000,"content":"你似乎是不存在了","nickName":"暂无","doctor":null,"service":{"serviceId":"b6e9a741-d59e-41c6-8388-d1405293008c","serviceName":"暂无","doctorAppUserId":"DEFAULT","residentAppUserId":"1e70466a-84d4-4596-a83f-087518be7a6c","ctime":1518493728000,"mtime":1518650428000}}]
     */

    public String healthQuestionId;
    public String residentsAppUserId;
    /**
     * ctime and mtime are primitive long, so a missing value reads 0 rather than null.
     */
    public long ctime;
    public long mtime;
    public String content;
    public Integer answerCount;
    /**
     * pageIndex and pageSize are int and read 0 when absent.
     */
    public int pageIndex;
    public int pageSize;
    /**
     * Stays null when the field is absent, so check it before iterating; a null list and an empty
     * list are different cases.
     */
    public List<HealthAnswersBean> answers;
}
