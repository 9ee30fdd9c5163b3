package com.zennetec.mobilesky.utils;

/**
 * App-wide holder of UI state, one instance per graph (AppModule.createUiStateHolder builds it
 * with no arguments). No caller reads members from it yet.
 */
public class UiStateHolder {
}
