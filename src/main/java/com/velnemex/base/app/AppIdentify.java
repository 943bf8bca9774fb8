package com.velnemex.base.app;

/**
 * The white-label builds: the app id of each is the constant's own name, and its package name is
 * com.velnemex.<name>.
 */
public enum AppIdentify {
    funny, juhuitong, miaotong, tibei, bkd, hctx, weizhifu, byht, yyquan, maiqj, rryk, youwx, xfsh,
    luqijiu, wyc, ganbei, jbsc, maibic, wujiuba, yxzc, lenn, tynb, daxuec;

    public String getAppId() {
        return name();
    }

    public String getPackageName() {
        return "com.velnemex." + name();
    }
}
