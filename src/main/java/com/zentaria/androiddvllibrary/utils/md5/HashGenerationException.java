/*
 * Checked exception that wraps the underlying cause when a digest cannot be computed.
 */
package com.zentaria.androiddvllibrary.utils.md5;

/**
 * 生成摘要失败
 */
public class HashGenerationException extends Exception {

    public HashGenerationException(String message, Throwable cause) {
        super(message, cause);
    }
}
