/*
 * Template model that adds a list of content redirections to BaseTemplateModel, filled by Gson
 * from the JSON key ContentRedirections and made parcelable through its @Parcel annotation.
 * Equality and hashing combine the base class result with the list.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.redirections;

import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class RedirectionsTemplateModel extends BaseTemplateModel {
    @SerializedName("ContentRedirections")
    List<Redirection> contentRedirections;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        // Base equality must hold before the list is compared, so two models with equal lists but
        // different base values are unequal.
        if(!super.equals(obj))
            return false;

        RedirectionsTemplateModel that = (RedirectionsTemplateModel) obj;
        return Objects.equals(contentRedirections, that.contentRedirections);
    }

    public List<Redirection> getContentRedirections() {
        return contentRedirections;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), contentRedirections);
    }

    @Override
    public boolean isEmpty() {
        // Both a null list and an empty list count as empty.
        return contentRedirections == null || contentRedirections.isEmpty();
    }
}
