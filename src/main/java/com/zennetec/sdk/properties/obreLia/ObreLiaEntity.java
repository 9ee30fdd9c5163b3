/*
 * Holds an instance's mobile feature switches and limits as one Parcelable value, so it can be
 * passed between Android components. Fields have getters only. writeToParcel writes every field in
 * declaration order, the Parcel constructor reads them back in that same order, and CREATOR is the
 * entry point Android uses to rebuild an instance. Primitive booleans travel as ints, boxed values
 * travel through writeValue so null survives, and the two nested objects travel as Parcelables.
 * The static checkPropertiesCompatibility reads no instance state and works only on its two
 * arguments.
 */
package com.zennetec.sdk.properties.obreLia;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.custom_properties.PreLoginProperties;
import com.zennetec.sdk.ApiVersion;

/**
 * The mobile properties of the instance: switches and limits for the app's features, read from
 * the server properties. Every field is optional in the answer; a missing switch is off, a
 * missing number is 0 (the failed attachments are kept 24 hours unless said otherwise), and the
 * three-state switches stay null so "not set" can be told from "off".
 */
public class ObreLiaEntity implements Parcelable {
    private boolean attachmentAccessAllowedForExtUsers;
    private boolean performanceMonitoringEnabled;
    /**
     * Boxed, so it has three states: null, TRUE or FALSE. It is parceled with
     * writeValue/readValue, which keep null, unlike the int 1/0 used for the primitive booleans.
     */
    private Boolean dataMetadataEnabled;
    private boolean restartManualLocationTrackingOnLogin;
    private long calendarPaginationDebounceMilliseconds;
    private int calendarMinimumItemCount;
    /**
     * Three-state like dataMetadataEnabled, as is the reprompt switch below; null is kept across
     * parceling.
     */
    private Boolean criticalNotificationsFeatureEnabled;
    private Boolean criticalNotificationsRepromptEnabled;
    private boolean offlineDataDeduplicationEnabled;
    private boolean extendWebSessionEnabled;
    private boolean sidebarEnabled;
    private boolean handleAppLinkWithIntent;
    /**
     * Boxed Integer: null means no threshold was set, which differs from 0. writeValue/readValue
     * carry the null through a parcel.
     */
    private Integer dataVisualizationXAxisThreshold;
    private boolean cameraZoomRatioEnabled;
    private boolean maxCameraResolutionEnabled;
    /**
     * May be null, as may the license key below; writeString/readString carry null through a
     * parcel unchanged.
     */
    private String barcodeDetectorType;
    private String talrerenBarcodeDetectorLicenseKey;
    private boolean externalScanEnabled;
    private boolean offlineBypassCacheEnabled;
    private Boolean offlineScriptFiltersEnabled;
    private boolean goOfflineAutomaticallyEnabled;
    private boolean removeEmbeddedForm;
    private boolean mobileCardsShowSeconds;
    private boolean activityStreamShowSeconds;
    private boolean recordScreenDetailsShowSeconds;
    private boolean useDeviceSettingsForDateTimeFormats;
    private boolean instanceManagementSettingForSingleInstanceEnabled;
    private boolean storeFailedAttachmentsLocally;
    /**
     * The 24 only holds for instances made by the no-argument constructor. The Parcel constructor
     * overwrites it with whatever the sender wrote, so a parceled copy of an instance holding 0
     * stays 0.
     */
    private long failedAttachmentsRetentionTime = 24L;
    private boolean disableZtaBanner;
    private boolean universalLinksDefaultDocumentEnabled;
    /** Whether image attachments can be annotated; on unless the instance turns it off. */
    private boolean imageAnnotationEnabled = true;
    /** Whether dates and times are shown in UTC rather than the user's time zone. */
    private boolean showDateTimeInUTC;
    /** Whether input debouncing is turned off. */
    private boolean shouldDisableDebouncing;
    /**
     * Nested Parcelable; a null value is written as null and read back as null.
     */
    private ClientRefreshMobilePropertyEntity clientRefresh;
    /** The pre-login page set in the mobile properties; it wins over the one in the custom properties. */
    private PreLoginProperties preLoginProperties;

