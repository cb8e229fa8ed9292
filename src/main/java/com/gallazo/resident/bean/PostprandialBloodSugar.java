/*
 * Holds one reading as an int bloodSugar, a String dataSource and a long measureTime.
 */
package com.gallazo.resident.bean;

/**
 * 服药后血糖列表item
 */

public class PostprandialBloodSugar {

    public int bloodSugar;
    public String dataSource;
    public long measureTime;
}
