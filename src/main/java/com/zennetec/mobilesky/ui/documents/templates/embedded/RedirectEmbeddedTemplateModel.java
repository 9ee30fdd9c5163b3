/*
 * Display model for an embedded entry that opens another document, built by EmbeddedTemplateMapper
 * from an EmbeddedTemplate, its Redirection and the matched DocumentMetadata. It keeps the
 * redirection's parameters, request context, title, cache key and scope info. Its template type
 * and its target id are derived from the document. It does not override equals, so the inherited
 * comparison of class, itemId and title applies.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.List;

public class RedirectEmbeddedTemplateModel extends BasicEmbeddedTemplateModel  {
    private final EmbeddedTemplate.FetchType fetchType;
    private final DocumentMetadata document;
    private final List<? extends ParamValue<?>> params;
    private final String requestContext;
    private final String redirectionTitle;
    private int ordinal;
    private final String redirectedDocumentId;
    private final AppScopeInfo appScopeInfo;
    private final String cacheKey;
    /**
     * Holds the EmbeddedTemplate id, received as metaModelId; it is separate from the base itemId.
     */
    private final String id;

    /**
     * Package-private, so only code in this package, such as EmbeddedTemplateMapper, can construct
     * it; title goes to the base class as the displayed name.
     */
    RedirectEmbeddedTemplateModel(String metaModelId, String itemId, String title, EmbeddedTemplate.FetchType fetchType, DocumentMetadata document,
                                  List<? extends ParamValue<?>> params, int ordinal,
                                  String redirectionTitle, String requestContext, String redirectedDocumentId, AppScopeInfo appScopeInfo,
                                  String cacheKey) {
        super(itemId, title);
        this.id = metaModelId;
        this.fetchType = fetchType;
        this.document = document;
        this.params = params;
        this.redirectionTitle = redirectionTitle;
        this.requestContext = requestContext;
        this.ordinal = ordinal;
        this.redirectedDocumentId = redirectedDocumentId;
        this.appScopeInfo = appScopeInfo;
        this.cacheKey = cacheKey;
    }

    /**
     * Delegates to the document, so the document must be non-null for this call.
     */
    @Override
    public TemplateType getTemplateType() {
        return document.getTemplateType();
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * A non-null cacheKey always selects the matched document's id. Otherwise redirectedDocumentId
     * is used when set, with the document id as the fallback. Example: with cacheKey null,
     * redirectedDocumentId "B" and document id "A", the result is "B"; with any cacheKey it is
     * "A".
     */
    public String getTargetDocumentId() {
        if (this.cacheKey != null) {
            return document.getId();
        }
        return this.redirectedDocumentId == null ? document.getId() : this.redirectedDocumentId;
    }

    public String getRequestContext() {
        return requestContext;
    }

    /**
     * Unlike getTargetDocumentId, this ignores both cacheKey and redirectedDocumentId.
     */
    public String getDocumentId() {
        return document.getId();
    }

    public List<? extends ParamValue<?>> getParams() {
        return params;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getRedirectionTitle() {
        return redirectionTitle;
    }

    public AppScopeInfo getAppScopeInfo() {
        return appScopeInfo;
    }

    public String getId() {
        return id;
    }
}
