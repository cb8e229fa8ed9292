/*
 * Serializable holder for a label: id, name, title, two color Strings, doctor id, timestamps and
 * an isSelect boolean that defaults to false.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

public class LableBean implements Serializable {
	public String labelId;
	public String labelName;
	public String title;
	public String labelColor;
	public String doctorAppUserId;
	public String ctime;
	public String mtime;
	public String color;
	public boolean isSelect;
}
