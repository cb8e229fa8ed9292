/*
 * Serializable holder for one message: ids, type, content, sender and recipient, read and delete
 * flags, and a relation id with its type fields; ctime is a String.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

public class MstMessageBean implements Serializable {
    public String messageId;
    public String messageClassifyId;
    public String type;
    public String content;
    public String senderId;
    public String recipientId;
    public String isRead;
    public String ctime;
    public String isDelete;
    public String relationId;
    public String relationType;
    public String relationTypeName;
}
