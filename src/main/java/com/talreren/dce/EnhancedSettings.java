/*
 * Holds the camera-enhancement settings for auto zoom, enhanced focus and sensor control, and
 * converts them to and from JSON text with the top-level keys AutoZoom, EnhancedFocus and
 * SensorControl. A plain constructor sets every numeric field to -1, which means "not given",
 * while each getDefault fills in real values. fromJson builds an object from text, and mergeNew
 * then copies into an existing object only the fields that are zero or more. A partial JSON update
 * therefore leaves the other settings unchanged. toJsonString writes the current values back in
 * the same key layout that fromJson reads.
 */
package com.talreren.dce;

import org.json.JSONException;
import org.json.JSONObject;

class EnhancedSettings{
    public EnhancedFocus enhancedFocus;
    public AutoZoom autoZoom;
    public SensorControl sensorControl;
    /**
     * Each part gets a constructor instance whose values are all -1, so merging a bare
     * EnhancedSettings into another changes nothing.
     */
    public EnhancedSettings(){
        enhancedFocus = new EnhancedFocus();
        autoZoom = new AutoZoom();
        sensorControl = new SensorControl();
    }
    /**
     * A null input and any failure while parsing, such as malformed text, a missing required key
     * inside a present section or a value of the wrong type, all surface as the same
     * CameraEnhancerException with code -10030.
     */
    public static EnhancedSettings fromJson(String jsonString) throws CameraEnhancerException {
        if (jsonString == null) {
            throw new CameraEnhancerException(-10030, "Failed to parse the JSON data.");
        }

        try {
            return parseJsonString(jsonString);
        } catch (Exception e) {
            throw new CameraEnhancerException(-10030, "Failed to parse the JSON data.");
        }
    }

