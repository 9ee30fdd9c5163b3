/*
 * Contract for a push alert's optional title and body text.
 */
package di3

interface PushAlertInfo {
    fun getTitle(): String?

    fun getBody(): String?
}
