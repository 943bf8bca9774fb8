/*
 * Defines the single result code that pages return for success; isSuccess accepts only that exact
 * value.
 */
package com.velnemex.base.tools.skip;

/**
 * 页面返回结果
 */
public class SkipResult {

    public static final int SUCCESS = 523;

    public static boolean isSuccess(int resultCode) {
        return resultCode == SUCCESS;
    }
}
