/*
 * Shows an image fetched from the network in Compose, reporting progress to an optional callback.
 * Outside preview it resolves the url through the UrlUtils taken from composition and loads the
 * bitmap with Picasso on the IO dispatcher inside a LaunchedEffect. When the load finishes, the
 * painter being drawn switches from an empty placeholder to a BitmapPainter. The onState callback
 * sees Loading(true), then Success or Error, then Loading(false). Both composition locals must be
 * provided above NetworkImage.
 */
package com.zennetec.nowchat.utilities

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zennetec.nowchat.ExcludeFromJacocoGeneratedReport
import com.zennetec.nowchat.R
import com.zennetec.nowchat.helpers.UrlUtils
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This object contains the logic for using Picasso to load an image and render it with a Painter in Compose.
 */
object ComposeImageLoader {
    /**
     * Has no default value, so reading it in a composition where nothing provides it throws
     * IllegalStateException.
     */
    val LocalPicassoSupplier = compositionLocalOf<Picasso> {
        error("No theme colors provided")
    }

    /**
     * Has no default value either; it must be provided alongside the Picasso supplier.
     */
    val LocalUrlUtilsSupplier = compositionLocalOf<UrlUtils> {
        error("No theme colors provided")
    }

    /**
     * These are the values passed to onState; Result is not a state itself and reaches callers
     * only wrapped in Success.
     */
    sealed interface ComposeImageState {
        class Loading(val state: Boolean) : ComposeImageState
        data class Result(val bitmap: Bitmap, val painter: Painter)
        class Success(val result: Result) : ComposeImageState
        class Error(val message: String) : ComposeImageState
    }

    @ExcludeFromJacocoGeneratedReport
    @Composable
    fun NetworkImage(
        modifier: Modifier = Modifier,
        url: String,
        contentDescription: String?,
        alignment: Alignment = Alignment.Center,
        scale: ContentScale = ContentScale.Fit,
        alpha: Float = DefaultAlpha,
        colorFilter: ColorFilter? = null,
        onState: ((ComposeImageState) -> Unit)? = null,
        size: Dp = 100.dp,
    ) {
        // In preview or inspection mode no network load runs: a fixed drawable is shown at the
        // given size and the function returns early. This is the only place the size parameter is
        // used.
        if (LocalInspectionMode.current) {
            Image(painter = painterResource(id = R.drawable.ic_photo_size_select_large_black_24dp), contentDescription = "Default image", modifier = Modifier.size(size))
            return
        }

        val absolutePathUrl = LocalUrlUtilsSupplier.current
        val picasso = LocalPicassoSupplier.current
        // The remember call has no key, so the url is resolved only once, at first composition.
        val fullUrl = remember { mutableStateOf(absolutePathUrl.absolutePathifyUrlString(url)) }
        // Placeholder with a 1x1 intrinsic size that draws nothing, so Image has something to lay
        // out before the bitmap arrives.
        val painterState = remember {
            mutableStateOf<Painter>(
                object : Painter() {
                    override val intrinsicSize: Size get() = Size(1f, 1f)
                    override fun DrawScope.onDraw() { }
                }
            )
        }

        // The effect restarts whenever fullUrl.value changes and is cancelled when the composable
        // leaves composition.
        LaunchedEffect(fullUrl.value) {
            onState?.invoke(ComposeImageState.Loading(true))
            runCatching {
                val (first, second) = withContext(Dispatchers.IO) {
                    // Picasso get() blocks the calling thread, which is why this runs on the IO
                    // dispatcher.
                    val result = picasso.load(fullUrl.value).get()
                    val painter = BitmapPainter(result.asImageBitmap())
                    return@withContext Pair(result, painter).also {
                        painterState.value = painter
                    }
                }
                onState?.invoke(ComposeImageState.Success(ComposeImageState.Result(first, second)))
            }.onFailure {
                // If the exception has no message, the exception's class name is reported instead.
                onState?.invoke(ComposeImageState.Error(it.message ?: it::class.java.name))
            }
            // This runs after either outcome, so a Loading(false) always follows the Success or
            // Error call.
            onState?.invoke(ComposeImageState.Loading(false))
        }

        Image(
            painterState.value,
            contentDescription,
            modifier,
            alignment,
            scale,
            alpha,
            colorFilter,
        )
    }
}
