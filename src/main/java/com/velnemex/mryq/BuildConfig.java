package com.velnemex.mryq;

/**
 * Build constants, read by Tools.init.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String FLAVOR = "mryq";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
