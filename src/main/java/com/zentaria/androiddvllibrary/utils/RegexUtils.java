/*
 * Tests whether a whole string matches a regex; a null input gives false, and the pattern is
 * compiled on every call.
 */
package com.zentaria.androiddvllibrary.utils;

import java.util.regex.Pattern;

/**
 * 正则
 */
public class RegexUtils {

    /**
     * input整体是否匹配regex
     */
    public static boolean isMatch(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
