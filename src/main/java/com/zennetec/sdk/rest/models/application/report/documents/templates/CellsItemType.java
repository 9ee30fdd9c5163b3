/*
 * Maps the type strings found on cells items to the CellsItem subclass that represents them; parse
 * matches case-insensitively and uses ACTION as the fallback.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem;

public enum CellsItemType {

    /**
     * Several constants share ListTemplateItem, so the class alone does not tell which constant a
     * string parsed to.
     */
    MASTER("master", ListTemplateItem.class),
    MAP("mapmaster", ListTemplateItem.class),
    CALENDAR("calendar2", Calendar2ListItem.class),
    ACTION("action", ListTemplateItem.class),
    ;

    private Class<? extends CellsItem> classOf;
    private String value;

    CellsItemType(String value, Class<? extends CellsItem> classOf) {
        this.value = value;
        this.classOf = classOf;
    }

    /**
     * Null, empty and unmatched strings all yield ACTION; for example 'MapMaster' lowercases to
     * 'mapmaster' and returns MAP.
     */
    public static CellsItemType parse(String stringValue) {

        if (TextUtils.isEmpty(stringValue)) {
            return ACTION;
        }

        for (CellsItemType cellsItemType : CellsItemType.values()) {
            if (TextUtils.equals(cellsItemType.value.toLowerCase(), stringValue.toLowerCase())) {
                return cellsItemType;
            }
        }

        return ACTION;
    }

    public Class<? extends CellsItem> getClassOf() {
        return classOf;
    }

    public String getValue() {
        return value;
    }
}
