/*
 * Base display model for an embedded template entry. It holds an item id and a title, is marked
 * for Parceler serialization, and lets subclasses supply their own template type.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class BasicEmbeddedTemplateModel {

    /**
     * The Parcelable wrapper creates instances through this no-arg constructor and then assigns
     * the protected fields directly.
     */
    public BasicEmbeddedTemplateModel() {
    }

    public BasicEmbeddedTemplateModel(String itemId, String title) {
        this.itemId = itemId;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Base entries report TemplateType.UNKNOWN; StaticEmbeddedTemplateModel and
     * RedirectEmbeddedTemplateModel override this.
     */
    public TemplateType getTemplateType() {
        return TemplateType.UNKNOWN;
    }

    protected String itemId;
    protected String title;

    /**
     * Equality requires the exact same runtime class, so a subclass instance never equals a base
     * instance, even when itemId and title match.
     */
    @Override
    public boolean equals(Object o) {
        if (this
                == o) return true;
        if (o == null
                || getClass() != o.getClass()) return false;
        BasicEmbeddedTemplateModel that = (BasicEmbeddedTemplateModel) o;
        return Objects.equals(itemId, that.itemId) && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId, title);
    }

}
