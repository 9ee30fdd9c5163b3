/*
 * Holds one composable lambda, created once on this object, that draws the bottom-sheet drag
 * handle in the tertiary separator color.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import com.zennetec.nowchat.ui.color

@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsSynthesizedResponseInlineControlKt {
  internal val lambda_1: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(color = color { separatorTertiary })
  }
}
