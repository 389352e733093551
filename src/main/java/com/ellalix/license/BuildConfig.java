package com.ellalix.license;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
