// Small replacement for the Alibaba Baichuan trade SDK, which no registry serves (plain stand-in).
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
