/*
 * Display model for an embedded entry that carries its template content with it. On top of the
 * base itemId and title it holds the entry id, the TemplateModel and its AppScopeInfo. It is
 * marked for Parceler, and its reported type comes from the template.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class StaticEmbeddedTemplateModel extends BasicEmbeddedTemplateModel {
    private String id;
    protected TemplateModel template;
    private AppScopeInfo appScopeInfo;

    /**
     * The Parcelable wrapper uses this no-arg constructor and then fills the fields, setting the
     * private ones reflectively.
     */
    public StaticEmbeddedTemplateModel() {
    }

    public StaticEmbeddedTemplateModel(String id, String itemId, String title, TemplateModel template, AppScopeInfo appScopeInfo) {
        super(itemId, title);
        this.id = id;
        this.template = template;
        this.appScopeInfo = appScopeInfo;
    }

    public TemplateModel getTemplate() {
        return template;
    }

    /**
     * Requires a non-null template; EmbeddedTemplateMapper builds this model only when a template
     * exists.
     */
    @Override
    public TemplateType getTemplateType() {
        return template.getType();
    }

    public AppScopeInfo getAppScopeInfo() {
        return appScopeInfo;
    }

    public String getId() {
        return id;
    }

    /**
     * Adds template and appScopeInfo to the base comparison of class, itemId and title. id takes
     * no part, so two entries that differ only in id compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this
                == o) return true;
        if (o == null
                || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        StaticEmbeddedTemplateModel that = (StaticEmbeddedTemplateModel) o;
        return Objects.equals(template, that.template) && Objects.equals(appScopeInfo, that.appScopeInfo);
    }

    /**
     * Combines the base hash with the same two fields that equals compares, so equal objects get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), template, appScopeInfo);
    }
}
