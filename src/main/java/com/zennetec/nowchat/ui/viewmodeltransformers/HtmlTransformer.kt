/*
 * Turns a conversation item that carries an HTML rich control into at most one view model, reading
 * layout hints from nested keys of the item's data map. The markup comes from androidValue when
 * present, otherwise from value, and the result is empty when both are missing. A non-null
 * renderStyle selects the card variant; without it the plain HTML view model is used. Both
 * variants get the same id, sender, avatar, size and skippable flag.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlViewModel
import com.zennetec.nowchat.utilities.dig
import javax.inject.Inject
import kotlin.math.roundToInt

class HtmlTransformer @Inject constructor() : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val resultList = mutableListOf<InlineViewModel>()
        // Any uiMetadata style other than "inline" makes the piece skippable, and a missing style
        // counts as "inline": "modal" gives true, while null gives false.
        val isSkippable =
            (conversationItem.data?.dig<String>("richControl", "uiMetadata", "style")
                ?: "inline") != "inline"
        // Width and height arrive as doubles and are rounded, so 240.5 becomes 241; a missing
        // value stays null.
        val width: Int? = conversationItem.data?.dig<Double>(
        "richControl",
        "uiMetadata",
        "width"
        )?.roundToInt()
        val height: Int? = conversationItem.data?.dig<Double>(
        "richControl",
        "uiMetadata",
        "height"
        )?.roundToInt()

        val style = conversationItem.data?.dig<String>(
            "richControl",
            "renderStyle"
        )

        // Both variants share this id, built from the message id plus a fixed suffix.
        val htmlControl = InlineViewModel.Id(conversationItem.messageId, "htmloutput")

        // process output html
        // process androidValue, falling back to value, and add an inline view model piece
        val htmlValue =
            conversationItem.data?.dig<String>("richControl", "androidValue") ?: conversationItem.data?.dig<String>(
                "richControl",
                "value"
            )

        if (htmlValue != null) {
            // Only the presence of renderStyle matters here, since its value is never inspected,
            // so any string, even an empty one, picks the card.
            if(style == null) {
                resultList.add(
                    OutputHtmlViewModel(
                        id = htmlControl,
                        senderName = conversationItem.name,
                        avatarPath = conversationItem.avatarUrl,
                        content = htmlValue,
                        skippable = isSkippable,
                        width = width,
                        height = height
                    )
                )
            } else {
                resultList.add(
                    OutputHtmlCardViewModel(
                        id = htmlControl,
                        senderName = conversationItem.name,
                        avatarPath = conversationItem.avatarUrl,
                        content = htmlValue,
                        skippable = isSkippable,
                        width = width,
                        height = height
                    )
                )
            }
        }

        return resultList
    }
}
