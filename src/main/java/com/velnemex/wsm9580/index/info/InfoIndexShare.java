package com.velnemex.wsm9580.index.info;

/**
 * 首页分享
 */
public class InfoIndexShare {
}
