/*
 * Lists the category names under which metadata elements are grouped; getValue supplies the string
 * used as the category key when elements are looked up in MetadataRepository.
 */
package metadata

enum class MetadataElementType(private val value: String) {
    BUTTON("Buttons"),
    DATA_ITEM("DataItems"),
    EMPTY_STATE("EmptyStates"),
    ITEM_STREAM("ItemStreams"),
    ITEM_VIEW("ItemViews"),
    ITEM_CONFIG("ItemConfigs"),
    SECTIONS("Sections"),
    TEMPLATE("Templates"),
    ICONS("Icons"),
    RECORD("Record"),
    BUTTON_INSTANCE("ButtonInstances"),
    ACTION_ITEM("ActionItems"),
    PROPERTIES("UserClientProperties"),
    TABLE_SCHEMA("Tables"),
    LOCALIZATION("Localizations"),
    UI_STYLE("UIStyles"),
    UI_POLICY("UIPolicies"),
    LOCATION_TRACKING("LocationTracking");

    fun getValue(): String = value
}
