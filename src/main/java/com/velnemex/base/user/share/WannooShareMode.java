/*
 * Share targets; the constants carry no data of their own.
 */
package com.velnemex.base.user.share;

/**
 * 分享到哪里
 */
public enum WannooShareMode {
    WECHAT, WECHAT_MOMENTS, OTHER
}
