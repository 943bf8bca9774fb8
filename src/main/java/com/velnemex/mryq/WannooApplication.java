package com.velnemex.mryq;

import com.velnemex.base.BaseApplication;

/**
 * The application: BaseApplication leaves init to its subclass.
 */
public class WannooApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }
}
