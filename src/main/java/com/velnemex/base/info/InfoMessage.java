/*
 * One message entry with its title, content, send time and read flag, all kept as strings.
 */
package com.velnemex.base.info;

/**
 * 消息
 */
public class InfoMessage {

    private String title;
    private String content;
    /**
     * ToolsTime's php methods multiply this seconds value by 1000 before formatting it.
     */
    private String add_time;//php 时间戳（秒）
    private String is_read;//1: 已读

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getIs_read() {
        return is_read;
    }
}