    /**
     * Leaves every field at its initializer: imageAnnotationEnabled is true,
     * failedAttachmentsRetentionTime is 24, other primitives are false or 0, and boxed, string and
     * object fields are null.
     */
    public ObreLiaEntity() {
    }

    public boolean isAttachmentAccessAllowedForExtUsers() {
        return attachmentAccessAllowedForExtUsers;
    }

    public boolean isPerformanceMonitoringEnabled() {
        return performanceMonitoringEnabled;
    }

    /**
     * May return null. Unboxing it straight into a boolean throws NullPointerException, so callers
     * test for null or compare with Boolean.TRUE; the same holds for the other Boolean getters.
     */
    public Boolean getDataMetadataEnabled() {
        return dataMetadataEnabled;
    }

    public boolean isRestartManualLocationTrackingOnLogin() {
        return restartManualLocationTrackingOnLogin;
    }

    public long getCalendarPaginationDebounceMilliseconds() {
        return calendarPaginationDebounceMilliseconds;
    }

    public int getCalendarMinimumItemCount() {
        return calendarMinimumItemCount;
    }

    public Boolean getCriticalNotificationsFeatureEnabled() {
        return criticalNotificationsFeatureEnabled;
    }

    public Boolean getCriticalNotificationsRepromptEnabled() {
        return criticalNotificationsRepromptEnabled;
    }

    public boolean isOfflineDataDeduplicationEnabled() {
        return offlineDataDeduplicationEnabled;
    }

    public boolean isExtendWebSessionEnabled() {
        return extendWebSessionEnabled;
    }

    public boolean isSidebarEnabled() {
        return sidebarEnabled;
    }

    public boolean isHandleAppLinkWithIntent() {
        return handleAppLinkWithIntent;
    }

    /**
     * Null when no threshold is set; callers must check before unboxing to int.
     */
    public Integer getDataVisualizationXAxisThreshold() {
        return dataVisualizationXAxisThreshold;
    }

    public boolean isCameraZoomRatioEnabled() {
        return cameraZoomRatioEnabled;
    }

    public boolean isMaxCameraResolutionEnabled() {
        return maxCameraResolutionEnabled;
    }

    public String getBarcodeDetectorType() {
        return barcodeDetectorType;
    }

    public String getTalrerenBarcodeDetectorLicenseKey() {
        return talrerenBarcodeDetectorLicenseKey;
    }

    public boolean isExternalScanEnabled() {
        return externalScanEnabled;
    }

    public boolean isOfflineBypassCacheEnabled() {
        return offlineBypassCacheEnabled;
    }

    public Boolean getOfflineScriptFiltersEnabled() {
        return offlineScriptFiltersEnabled;
    }

    public boolean isGoOfflineAutomaticallyEnabled() {
        return goOfflineAutomaticallyEnabled;
    }

    public boolean isRemoveEmbeddedForm() {
        return removeEmbeddedForm;
    }

    public boolean isMobileCardsShowSeconds() {
        return mobileCardsShowSeconds;
    }

    public boolean isActivityStreamShowSeconds() {
        return activityStreamShowSeconds;
    }

    public boolean isRecordScreenDetailsShowSeconds() {
        return recordScreenDetailsShowSeconds;
    }

    public boolean isUseDeviceSettingsForDateTimeFormats() {
        return useDeviceSettingsForDateTimeFormats;
    }

    public boolean isInstanceManagementSettingForSingleInstanceEnabled() {
        return instanceManagementSettingForSingleInstanceEnabled;
    }

    public boolean isStoreFailedAttachmentsLocally() {
        return storeFailedAttachmentsLocally;
    }

