package com.velnemex.wsm9580.index.info;

/**
 * 首页浮标广告
 */
public class InfoIndexFloatad {
}
