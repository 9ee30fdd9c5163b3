package app.appsee.consent

/**
 * An item that provides a label.
 */
interface LabeledItem {
    /**
     * Display text for the item; implementations decide its content.
     */
    val label: String
}
