/*
 * Declares a class with no fields and no methods.
 */
package com.gallazo.resident.core.main.HealthContrl.Psychological;

public class TblExaminationResult {

}
