package com.velnemex.base.enu;

/**
 * 列表底部“更多”的状态
 */
public enum EnumListMore {
    /** 没有更多 */
    NONE,
    /** 加载中 */
    LOADING,
    /** 加载失败，点击重试 */
    ERROR,
    /** 加载完成，还有更多 */
    SUCCEED
}
