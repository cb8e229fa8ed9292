/*
 * Serializable holder of resident and user ids, a delete flag and String timestamps.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

public class Resident  implements Serializable {
	public String residentsId;
	public String appUserId;
	public String isDeleted;
	public String ctime;
	public String mtime;
}