    /**
     * Gives a complete baseline that mergeNew can overlay with partial settings; each part comes
     * from its own getDefault rather than from the -1 constructors.
     */
    public static EnhancedSettings getDefault(){
        EnhancedSettings enhancedSettings = new EnhancedSettings();
        enhancedSettings.enhancedFocus = EnhancedFocus.getDefault();
        enhancedSettings.autoZoom = AutoZoom.getDefault();
        enhancedSettings.sensorControl = SensorControl.getDefault();
        return enhancedSettings;
    }
    /**
     * Builds the text from this object's own fields, not from the argument. Doubles print in
     * Java's decimal form, so the default max zoom factor 5 appears as 5.0.
     */
    private String parseJsonObject(EnhancedSettings enhancedSettings){
        int centerGrayscaleDifferenceThreshold = 0;
        double maxAutoZoomFactor = 0;
        double minAutoZoomFactor = 0;
        int neighbouringPixelGrayscaleDifferenceThreshold = 0;
        int minFocusRestTime = 0;
        int interval = 0;
        double sharpnessChangeRateThreshold = 0;
        int sensorControlSensitivity = 0;
        // A part that was set to null through the public fields leaves its values at 0 here, and
        // those zeros are what get written out.
        if(autoZoom!=null){
            centerGrayscaleDifferenceThreshold = autoZoom.centerGrayscaleDifferenceThreshold;
            maxAutoZoomFactor = autoZoom.maxAutoZoomFactor;
            minAutoZoomFactor = autoZoom.minAutoZoomFactor;
            neighbouringPixelGrayscaleDifferenceThreshold = autoZoom.neighbouringPixelGrayscaleDifferenceThreshold;
        }
        if(enhancedFocus!=null){
            minFocusRestTime = enhancedFocus.minFocusRestTime;
            if(enhancedFocus.periodicalFocus!=null){
                interval = enhancedFocus.periodicalFocus.interval;
            }
            if(enhancedFocus.sharpnessChangeFocus!=null){
                sharpnessChangeRateThreshold = enhancedFocus.sharpnessChangeFocus.sharpnessChangeRateThreshold;
            }
        }
        if(sensorControl!=null){
            sensorControlSensitivity = sensorControl.sensorControlSensitivity;
        }
        // Key names and nesting match what parseJsonString looks for, so the output can be passed
        // back to fromJson; unset fields appear as -1 and stay unset after such a round trip,
        // while a 0 written for a null part reads back as a set value.
        return " {\"AutoZoom\": "+"{\n" +
                "\"CenterGrayscaleDifferenceThreshold\": "+centerGrayscaleDifferenceThreshold+",\n" +
                "\"MaxAutoZoomFactor\": "+maxAutoZoomFactor+",\n" +
                "\"MinAutoZoomFactor\": "+minAutoZoomFactor+",\n" +
                "\"NeighbouringPixelGrayscaleDifferenceThreshold\": "+neighbouringPixelGrayscaleDifferenceThreshold+"\n" +
                "},"+"\n" +
                "\"EnhancedFocus\": "+"{\n" +
                "  \"MinFocusRestTime\": "+minFocusRestTime+",\n" +
                "  \"PeriodicalFocus\": "+"{\n" +
                "    \"Interval\": "+interval+"\n" +
                "  },\n" +
                "  \"SharpnessChangeFocus\": "+"{\n" +
                "    \"SharpnessChangeRateThreshold\": "+sharpnessChangeRateThreshold+"\n" +
                "  }\n" +
                "},\n" +
                "\"SensorControl\": "+"{\n" +
                "  \"SensorControlSensitivity\": "+sensorControlSensitivity+"\n" +
                " }\n" +
                "}";
    }
    /**
     * Each top-level section is optional, but once a section is present all of its own keys must
     * be present too, because getInt and getDouble throw JSONException on a missing key.
     */
    private static EnhancedSettings parseJsonString(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        EnhancedSettings enhancedSettings = new EnhancedSettings();
        AutoZoom autoZoom = new AutoZoom();
        EnhancedFocus enhancedFocus = new EnhancedFocus();
        EnhancedFocus.PeriodicalFocus periodicalFocus = new EnhancedFocus.PeriodicalFocus();
        EnhancedFocus.SharpnessChangeFocus sharpnessChangeFocus = new EnhancedFocus.SharpnessChangeFocus();
        SensorControl sensorControl = new SensorControl();
        if(jsonObject.has("AutoZoom")){
            autoZoom.centerGrayscaleDifferenceThreshold = jsonObject.getJSONObject("AutoZoom").getInt("CenterGrayscaleDifferenceThreshold");
            autoZoom.maxAutoZoomFactor = jsonObject.getJSONObject("AutoZoom").getDouble("MaxAutoZoomFactor");
            autoZoom.minAutoZoomFactor = jsonObject.getJSONObject("AutoZoom").getDouble("MinAutoZoomFactor");
            autoZoom.neighbouringPixelGrayscaleDifferenceThreshold = jsonObject.getJSONObject("AutoZoom").getInt("NeighbouringPixelGrayscaleDifferenceThreshold");
        }
        // AutoZoom is assigned whether or not its section existed; without the section the part
        // keeps all four values at -1.
        enhancedSettings.autoZoom = autoZoom;
        if(jsonObject.has("EnhancedFocus")){
            enhancedFocus.minFocusRestTime = jsonObject.getJSONObject("EnhancedFocus").getInt("MinFocusRestTime");
            // If PeriodicalFocus or SharpnessChangeFocus is absent, the constructor-made part
            // stays in place with -1 rather than becoming null.
            if(jsonObject.getJSONObject("EnhancedFocus").has("PeriodicalFocus")){
                periodicalFocus.interval = jsonObject.getJSONObject("EnhancedFocus").getJSONObject("PeriodicalFocus").getInt("Interval");
                enhancedFocus.periodicalFocus = periodicalFocus;
            }
            if(jsonObject.getJSONObject("EnhancedFocus").has("SharpnessChangeFocus")){
                sharpnessChangeFocus.sharpnessChangeRateThreshold = jsonObject.getJSONObject("EnhancedFocus").getJSONObject("SharpnessChangeFocus").getDouble("SharpnessChangeRateThreshold");
                enhancedFocus.sharpnessChangeFocus = sharpnessChangeFocus;
            }
            // When EnhancedFocus is absent, the object keeps the all -1 part from the
            // EnhancedSettings constructor, so no part ends up null.
            enhancedSettings.enhancedFocus = enhancedFocus;
        }

        // Same rule as EnhancedFocus: without this section the constructor's SensorControl with
        // sensitivity -1 remains.
        if(jsonObject.has("SensorControl")){
            sensorControl.sensorControlSensitivity = jsonObject.getJSONObject("SensorControl").getInt("SensorControlSensitivity");
            enhancedSettings.sensorControl = sensorControl;
        }

        return enhancedSettings;

    }
    /**
     * Overlays enSet onto this object part by part. This object, enSet and every part of each must
     * be non-null, since all of them are dereferenced. For example, a current interval of 3000
     * with an enSet interval of -1 stays 3000, while an enSet interval of 1000 replaces it.
     */
    public void mergeNew(EnhancedSettings enSet){
            this.enhancedFocus.mergeNew(enSet.enhancedFocus);
            this.autoZoom.mergeNew(enSet.autoZoom);
            this.sensorControl.mergeNew(enSet.sensorControl);
    }
    public String toJsonString() {
        return parseJsonObject(this);
    }

