/*
 * Response wrapper whose payload is a single String id.
 */
package com.gallazo.resident.bean;

public class DateBean  extends BaseBean{

    /**
     * id : 784d01d0-7e5d-4289-83fd-87cb639f66a0
     */

    public String id;
}
