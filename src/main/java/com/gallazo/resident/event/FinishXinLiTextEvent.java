package com.gallazo.resident.event;

/**
 * Plain holder of one String, userExaminationId, null until a sender sets it.
 */
public class FinishXinLiTextEvent {
    public String userExaminationId;
}
