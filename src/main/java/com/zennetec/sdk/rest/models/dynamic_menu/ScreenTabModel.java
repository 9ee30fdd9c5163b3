/*
 * Tab entry that navigates through a Redirection (JSON "Redirection") and records whether its
 * screen works offline (JSON "IsOfflineSupported"); both values join the TabModel state in equals
 * and hashCode.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.zennetec.sdk.rest.models.general.Redirection;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class ScreenTabModel extends TabModel {

    @SerializedName("Redirection")
    Redirection redirection;

    @SerializedName("IsOfflineSupported")
    boolean isOfflineSupported;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ScreenTabModel that = (ScreenTabModel) o;
        return isOfflineSupported == that.isOfflineSupported && Objects.equals(redirection, that.redirection);
    }

    @Override
    public String getAnalyticsSysId() {
        // Picks the id of the destination matching the redirection type; for example a TO_DOCUMENT
        // redirection whose document id is null falls back to the TabModel value, and types other
        // than TO_DOCUMENT and TO_ALP use that fallback directly. redirection must be non-null.
        switch (redirection.getType()) {
            case TO_DOCUMENT:
                return redirection.getDestinationDocumentId() != null
                        ? redirection.getDestinationDocumentId() : super.getAnalyticsSysId();
            case TO_ALP:
                return redirection.getDestinationAlpId() != null
                        ? redirection.getDestinationAlpId() : super.getAnalyticsSysId();
            default:
                return super.getAnalyticsSysId();
        }
    }

    public Redirection getRedirection() {
        return redirection;
    }

    @Override
    public String getScreenId() {
        // Returns the generic destination id whatever the redirection type, unlike
        // getAnalyticsSysId.
        return redirection.getDestinationId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), redirection, isOfflineSupported);
    }

    public boolean isOfflineSupported() {
        return isOfflineSupported;
    }
}
