/*
 * Names the clickable parts of a greeting: its title, its message, or a topic by index.
 */
package com.zennetec.nowchat.ui.controls.inline

/**
 * Clickable parts of the greeting.
 */
internal sealed interface GreetingUiElement {
  data object Title : GreetingUiElement
  data object Message : GreetingUiElement
  data class TopicItem(val index: Int) : GreetingUiElement
}
