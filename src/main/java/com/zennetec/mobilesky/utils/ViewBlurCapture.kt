package com.zennetec.mobilesky.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.PixelCopy
import android.view.View
import android.view.Window
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Utilities for Capturing and Blurring View content.
 */
internal object ViewBlurCapture {
    /**
     * Blurs the provided bitmap.
     *
     * @param bitmap The Bitmap to blur.
     * @param context The current Application Context. This is required to initialize the RenderScript intrinsic.
     * @param radius The blur radius (between 0 and 25).
     */
    fun blurAsync(bitmap: Bitmap, radius: Int, context: Context?): Maybe<Bitmap> {
        // The bitmap is blurred only when subscribed, and the input bitmap is recycled, so callers
        // must not reuse it afterwards.
        return Maybe.fromCallable { blurBitmap(bitmap, context, radius) }
    }

    /**
     * Performs a window [PixelCopy] to capture the supplied [view] and returns the captured [Bitmap].
     *
     * @param view The view to be captured.
     * @param window The window for which the view is contained.
     * @param mainThread Whether to subscribe on the main thread.
     */
    fun captureWindow(view: View, window: Window, mainThread: Boolean = false): Single<Bitmap> {
        return Single.create<Bitmap> { emitter -> copyWindowPixels(view, window, emitter) }
            .subscribeOn(if (mainThread) AndroidSchedulers.mainThread() else Schedulers.newThread())
    }

    private fun blurBitmap(bitmapToBlur: Bitmap, context: Context?, radius: Int): Bitmap {
        val blurredBitmap = Bitmap.createBitmap(bitmapToBlur.width, bitmapToBlur.height, Bitmap.Config.ARGB_8888)
        // The RenderScript blur intrinsic accepts radii in the range (0, 25]; values outside it
        // are not clamped here.
        val rs = RenderScript.create(context)

        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, bitmapToBlur)
        val tmpOut = Allocation.createFromBitmap(rs, blurredBitmap)
        theIntrinsic.setRadius(radius.toFloat())
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(blurredBitmap)
        bitmapToBlur.recycle()
        rs.destroy()

        return blurredBitmap
    }

    private fun copyWindowPixels(view: View, window: Window, emitter: SingleEmitter<Bitmap>) {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val top = rect.top
        // The height is reduced by the visible frame's top offset; for example, a 2000px view with
        // a 100px status bar gives a 1900px bitmap.
        val viewRect = Rect(0, 0, view.width, view.height - top)
        val bitmap = Bitmap.createBitmap(viewRect.width(), viewRect.height(), Bitmap.Config.ARGB_8888)

        val location = IntArray(2)
        view.getLocationInWindow(location)

        // A background thread has no looper by default, and the handler needs one to receive the
        // PixelCopy callback.
        if (Looper.myLooper() == null) Looper.prepare()
        val looper = Looper.myLooper()
        looper?.let {
            val handler = Handler(looper)

            try {
                PixelCopy.request(
                    window,
                    Rect(location[0], location[1], location[0] + view.width, location[1] + view.height),
                    bitmap,
                    { copyResult -> onPixelCopyResult(looper, emitter, bitmap, copyResult) },
                    handler,
                )

                if (looper != Looper.getMainLooper()) {
                    // This blocks the background thread until the callback quits the looper, which
                    // keeps the emitter alive until the result arrives.
                    Looper.loop()
                }
            } catch (e: IllegalArgumentException) {
                emitter.onError(e)
            }
        } ?: run {
            Single.error<Any>(Exception("Looper not initialized"))
        }
    }

    private fun onPixelCopyResult(lopper: Looper, emitter: SingleEmitter<Bitmap>, bitmap: Bitmap, copyResult: Int) {
        if (lopper != Looper.getMainLooper()) {
            // Quitting the looper ends the Looper.loop() call in copyWindowPixels; the main looper
            // is never quit.
            lopper.quit()
        }

        bitmap?.let {
            if (copyResult == PixelCopy.SUCCESS) {
                emitter.onSuccess(it)
            } else {
                // Any non-success copy result becomes a generic error, without the result code.
                emitter.onError(Exception())
            }
        }
    }
}
