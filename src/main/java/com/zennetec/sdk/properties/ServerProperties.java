/*
 * Holds the settings the server returns, grouped into nested classes per feature area, each with
 * plain fields and getters and no logic. Classes marked @Parcel can travel in an Android Parcel
 * through wrappers such as ServerProperties$SecurityProperties$$Parcelable. These create an
 * instance with the no-argument constructor and assign its package-private fields directly, in a
 * fixed order. Fields never assigned keep Java defaults: null for blocks, strings, lists, sets and
 * Boolean objects, and false or zero for primitives.
 */
package com.zennetec.sdk.properties;

import com.zennetec.custom_properties.CustomProperties;
import com.zennetec.sdk.properties.obreLia.ObreLiaEntity;

import org.parceler.Parcel;

import java.util.List;
import java.util.Set;

/**
 * The mobile properties the instance sends (the "result" of the server properties call), one block
 * per feature area. ServerPropertiesStore copies them into preferences; every block may be missing,
 * and callers check for null before reading it. The fields are read and written directly by the
 * generated Parcelable wrappers, so their names and this class's no-argument constructor stay.
 */
@Parcel
public class ServerProperties {

    /**
     * Every block starts out null, and the getters return the field as is, with no empty default
     * object.
     */
    InstanceProperties instanceProperties;
    ImageRecognitionProperties imageRecognitionProperties;
    ObreLiaEntity obreLiaEntity;
    SecurityProperties securityProperties;
    AttachmentProperties attachmentProperties;
    ClientScriptingProperties clientScriptingProperties;
    /**
     * Unlike the blocks around it, this field has no getter, so only code in this package can read
     * it.
     */
    UniversalLinkProperties universalLinksProperties;
    FilterProperties filterProperties;
    CustomMapProperties customMapProperties;
    GeolocationProperties geolocationProperties;
    MobileChatProperties mobileChatProperties;
    CustomProperties customProperties;
    FormattingProperties formattingProperties;
    UserProperties userProperties;
    OfflineProperties offlineProperties;
    UiProperties uiProperties;
    DeeplinkProperties deeplinkProperties;
    ClientVersionProperties clientVersionProperties;
    NassProperties nassProperties;
    PaginationProperties paginationProperties;

    public ServerProperties() {
    }

    public InstanceProperties getInstanceProperties() {
        return instanceProperties;
    }

    /**
     * This is the only setter in the class; every other block is assigned straight through its
     * field.
     */
    public void setInstanceProperties(InstanceProperties instanceProperties) {
        this.instanceProperties = instanceProperties;
    }

    public ImageRecognitionProperties getImageRecognitionProperties() {
        return imageRecognitionProperties;
    }

    /**
     * The method name differs from the field's; it returns obreLiaEntity.
     */
    public ObreLiaEntity getObreLia() {
        return obreLiaEntity;
    }

    public SecurityProperties getSecurityProperties() {
        return securityProperties;
    }

    public AttachmentProperties getAttachmentProperties() {
        return attachmentProperties;
    }

    public ClientScriptingProperties getClientScriptingProperties() {
        return clientScriptingProperties;
    }

    public FilterProperties getFilterProperties() {
        return filterProperties;
    }

    public CustomMapProperties getCustomMapProperties() {
        return customMapProperties;
    }

    public GeolocationProperties getGeolocationProperties() {
        return geolocationProperties;
    }

    public MobileChatProperties getMobileChatProperties() {
        return mobileChatProperties;
    }

    public CustomProperties getCustomProperties() {
        return customProperties;
    }

    public FormattingProperties getFormattingProperties() {
        return formattingProperties;
    }

    public UserProperties getUserProperties() {
        return userProperties;
    }

    public OfflineProperties getOfflineProperties() {
        return offlineProperties;
    }

    public UiProperties getUiProperties() {
        return uiProperties;
    }

    public DeeplinkProperties getDeeplinkProperties() {
        return deeplinkProperties;
    }

    public ClientVersionProperties getClientVersionProperties() {
        return clientVersionProperties;
    }

    public NassProperties getNassProperties() {
        return nassProperties;
    }

    public PaginationProperties getPaginationProperties() {
        return paginationProperties;
    }

    /** How the device's location is sent: on the user's actions, or only when the user asks. */
    public enum TrackingType {
        ActionBased,
        Manual
    }

