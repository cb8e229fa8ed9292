/*
 * Gathers summary readings by measure. Blood pressure, fasting blood sugar, postprandial blood
 * sugar and blood oxygen each have last, previous, minimum and maximum entries; sleep has only
 * last and previous. Thresholds are separate objects for blood pressure, blood glucose and blood
 * oxygen, and there is a single glucose threshold beside both sugar kinds. Entries reuse the
 * list-item beans PressureDataListBeanItem, BloodSugerDataListBeanItem, SleepBeanItem and
 * BloodOxyDataListBeanItem, so each entry carries the full field set of its list type.
 */
package com.gallazo.resident.bean;

public class DateLookDetailBean
{

    /**
     * "thresholdBloodPressure": {    ①阈值血压
     * "min": 0,
     * "max": 10},
     */
    public PressureDataListBeanItem lastBloodPressure;
    public ThresholdBloodPressureBean thresholdBloodPressure;
    public PressureDataListBeanItem minBloodPressure;
    public PressureDataListBeanItem maxBloodPressure;
    public PressureDataListBeanItem previousBloodPressure;


    /**
     * "maxFastingBloodGlucose": {     ①最大空腹血糖
     * "type": "*",
     * "bloodSugar": 17.15,
     * "measureTime": 1518171111000
     * },
     */
    public BloodSugerDataListBeanItem lastFastingBloodGlucose;
    public BloodSugerDataListBeanItem maxFastingBloodGlucose;
    public BloodSugerDataListBeanItem minFastingBloodGlucose;
    public BloodSugerDataListBeanItem previousFastingBloodGlucose;
    /**
     * "maxPostprandialBloodSugar": {   ①最大餐后血糖
     * "type": "FASTING",
     * "bloodSugar": 0,
     * "measureTime": 1518786000000
     * },
     */
    public BloodSugerDataListBeanItem previousPostprandialBloodSugar;
    public BloodSugerDataListBeanItem lastPostprandialBloodSugar;
    public BloodSugerDataListBeanItem maxPostprandialBloodSugar;
    public BloodSugerDataListBeanItem minPostprandialBloodSugar;

    /**
     * "thresholdBloodGlucose": {    ①阈值血糖
     * "min": 0,
     * "max": 10
     * },
     */
    public ThresholdBloodGlucoseBean thresholdBloodGlucose;


    /**
     * "lastSleep": {        ① 上此睡眠（标准+深度）
     * "type": "MANUAL",
     * "effectiveSleep": 540,
     * "measureTime": 1518535200000,
     * "deepSleep": 0,
     * "totalTimeInBed": 540,
     * "totalSleep": 300
     * },
     */
    public SleepBeanItem previousSleep;
    public SleepBeanItem lastSleep;

    /**
     * "lastBloodOxygen": {      ① 上次血氧
     * "type": "TESTING",
     * "bloodOxygen": 92,
     * "measureTime": 1518760605000
     * },
     */
    public BloodOxyDataListBeanItem previousBloodOxygen;
    public BloodOxyDataListBeanItem lastBloodOxygen;
    public BloodOxyDataListBeanItem maxBloodOxygen;

    /**
     * "thresholdBloodOxygen": {     ① 阈值血氧
     * "min": 40,
     * "max": 100
     * },
     */
    public ThresholdBloodOxygenBean thresholdBloodOxygen;
    public BloodOxyDataListBeanItem minBloodOxygen;

    /**
     * pageIndex and pageSize are int, so they read 0 when absent.
     */
    public int pageIndex;
    public int pageSize;

}
