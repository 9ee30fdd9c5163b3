/*
 * Template model that adds a URL and a flag for hiding the native header to BaseTemplateModel,
 * filled by Gson from the JSON keys URL and HideNativeHeader and made parcelable through @Parcel.
 * Equality and hashing combine the base class result with both fields, and emptiness depends only
 * on the URL.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.url_template;

import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.general.UrlModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class UrlTemplateModel extends BaseTemplateModel {
    @SerializedName("HideNativeHeader")
    boolean hideNativeHeader;
    @SerializedName("URL")
    UrlModel url;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        // Base equality must hold before the url and the header flag are compared.
        if(!super.equals(obj))
            return false;

        UrlTemplateModel that = (UrlTemplateModel) obj;
        return  Objects.equals(url, that.url) &&
                Objects.equals(hideNativeHeader, that.hideNativeHeader);
    }

    public UrlModel getUrl() {
        return url;
    }



    @Override public int hashCode() {
        return Objects.hash(super.hashCode(), url, hideNativeHeader);
    }

    @Override
    public boolean isEmpty() {
        // A model counts as empty only when it has no url; hideNativeHeader does not affect the
        // result.
        return url == null;
    }

    public boolean shouldHideNativeHeader(){
        return hideNativeHeader;
    }
}
