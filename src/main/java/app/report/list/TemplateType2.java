/*
 * Maps template name strings onto a fixed set of template kinds, with DUMMY as the fallback for
 * blank or unknown names.
 */
package app.report.list;

import android.text.TextUtils;

public enum TemplateType2 {
    DUMMY(""),
    MASTER_DETAIL("Template-MasterDetail"),
    TEMPLATE_MAP("Template-Map"),
    TEMPLATE_CUSTOM_MAP("Template-Custom-Map"),
    TEMPLATE_URL("Template-Browser"),
    TEMPLATE_CALENDAR("Template-Calendar"),
    TEMPLATE_CALENDAR2("Template-Calendar2"),
    TEMPLATE_LIST("Template-List"),
    TEMPLATE_FORM("Template-Form"),
    TEMPLATE_SEARCH("Template-Search"),
    TEMPLATE_CHART("Template-Chart"),
    TEMPLATE_DATA_VISUALIZATION("Template-DataVisualization"),
    TEMPLATE_PARAMETER("Template-Parameter");

    private final String name;

    TemplateType2(String name2) {
        this.name = name2;
    }

    public static TemplateType2 fromTemplateName(String templateName) {
        // Null and empty input both return DUMMY without scanning.
        if (TextUtils.isEmpty(templateName)) {
            return DUMMY;
        }
        for (TemplateType2 type : values()) {
            // Matching is exact and case-sensitive. For example, "Template-List" yields
            // TEMPLATE_LIST, while "template-list" or any unknown name falls through to DUMMY.
            if (type.name.equals(templateName)) {
                return type;
            }
        }
        return DUMMY;
    }
}
