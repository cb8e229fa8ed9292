package com.gallazo.resident.bean;

public class SleepBeanItem {
    public String sleepId;
    public String residentsAppUserId;
    public Long mtime;
    public Long ctime;
    public int pageIndex;
    public String deepSleepTime;
    public String sleepTime;
    public String lowSleepTime;
/**
 * sleepId (String, optional): 主键
 residentsAppUserId (string): 用户ID ,
 sleepTime (string): 入睡阶段 ,
 lowSleepTime (string): 浅度睡眠 ,
 deepSleepTime (string): 深度睡眠 ,
 score (int): 分数 ,
 outBedNum (int): 离床次数 ,
 apneaTime (int): 呼吸暂停 ,
 deviceId (string): 设备id
 */
public int pageSize;

    public String deviceId;
    /**
     * Boxed, so null means no value given, unlike the int paging fields that read 0.
     */
    public Integer score;
    public Integer outBedNum;
    public Integer apneaTime;
}