    @Parcel
    public static class ImageRecognitionProperties {
        boolean imageRecognitionEnabled;
        /**
         * Both strings are null until assigned, and the getters return them without a fallback.
         */
        String androidAppId;
        String apiKey;

        public boolean isImageRecognitionEnabled() {
            return imageRecognitionEnabled;
        }

        public String getAndroidAppId() {
            return androidAppId;
        }

        public String getApiKey() {
            return apiKey;
        }
    }

    /**
     * The SecurityProperties wrapper reads and writes these seven flags in the same order they are
     * declared here.
     */
    @Parcel
    public static class SecurityProperties {
        boolean pinCodeRequired;
        boolean clearingClipboardInBackground;
        boolean blurredInBackground;
        boolean blockingAttachmentSharing;
        boolean blockingViewingAttachmentsExternally;
        boolean allowRootedDevice;
        /** When set, the app may not run on a device without a PIN (its storage must be encrypted). */
        boolean encryptionForced;

        public boolean isPinCodeRequired() {
            return pinCodeRequired;
        }

        public boolean isClearingClipboardInBackground() {
            return clearingClipboardInBackground;
        }

        public boolean isBlurredInBackground() {
            return blurredInBackground;
        }

        public boolean isBlockingAttachmentSharing() {
            return blockingAttachmentSharing;
        }

        public boolean isBlockingViewingAttachmentsExternally() {
            return blockingViewingAttachmentsExternally;
        }

        public boolean isAllowRootedDevice() {
            return allowRootedDevice;
        }

        /**
         * False unless assigned, like every primitive flag in these classes.
         */
        public boolean isEncryptionForced() {
            return encryptionForced;
        }
    }

    /**
     * This class has no getter, so its one field is read directly by code in this package. The
     * field is zero when never assigned.
     */
    @Parcel
    public static class AttachmentProperties {
        /** In megabytes. */
        int attachmentMaxFileSize;
    }

    @Parcel
    public static class ClientScriptingProperties {
        boolean veldaVexDebuggingEnabled;

        /**
         * Returns the primitive field, so the value is false, never null, when the block exists
         * but the flag was not set.
         */
        public boolean getVeldaVexDebuggingEnabled() {
            return veldaVexDebuggingEnabled;
        }
    }

    /** The block is carried as it comes; the app reads none of its values. */
    @Parcel
    public static class UniversalLinkProperties {
    }

    @Parcel
    public static class FilterProperties {
        boolean serverExecutionEnabled;

        public boolean getServerExecutionEnabled() {
            return serverExecutionEnabled;
        }
    }

    @Parcel
    public static class CustomMapProperties {
        boolean showSettings;

        public boolean getShowSettings() {
            return showSettings;
        }
    }

    @Parcel
    public static class GeolocationProperties {
        boolean enabled;
        /** Null when the instance does not say; then the stored choice is left alone. */
        Boolean showActionBasedTracking;
        /**
         * This is a Boolean object like the one above, so it can be null as well as true or false.
         */
        Boolean showManualTracking;
        /**
         * Frequency and proximity are longs copied as given, with no range check in this class.
         */
        long frequency;
        long proximity;

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Returns the Boolean object itself. Assigning a null result to a plain boolean throws
         * NullPointerException, so callers must check for null first.
         */
        public Boolean shouldShowActionBasedTracking() {
            return showActionBasedTracking;
        }

        public Boolean shouldShowManualTracking() {
            return showManualTracking;
        }

        public long getFrequency() {
            return frequency;
        }

        public long getProximity() {
            return proximity;
        }
    }

    @Parcel
    public static class MobileChatProperties {
        /**
         * Null until assigned. getChannelConfigurations returns this list itself, so changes a
         * caller makes to it show up here too.
         */
        List<ChatChannelConfiguration> channelConfigurations;

        public List<ChatChannelConfiguration> getChannelConfigurations() {
            return channelConfigurations;
        }
    }

    @Parcel
    public static class FormattingProperties {
        /**
         * Ten strings held as given. Each getter returns null when its field was never set, with
         * no fallback text.
         */
        String dayPrefix;
        String daysPrefix;
        String hourPrefix;
        String hoursPrefix;
        String minutePrefix;
        String minutesPrefix;
        String secondPrefix;
        String secondsPrefix;
        String languageCode;
        String countryCode;

        public String getDayPrefix() {
            return dayPrefix;
        }

