/*
 * Row kinds of the grid personal center; the ordinal is the view type and indexes the layout
 * array.
 */
package com.velnemex.mine.adapter.index2;

/**
 * 个人中心（网格版）条目类型：用户头部、网格按钮、整行按钮；序号即 viewType
 */
public enum EnumMineIndex2ItemMode {
    USER, GRID, LIST
}
