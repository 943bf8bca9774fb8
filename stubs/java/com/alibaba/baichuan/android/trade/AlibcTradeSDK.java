// Small replacement for the Alibaba Baichuan trade SDK, which no registry serves.
// This is a plain stand-in: the vendor service cannot be had here, so init reports success and
// the option setters do nothing.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    private AlibcTradeSDK() {
    }

    /** Reports success asynchronously on the main thread. */
    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void setShouldUseAlipay(boolean value) {
    }

    public static void setSyncForTaoke(boolean value) {
    }

    public static void setForceH5(boolean value) {
    }
}
