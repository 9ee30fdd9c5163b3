package com.zennetec.cabrillo;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration that the web page reports to the bridge through onCabrilloConfigurationUpdated.
 * Gson fills it from the page's JSON; a missing or unknown environment type reads as legacy.
 */
public class WebViewCabrilloConfig {

    /**
     * The web platform the page runs on.
     */
    public enum EnvironmentType {
        @SerializedName("uxf")
        UXF,
        @SerializedName("legacy")
        LEGACY
    }

    @SerializedName("environmentType")
    private EnvironmentType environmentType;

    public WebViewCabrilloConfig() {
    }

    public WebViewCabrilloConfig(EnvironmentType environmentType) {
        this.environmentType = environmentType;
    }

    public EnvironmentType getEnvironmentType() {
        return environmentType != null ? environmentType : EnvironmentType.LEGACY;
    }
}
