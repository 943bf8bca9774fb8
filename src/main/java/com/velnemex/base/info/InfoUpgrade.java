/*
 * Read-only holder for the newest version's code, name, download address and update notes. No
 * field has a setter.
 */
package com.velnemex.base.info;

/**
 * 最新版本：版本号、版本名、下载链接、更新说明
 */
public class InfoUpgrade {
    private int version_code;
    private String version_name;
    private String url;
    private String content;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
