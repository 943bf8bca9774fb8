/*
 * The way a share ended, as one of three values.
 */
package com.velnemex.share;

/**
 * 分享的结果
 */
public enum ShareResult {
    OK, FAILED, ERROR
}