        public String getDaysPrefix() {
            return daysPrefix;
        }

        public String getHourPrefix() {
            return hourPrefix;
        }

        public String getHoursPrefix() {
            return hoursPrefix;
        }

        public String getMinutePrefix() {
            return minutePrefix;
        }

        public String getMinutesPrefix() {
            return minutesPrefix;
        }

        public String getSecondPrefix() {
            return secondPrefix;
        }

        public String getSecondsPrefix() {
            return secondsPrefix;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }

    @Parcel
    public static class UserProperties {
        /**
         * The UserProperties wrapper carries these two flags in this order, geolocationTracked
         * first.
         */
        boolean geolocationTracked;
        boolean barcodeScanCameraToggleEnabled;

        public boolean isGeolocationTracked() {
            return geolocationTracked;
        }

        public boolean isBarcodeScanCameraToggleEnabled() {
            return barcodeScanCameraToggleEnabled;
        }
    }

    @Parcel
    public static class OfflineProperties {
        boolean enabled;
        boolean scheduledDownloadEnabled;
        /** Days between scheduled downloads. */
        int scheduledDownloadFrequency;
        /** Minutes before a scheduled download that the user is reminded. */
        int scheduledDownloadReminderOffset;
        /**
         * May be null, and getIncrementalProperties returns it without a default, so check it
         * before reading the polling interval.
         */
        IncrementalProperties incrementalProperties;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isScheduledDownloadEnabled() {
            return scheduledDownloadEnabled;
        }

        public int getScheduledDownloadFrequency() {
            return scheduledDownloadFrequency;
        }

        public int getScheduledDownloadReminderOffset() {
            return scheduledDownloadReminderOffset;
        }

        public IncrementalProperties getIncrementalProperties() {
            return incrementalProperties;
        }

        /** Incremental offline: only the changes are fetched, polled at the given interval. */
        @Parcel
        public static class IncrementalProperties {
            /**
             * The nested class has no getters. These package-private fields are reached directly,
             * as the IncrementalProperties wrapper does.
             */
            boolean isIncrementalOfflineEnabled;
            int pollingIntervalInMinutes;
        }
    }

    @Parcel
    public static class UiProperties {
        boolean hideApplicationsScreenImage;
        /**
         * The three labels may be null, and the UiProperties wrapper keeps null as null when it
         * writes and reads them.
         */
        String writebackSubmitLabel;
        String documentSubmitLabel;
        String noDataAvailable;
        /** Null when the instance does not say, so the stored value is removed. */
        Boolean isChartAccessibilityEnabled;
        /** Whether the user may manage notifications in the app; null when the instance does not say. */
        Boolean isNotificationsManagementEnabled;

        public boolean isHideApplicationsScreenImage() {
            return hideApplicationsScreenImage;
        }

        public String getWritebackSubmitLabel() {
            return writebackSubmitLabel;
        }

        public String getDocumentSubmitLabel() {
            return documentSubmitLabel;
        }

        public String getNoDataAvailable() {
            return noDataAvailable;
        }

        /**
         * Can return null as well as true or false, so unboxing it without a check throws
         * NullPointerException.
         */
        public Boolean getIsChartAccessibilityEnabled() {
            return isChartAccessibilityEnabled;
        }

        public Boolean getIsNotificationsManagementEnabled() {
            return isNotificationsManagementEnabled;
        }
    }

    @Parcel
    public static class DeeplinkProperties {
        /** Package names of the apps a deep link may open. */
        Set<String> whitelistedApps;

        /**
         * Returns the stored set itself, or null when none was assigned. As a Set, it holds each
         * package name at most once.
         */
        public Set<String> getWhitelistedApps() {
            return whitelistedApps;
        }
    }

    @Parcel
    public static class NassProperties {
        boolean isNassLlmEnabled;

        /**
         * Returns the primitive flag, which is false when unset.
         */
        public boolean getIsNassLlmEnabled() {
            return isNassLlmEnabled;
        }
    }

    @Parcel
    public static class PaginationProperties {
        /**
         * The PaginationProperties wrapper writes and reads initialWindowSize before windowSize.
         * Both are zero when never assigned.
         */
        int initialWindowSize;
        int windowSize;

        public int getInitialWindowSize() {
            return initialWindowSize;
        }

        public int getWindowSize() {
            return windowSize;
        }
    }
}