    @Override
    public String toString() {
        return "EnhancedSettings{" +
                "enhancedFocus=" + enhancedFocus +
                ", autoZoom=" + autoZoom +
                ", sensorControl=" + sensorControl +
                '}';
    }

    public static class SensorControl{

        public int sensorControlSensitivity;
        public SensorControl(){
            sensorControlSensitivity = -1;
        }
        public static SensorControl getDefault() {
            SensorControl sensorControl = new SensorControl();
            sensorControl.sensorControlSensitivity = 50;
            return sensorControl;
        }
        /**
         * A sensitivity of 0 counts as set and is copied; only negative values are skipped.
         */
        public void mergeNew(SensorControl sensorControl) {
            if (sensorControl.sensorControlSensitivity >= 0)
                this.sensorControlSensitivity =  sensorControl.sensorControlSensitivity;
        }

        @Override
        public String toString() {
            return "SensorControl{" +
                    "sensorControlSensitivity=" + sensorControlSensitivity +
                    '}';
        }
    }
    public static class AutoZoom {
        public double maxAutoZoomFactor;
        public double minAutoZoomFactor;
        public int centerGrayscaleDifferenceThreshold;
        public int neighbouringPixelGrayscaleDifferenceThreshold;

        /**
         * All four values start at -1 so that mergeNew skips them until they are actually given.
         */
        public AutoZoom() {
            maxAutoZoomFactor = -1;
            minAutoZoomFactor = -1;
            centerGrayscaleDifferenceThreshold = -1;
            neighbouringPixelGrayscaleDifferenceThreshold = -1;
        }

        public static AutoZoom getDefault() {
            AutoZoom autoZoom = new AutoZoom();
            autoZoom.maxAutoZoomFactor = 5;
            autoZoom.minAutoZoomFactor = 1;
            autoZoom.centerGrayscaleDifferenceThreshold = 10;
            autoZoom.neighbouringPixelGrayscaleDifferenceThreshold = 200;
            return autoZoom;
        }

        /**
         * Each field is taken over on its own test, so an update may change only one value, such
         * as the max zoom factor, and keep the other three.
         */
        public void mergeNew(AutoZoom autoZoom) {
            if (autoZoom.maxAutoZoomFactor >= 0)
                this.maxAutoZoomFactor = autoZoom.maxAutoZoomFactor;
            if (autoZoom.minAutoZoomFactor >= 0)
                this.minAutoZoomFactor = autoZoom.minAutoZoomFactor;
            if (autoZoom.centerGrayscaleDifferenceThreshold >= 0)
                this.centerGrayscaleDifferenceThreshold = autoZoom.centerGrayscaleDifferenceThreshold;
            if (autoZoom.neighbouringPixelGrayscaleDifferenceThreshold >= 0)
                this.neighbouringPixelGrayscaleDifferenceThreshold = autoZoom.neighbouringPixelGrayscaleDifferenceThreshold;
        }

