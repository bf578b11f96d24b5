package com.valrania.driver;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "com.valrania.driver";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "driver";
    public final static int VERSION_CODE = 1045;
    public final static String VERSION_NAME = "1.0.45";
}