    public long getFailedAttachmentsRetentionTime() {
        return failedAttachmentsRetentionTime;
    }

    public boolean isDisableZtaBanner() {
        return disableZtaBanner;
    }

    public boolean isUniversalLinksDefaultDocumentEnabled() {
        return universalLinksDefaultDocumentEnabled;
    }

    public boolean isImageAnnotationEnabled() {
        return imageAnnotationEnabled;
    }

    public ClientRefreshMobilePropertyEntity getClientRefresh() {
        return clientRefresh;
    }

    public PreLoginProperties getPreLoginProperties() {
        return preLoginProperties;
    }

    public boolean getShowDateTimeInUTC() {
        return showDateTimeInUTC;
    }

    public boolean getShouldDisableDebouncing() {
        return shouldDisableDebouncing;
    }

    /**
     * Whether the properties API's metadata switch can be trusted: only when the instance has its
     * script bundles and its version runs the mobile scripts.
     */
    public static boolean checkPropertiesCompatibility(Boolean requireBundleScriptsAvailable, ApiVersion apiVersion) {
        // Boolean.TRUE.equals treats null and FALSE alike, so (null, v) and (FALSE, v) both give
        // false. With (TRUE, null), the null check stops before supportsMobileScripts is called,
        // which also gives false. Only TRUE with a version whose supportsMobileScripts() returns
        // true gives true.
        return Boolean.TRUE.equals(requireBundleScriptsAvailable) && apiVersion != null && apiVersion.supportsMobileScripts();
    }

