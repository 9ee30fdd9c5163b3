/*
 * Listener told when a section starts or stops showing only inline inputs.
 */
package app.factory

interface SectionVisibilityListener<T : SectionElement> {
    fun onInlineOnlyChanged(sectionElement: T, showingOnlyInlineInput: Boolean)
}
