/*
 * Turns a list of EmbeddedTemplate entries into display models in ordinal order. An entry that
 * carries a template becomes a StaticEmbeddedTemplateModel. An entry that redirects to a document
 * becomes a RedirectEmbeddedTemplateModel, one for each matching DocumentMetadata. All other
 * entries are dropped, and every model receives the same itemId.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EmbeddedTemplateMapper {

    /**
     * A null template list yields an empty, mutable list.
     */
    public static List<BasicEmbeddedTemplateModel> buildModels(List<EmbeddedTemplate> embeddedTemplates, List<DocumentMetadata> documents, String itemId) {
        List<BasicEmbeddedTemplateModel> embedded = new ArrayList<>();
        if (embeddedTemplates == null) {
            return embedded;
        }
        // Sorts a copy, so the caller's list keeps its order. List.sort is stable, so ordinals 2a,
        // 1, 2b come out as 1, 2a, 2b.
        List<EmbeddedTemplate> sorted = new ArrayList<>(embeddedTemplates);
        sorted.sort(Comparator.comparingInt(EmbeddedTemplate::getOrdinal)
        );
        for (EmbeddedTemplate template : sorted) {
            if (template.getTemplate() != null) {
                String displayTitle = template.getTemplate().getTitle();
                embedded.add(
                        new StaticEmbeddedTemplateModel(template.getId(), itemId, displayTitle, template.getTemplate(), template.getAppScopeInfo()));
            } else {
                Redirection redirection = template.getRedirection();
                // Entries with no redirection, or with a redirection of any type other than
                // TO_DOCUMENT, produce nothing.
                if (redirection == null || redirection.getType() != Redirection.RedirectionType.TO_DOCUMENT) {
                    continue;
                }
                // Every metadata whose id equals the destination id adds a model, so duplicate ids
                // give duplicate entries and no match gives none. Null metadata is skipped, and
                // TextUtils.equals treats two null ids as equal. The model's title is the document
                // name; the redirection title is kept as a separate value.
                for (DocumentMetadata metadata : documents) {
                    if (metadata == null || !TextUtils.equals(redirection.getDestinationDocumentId(), metadata.getId())) {
                        continue;
                    }
                    embedded.add(
                            new RedirectEmbeddedTemplateModel(template.getId(), itemId, metadata.getName(), template.getFetchType(), metadata, redirection.getParams(metadata),
                                    template.getOrdinal(), redirection.getTitle(), redirection.getRequestContext(), redirection.getRedirectedDocumentId(),
                                    template.getAppScopeInfo(), redirection.getCacheKey()));
                }
            }
        }
        return embedded;
    }
}
