package com.my.target.mediation.yandex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.my.target.mediation.yandex";
    public static final String BUILD_TYPE = "release";

    public static final String MEDIATION_NETWORK = "yandex";
    public static final String YANDEX_ADAPTER_VERSION = "6.1.0.0";
}
