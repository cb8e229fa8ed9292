/*
 * Declares another empty class, so an instance signals only by its type and carries no data.
 */
package com.gallazo.doctor.eventbus;

public class MyMessageReadEvent {
}
