package com.zennetec.nowchat.ui.controls.inline.synthesized

internal class ConversationalCardSheet {
  public companion object {
    /**
     * Category value that marks a card as a person card.
     */
    public const val PERSON_CATEGORY: String = "person"
  }
}
