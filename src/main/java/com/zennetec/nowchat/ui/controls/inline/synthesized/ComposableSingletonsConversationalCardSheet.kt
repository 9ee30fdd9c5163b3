/*
 * Holds three composable lambdas stored as fields on an object, so each is created once and can be
 * passed as slot content without building a new lambda on every recomposition. The first draws a
 * bottom-sheet drag handle in the tertiary separator color. The second is row-scoped and shows the
 * view-profile string in the primary color and the current text style. The third is row-scoped and
 * shows a 16 dp close icon tinted with the primary text color.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.LocalNowChatTextStyle
import com.zennetec.nowchat.ui.color

@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsConversationalCardSheetKt {
  internal val lambda_1: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(color = color { separatorTertiary })
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.view_profile),
      color = color { primary },
      style = with(LocalNowChatTextStyle.current) {
        toTextStyle()
      },
    )
  }

  internal val lambda_3: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = ImageVector.vectorResource(R.drawable.ic_va_close),
      contentDescription = stringResource(R.string.cd_close_sources_sheet),
      modifier = Modifier.size(16.dp),
      tint = color { textPrimary },
    )
  }
}
