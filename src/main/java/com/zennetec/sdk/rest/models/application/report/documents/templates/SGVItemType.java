/*
 * Maps each item kind to the SGVItem class used for it, with BASIC mapped to SGVItem itself and
 * the other three constants to their own classes extending it; getClassOf returns that class.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem;

/**
 * Item types, each mapped to the item class it is constructed as.
 *
 */
public enum SGVItemType {

    BASIC(SGVItem.class),
    CALENDAR_V2(Calendar2ListItem.class),
    LIST(ListTemplateItem.class),
    CUSTOM_LOCATION(CustomMapTemplateItem.class);

    /**
     * Set once by the constructor; its bound restricts it to SGVItem or a subclass.
     */
    private Class<? extends SGVItem> classOf;

    SGVItemType(Class<? extends SGVItem> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends SGVItem> getClassOf() {
        return classOf;
    }
}
