package com.galdavex.lk;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
