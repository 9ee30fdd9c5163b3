/*
 * Lists the attribute keys a trace can carry. Each entry pairs a Kotlin constant with an
 * attributeName string, and these strings mix PascalCase, snake_case and spaced forms.
 * toAttributeMap finds entries by constant name with valueOf, so "AlpName" resolves but "alp_name"
 * throws IllegalArgumentException. attributeName is not unique across entries.
 */
package app.trace

/**
 * Attribute keys for adding customized attributes to application traces.
 */
enum class TraceAttribute2(val attributeName: String) {

    ChartReportId("ChartReportId"),
    ChartReportIds("ChartReportIds"),
    VisualizationId("VisualizationId"),
    VisualizationIds("VisualizationIds"),
    VisualizationName("VisualizationName"),
    ReportName("ReportName"),
    ReportId("ReportId"),
    Type("Type"),
    AlpId("AlpId"),
    /**
     * The constant name and attributeName differ here, so use AlpName for lookups and "alp_name"
     * for the attribute sent.
     */
    AlpName("alp_name"),
    SectionId("SectionId"),
    Name("Name"),
    DocumentId("DocumentId"),
    DocumentContext("document_context"),
    IsPrefetch("is_prefetch"),
    Title("Title"),
    ListTemplateItemId("listTemplateItemId"),
    Query("Query"),
    SearchTerm("SearchTerm"),
    /**
     * These names contain spaces, for example "Filter type" and "Form screen name".
     */
    FilterType("Filter type"),
    FilterId("Filter id"),
    DocumentIdForFilterRequest("DocumentIdForFilterRequest"),
    FormScreenName("Form screen name"),
    /**
     * Has the same attributeName, "listTemplateItemId", as ListTemplateItemId, so the two keys
     * look identical once written as strings.
     */
    DynamicSegmentItemId("listTemplateItemId"),
    ActionName("ActionName"),
    ActionId("ActionId"),

    // Backend query attributes
    ApiDocumentId("document_id"),
    ApiSysparm("sysparm_pref_name"),
    ApiActionId("action_id"),
    ApiBatchId("batch_id"),
    ApiReportType("report_type"),
    ApiReportId("report_id"),
    ApiAlpId("alp_id"),
    ApiFavoriteId("favorite_id"),
    ApiType("type"),
    ApiHttpMethod("http_method"),
    /**
     * Has the same attributeName, "favorite_id", as ApiFavoriteId.
     */
    FavoriteId("favorite_id"),
    UserInput("UserInput"),
    ConsumerAccountId("ConsumerAccountId"),
    SectionsIds("sections_ids"),

    // Delete notifications attributes
    NotificationsDeleteIsSingle("is_single"),

    // Chat attributes
    ChatExperienceType("ChatExperienceType"),
    ConversationId("ConversationId"),

    // Control Type
    ControlType("ControlType"),

    // Function Type
    FunctionId("Function Id"),
    FunctionName("Function Name"),
    Location("Location"),

    /**
     * The Trigger keys sit beside ScreenName, ScreenId and ScreenType, which are the three keys
     * that ScreenTypeMapper.documentAttributes fills.
     */
    ScreenIdTrigger("Screen Id Trigger"),
    ScreenTypeTrigger("Screen Type Trigger"),
    ScreenNameTrigger("Screen Name Trigger"),
    ScreenName("Screen Name"),
    ScreenId("Screen Id"),
    ScreenType("Screen Type"),
    // Scope Type
    ScopeName("Scope Name"),
    ScopeId("Scope Id")
}