        @Override
        public String toString() {
            return "AutoZoom{" +
                    "maxAutoZoomFactor=" + maxAutoZoomFactor +
                    ", minAutoZoomFactor=" + minAutoZoomFactor +
                    ", centerGrayscaleDifferenceThreshold=" + centerGrayscaleDifferenceThreshold +
                    ", neighbouringPixelGrayscaleDifferenceThreshold=" + neighbouringPixelGrayscaleDifferenceThreshold +
                    '}';
        }
    }
    public static class EnhancedFocus {
        public PeriodicalFocus periodicalFocus;
        public SharpnessChangeFocus sharpnessChangeFocus;
        public int minFocusRestTime;

        /**
         * The nested parts are created here rather than left null, so mergeNew can call into them
         * directly.
         */
        public EnhancedFocus() {
            periodicalFocus = new PeriodicalFocus();
            sharpnessChangeFocus = new SharpnessChangeFocus();
            minFocusRestTime = -1;
        }

        public static EnhancedFocus getDefault() {
            EnhancedFocus enhancedFocus = new EnhancedFocus();

            enhancedFocus.periodicalFocus = PeriodicalFocus.getDefault();
            enhancedFocus.sharpnessChangeFocus = SharpnessChangeFocus.getDefault();
            enhancedFocus.minFocusRestTime = 500;

            return enhancedFocus;
        }

        /**
         * Delegates to the nested parts first and then applies the rest-time rule; a null nested
         * part in settings would throw.
         */
        public void mergeNew(EnhancedFocus settings) {
            this.periodicalFocus.mergeNew(settings.periodicalFocus);
            this.sharpnessChangeFocus.mergeNew(settings.sharpnessChangeFocus);
            if (settings.minFocusRestTime >= 0)
                this.minFocusRestTime = settings.minFocusRestTime;
        }

        @Override
        public String toString() {
            return "EnhancedFocus{" +
                    "periodicalFocus=" + periodicalFocus +
                    ", sharpnessChangeFocus=" + sharpnessChangeFocus +
                    ", minFocusRestTime=" + minFocusRestTime +
                    '}';
        }

        public static class SharpnessChangeFocus {
            public double sharpnessChangeRateThreshold;

            public SharpnessChangeFocus() {
                sharpnessChangeRateThreshold = -1;
            }

            public static SharpnessChangeFocus getDefault() {
                SharpnessChangeFocus sharpnessChangeFocus = new SharpnessChangeFocus();
                sharpnessChangeFocus.sharpnessChangeRateThreshold = 0.2;
                return sharpnessChangeFocus;
            }

            /**
             * Thresholds as small as 0.0 are accepted; only negative values mean "not given".
             */
            public void mergeNew(SharpnessChangeFocus settings) {
                if (settings.sharpnessChangeRateThreshold >= 0)
                    this.sharpnessChangeRateThreshold = settings.sharpnessChangeRateThreshold;
            }

            @Override
            public String toString() {
                return "SharpnessChangeFocus{" +
                        "sharpnessChangeRateThreshold=" + sharpnessChangeRateThreshold +
                        '}';
            }
        }

        public static class PeriodicalFocus {
            public int interval;

            public PeriodicalFocus() {
                interval = -1;
            }

            public static PeriodicalFocus getDefault() {
                PeriodicalFocus periodicalFocus = new PeriodicalFocus();
                periodicalFocus.interval = 3000;
                return periodicalFocus;
            }

            /**
             * An interval of 0 is copied like any other non-negative value; -1 from a missing JSON
             * key leaves the current interval.
             */
            public void mergeNew(PeriodicalFocus settings) {
                if (settings.interval >= 0)
                    this.interval = settings.interval;
            }

            @Override
            public String toString() {
                return "PeriodicalFocus{" +
                        "interval=" + interval +
                        '}';
            }
        }
    }
}
