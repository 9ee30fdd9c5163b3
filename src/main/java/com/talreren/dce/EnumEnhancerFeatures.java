/*
 * Bit-flag constants naming camera enhancer features, meant to be combined with OR; the annotation
 * is kept only in source.
 */
package com.talreren.dce;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface EnumEnhancerFeatures {
    int EF_FRAME_FILTER = 0x0001;
    int EF_SENSOR_CONTROL = 0x0002;
    int EF_ENHANCED_FOCUS = 0x0004;
    int EF_SMART_TORCH = 0x0020;
    int EF_AUTO_ZOOM = 0x0010;
    int EF_ALL = 0x003F;
}
