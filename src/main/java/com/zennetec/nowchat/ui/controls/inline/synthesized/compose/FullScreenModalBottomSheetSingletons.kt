/*
 * Holds fixed composable lambdas for a full-screen modal bottom sheet. Because they live in an
 * object, the same lambda instances are reused on every composition.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.color

internal object FullScreenModalBottomSheetSingletons {
    /**
     * A close icon whose content description comes from a string resource, so it follows the
     * device locale.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.close),
            tint = color { textPrimary }
        )
    }
    /**
     * An empty composable for slots that should draw nothing.
     */
    val lambda2: @Composable () -> Unit = { }
}