    /**
     * Must read the fields in exactly the order and kinds writeToParcel uses. A Parcel carries no
     * field names, so one missing or swapped read shifts every later value. Primitive booleans
     * come back as int != 0, so any nonzero int reads as true.
     */
    protected ObreLiaEntity(Parcel in) {
        attachmentAccessAllowedForExtUsers = in.readInt() != 0;
        performanceMonitoringEnabled = in.readInt() != 0;
        // readValue returns the boxed Boolean, or null, as writeValue wrote it at this position.
        dataMetadataEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        restartManualLocationTrackingOnLogin = in.readInt() != 0;
        calendarPaginationDebounceMilliseconds = in.readLong();
        calendarMinimumItemCount = in.readInt();
        criticalNotificationsFeatureEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        criticalNotificationsRepromptEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        offlineDataDeduplicationEnabled = in.readInt() != 0;
        extendWebSessionEnabled = in.readInt() != 0;
        sidebarEnabled = in.readInt() != 0;
        handleAppLinkWithIntent = in.readInt() != 0;
        dataVisualizationXAxisThreshold = (Integer) in.readValue(Integer.class.getClassLoader());
        cameraZoomRatioEnabled = in.readInt() != 0;
        maxCameraResolutionEnabled = in.readInt() != 0;
        barcodeDetectorType = in.readString();
        talrerenBarcodeDetectorLicenseKey = in.readString();
        externalScanEnabled = in.readInt() != 0;
        offlineBypassCacheEnabled = in.readInt() != 0;
        offlineScriptFiltersEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        goOfflineAutomaticallyEnabled = in.readInt() != 0;
        removeEmbeddedForm = in.readInt() != 0;
        mobileCardsShowSeconds = in.readInt() != 0;
        activityStreamShowSeconds = in.readInt() != 0;
        recordScreenDetailsShowSeconds = in.readInt() != 0;
        useDeviceSettingsForDateTimeFormats = in.readInt() != 0;
        instanceManagementSettingForSingleInstanceEnabled = in.readInt() != 0;
        storeFailedAttachmentsLocally = in.readInt() != 0;
        // Replaces the field's initial 24 with the sender's value.
        failedAttachmentsRetentionTime = in.readLong();
        disableZtaBanner = in.readInt() != 0;
        universalLinksDefaultDocumentEnabled = in.readInt() != 0;
        imageAnnotationEnabled = in.readInt() != 0;
        showDateTimeInUTC = in.readInt() != 0;
        shouldDisableDebouncing = in.readInt() != 0;
        // readParcelable uses the nested type's class loader to find its CREATOR, and returns null
        // when null was written.
        clientRefresh = in.readParcelable(ClientRefreshMobilePropertyEntity.class.getClassLoader());
        preLoginProperties = in.readParcelable(PreLoginProperties.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout and must match the Parcel
        // constructor one to one. Adding a field means adding a write here and a read at the same
        // position there.
        dest.writeInt(attachmentAccessAllowedForExtUsers ? 1 : 0);
        dest.writeInt(performanceMonitoringEnabled ? 1 : 0);
        // writeValue records a type tag before the value, which lets the reading side tell a null
        // Boolean from FALSE.
        dest.writeValue(dataMetadataEnabled);
        dest.writeInt(restartManualLocationTrackingOnLogin ? 1 : 0);
        dest.writeLong(calendarPaginationDebounceMilliseconds);
        dest.writeInt(calendarMinimumItemCount);
        dest.writeValue(criticalNotificationsFeatureEnabled);
        dest.writeValue(criticalNotificationsRepromptEnabled);
        dest.writeInt(offlineDataDeduplicationEnabled ? 1 : 0);
        dest.writeInt(extendWebSessionEnabled ? 1 : 0);
        dest.writeInt(sidebarEnabled ? 1 : 0);
        dest.writeInt(handleAppLinkWithIntent ? 1 : 0);
        dest.writeValue(dataVisualizationXAxisThreshold);
        dest.writeInt(cameraZoomRatioEnabled ? 1 : 0);
        dest.writeInt(maxCameraResolutionEnabled ? 1 : 0);
        dest.writeString(barcodeDetectorType);
        dest.writeString(talrerenBarcodeDetectorLicenseKey);
        dest.writeInt(externalScanEnabled ? 1 : 0);
        dest.writeInt(offlineBypassCacheEnabled ? 1 : 0);
        dest.writeValue(offlineScriptFiltersEnabled);
        dest.writeInt(goOfflineAutomaticallyEnabled ? 1 : 0);
        dest.writeInt(removeEmbeddedForm ? 1 : 0);
        dest.writeInt(mobileCardsShowSeconds ? 1 : 0);
        dest.writeInt(activityStreamShowSeconds ? 1 : 0);
        dest.writeInt(recordScreenDetailsShowSeconds ? 1 : 0);
        dest.writeInt(useDeviceSettingsForDateTimeFormats ? 1 : 0);
        dest.writeInt(instanceManagementSettingForSingleInstanceEnabled ? 1 : 0);
        dest.writeInt(storeFailedAttachmentsLocally ? 1 : 0);
        dest.writeLong(failedAttachmentsRetentionTime);
        dest.writeInt(disableZtaBanner ? 1 : 0);
        dest.writeInt(universalLinksDefaultDocumentEnabled ? 1 : 0);
        dest.writeInt(imageAnnotationEnabled ? 1 : 0);
        dest.writeInt(showDateTimeInUTC ? 1 : 0);
        dest.writeInt(shouldDisableDebouncing ? 1 : 0);
        // flags are passed on so the nested objects write in the same context; a null field is
        // written as null and read back as null.
        dest.writeParcelable(clientRefresh, flags);
        dest.writeParcelable(preLoginProperties, flags);
    }

    @Override
    public int describeContents() {
        // 0 reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel defers to the
     * protected Parcel constructor, and newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Creator<ObreLiaEntity> CREATOR = new Creator<ObreLiaEntity>() {
        @Override
        public ObreLiaEntity createFromParcel(Parcel in) {
            return new ObreLiaEntity(in);
        }

        @Override
        public ObreLiaEntity[] newArray(int size) {
            return new ObreLiaEntity[size];
        }
    };
}
