/*
 * Checks IdcardValidator.is18Idcard on valid numbers, one with each case of a final X, and on
 * numbers with a bad check digit, region, date, length or character, or null.
 */
package com.zentaria.androiddvllibrary.utils.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IdcardValidatorTest {

    @Test
    public void checksRegionBirthDateAndCheckDigit() {
        IdcardValidator validator = new IdcardValidator();
        assertTrue(validator.is18Idcard("430104198503120010"));
        assertTrue(validator.is18Idcard("11010519491231002X"));
        // A lower-case x is accepted like X.
        assertTrue(validator.is18Idcard("11010519491231002x"));
        assertTrue(validator.is18Idcard("440304200002291236"));
        // check digit, region, impossible and future dates, length, letters
        assertFalse(validator.is18Idcard("430104198503120017"));
        assertFalse(validator.is18Idcard("99010419850312001X"));
        assertFalse(validator.is18Idcard("440304199002291230"));
        assertFalse(validator.is18Idcard("430104299003120017"));
        assertFalse(validator.is18Idcard("43010419850312001"));
        assertFalse(validator.is18Idcard("43010419850312001A"));
        // Null is expected to give false, not to throw.
        assertFalse(validator.is18Idcard(null));
    }
}
