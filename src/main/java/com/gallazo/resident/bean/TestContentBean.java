/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.gallazo.resident.bean;

public class TestContentBean {
}
