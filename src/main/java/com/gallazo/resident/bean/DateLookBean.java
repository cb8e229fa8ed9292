/*
 * Response wrapper carrying one DateLookDetailBean as detail. That object gathers the latest,
 * previous, minimum and maximum readings of several measures together with their thresholds.
 * detail and every entry inside it are object references, so any of them is null when the response
 * leaves it out. Each one needs its own null check before its fields are read, and a null detail
 * means none of the entries are available.
 */
package com.gallazo.resident.bean;

public class DateLookBean extends BaseBean{


    /**
     * detail : {"lastBloodOxygen":{"type":"TESTING","bloodOxygen":0,"measureTime":1521446400000},"maxFastingBloodGlucose":{"type":"FASTING","bloodSugar":0,"measureTime":1521446400000},"maxPostprandialBloodSugar":{"type":"RANDOM","bloodSugar":0,"measureTime":1521446400000},"minPostprandialBloodSugar":{"type":"RANDOM","bloodSugar":0,"measureTime":1521446400000},"thresholdBloodGlucose":{"max":10,"min":4},"lastPostprandialBloodSugar":{"type":"TESTING","bloodSugar":0,"measureTime":1521446400000},"thresholdBloodPressure":{"max":0,"min":0},"previousBloodOxygen":{"type":"TESTING","bloodOxygen":0,"measureTime":1521446400000},"lastBloodPressure":{"type":"TESTING","systolicBloodPressure":0,"diastolicBloodPressure":0,"heartRate":0,"measureTime":1521446400000},"maxBloodOxygen":{"type":"TESTING","bloodOxygen":0,"measureTime":1521446400000},"previousFastingBloodGlucose":{"type":"TESTING","bloodSugar":0,"measureTime":1521446400000},"thresholdBloodOxygen":{"max":100,"min":40},"previousBloodPressure":{"type":"TESTING","systolicBloodPressure":0,"diastolicBloodPressure":0,"heartRate":0,"measureTime":1521446400000},"previousPostprandialBloodSugar":{"type":"TESTING","bloodSugar":0,"measureTime":1521446400000},"minBloodOxygen":{"type":"TESTING","bloodOxygen":0,"measureTime":1521446400000},"maxBloodPressure":{"type":"TESTING","systolicBloodPressure":0,"diastolicBloodPressure":0,"heartRate":0,"measureTime":1521446400000},"lastFastingBloodGlucose":{"type":"TESTING","bloodSugar":0,"measureTime":1521446400000},"minFastingBloodGlucose":{"type":"FASTING","bloodSugar":0,"measureTime":1521446400000},"minBloodPressure":{"type":"TESTING","systolicBloodPressure":0,"diastolicBloodPressure":0,"heartRate":0,"measureTime":1521446400000}}
     */

    public DateLookDetailBean detail;
}
