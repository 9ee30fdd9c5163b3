/*
 * Draws row-scoped button content: the label in the given color and the current text style,
 * centered vertically, followed by a citation-type icon only when nassStyling is on. The same
 * primaryColor tints both the text and the icon. A tap on the icon calls triggerAction and then
 * dismissCard.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zennetec.nowchat.ui.LocalNowChatTextStyle
import com.zennetec.nowchat.ui.inlinecitations.CitationIcon
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation

@Composable
internal fun RowScope.ConversationalCardSheetCitationContent(
  label: String,
  primaryColor: Color,
  nassStyling: Boolean,
  citation: SynthesizedCitation,
  triggerAction: () -> Unit,
  dismissCard: () -> Unit,
) {
  Row(
    modifier = Modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // Centering the label lets it line up with an icon that is taller than the text.
    Text(
      text = label,
      modifier = Modifier.align(
        alignment = Alignment.CenterVertically,
      ),
      color = primaryColor,
      style = with(LocalNowChatTextStyle.current) {
        toTextStyle()
      },
    )
    // Without nassStyling the row holds only the label.
    if (nassStyling) {
      // The icon fills the row's height inside 4 dp of padding.
      CitationIcon(
        citation.type,
        primaryColor,
        Modifier.fillMaxHeight().padding(4.dp),
      ) {
        // Only an enabled citation runs its action and closes the card.
        if (citation.isEnabled) {
          triggerAction.invoke()
          dismissCard.invoke()
        }
      }
    }
  }
}
