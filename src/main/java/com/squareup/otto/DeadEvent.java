/*
 * Immutable pair of an event object and the object it is associated with, both fixed at
 * construction.
 */
package com.squareup.otto;

public class DeadEvent {

  public final Object source;

  public final Object event;

  public DeadEvent(Object source, Object event) {
    this.source = source;
    this.event = event;
  }

}
