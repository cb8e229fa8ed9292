/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.gallazo.resident.bean;

public class GoDrServiceEvent {
}
