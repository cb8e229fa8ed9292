/*
 * One dictionary entry, and every field, sequence and both times included, is a String.
 * AppUserBean keeps a list of these in peoples, and both classes are Serializable.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

public class DictionaryBean implements Serializable{

    /**
     * "dictionaryId": "ed073938-a02b-4bd7-acf3-8354600db8ce","name": "家庭成员","type": "人","parentId": "fc635708-eea9-4723-adbd-f54ed616af6a",
     * "value": "女儿","remark": "描叙","sequence": "0","ctime": "1495852048688","mtime": "1495852048688"
     */

    public String dictionaryId;
    public String name;
    public String type;
    public String parentId;
    public String value;
    public String remark;
    public String sequence;
    public String ctime;
    public String mtime;
}
