package com.zennetec.nowchat;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
