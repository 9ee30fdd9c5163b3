/*
 * Keeps the full generic type SGVGroup<ListTemplateItem> at runtime so parseSgvGroup can have Gson
 * deserialize offline group JSON into that type.
 */
package com.zennetec.mobilesky.repository;

import com.google.gson.reflect.TypeToken;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

class SgvGroupTypeToken extends TypeToken<SGVGroup<ListTemplateItem>> {
    final DocumentRepository repository;

    SgvGroupTypeToken(DocumentRepository repository) {
        this.repository = repository;
    }
}
