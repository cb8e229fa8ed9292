/*
 * Paged response: a total count plus one page of HealthQuestion items.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class AskAndAnswerBean extends BaseBean {

    public int total;

    public List<HealthQuestion> list;
}
