/*
 * Glide transformation that scales an image until it covers the requested size, then shifts the
 * overflowing axis so the average center of the faces ML Kit finds lands mid-frame, clamped so no
 * blank edge shows. transform gets the face center from findFaceCenter, which blocks on
 * detectFace; TaskCallback hands the detector's Task result to that coroutine. The offset helpers
 * turn the scaled center into the drawing origin. With no face or a failed detection, the image
 * center is used, giving a plain center crop.
 */
package facecrop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.bumptech.glide.load.Key.CHARSET
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import java.security.MessageDigest
import kotlin.coroutines.resume

/**
 * Use ML Face Detection to try to find face in the image. If found, center crop the image so the face is centered.
 */
class FaceCenterCrop : BitmapTransformation() {
    /**
     * One detector with default options, reused for every bitmap this instance transforms.
     */
    private val client: FaceDetector = FaceDetection.getClient()

    private fun findFaceCenter(bitmap: Bitmap, centerOfAllFaces: PointF) {
        // runBlocking holds the calling thread until detection finishes, so transform can stay
        // synchronous.
        val faces = runBlocking { detectFace(bitmap) }

        if (faces.isEmpty()) {
            centerOfAllFaces.set(bitmap.width / 2.0f, bitmap.height / 2.0f)
        } else {
            var xSum = 0.0f
            var ySum = 0.0f

            for (face in faces) {
                val center = PointF()
                computeFaceCenter(face, center)
                xSum += center.x
                ySum += center.y
            }
            // Averages box centers in original pixels; e.g. faces centered at (100,200) and
            // (300,400) give (200,300).
            centerOfAllFaces.set(xSum / faces.size, ySum / faces.size)
        }
    }

    private fun computeFaceCenter(face: Face, center: PointF) {
        val rect = face.boundingBox
        center.set(rect.centerX().toFloat(), rect.centerY().toFloat())
    }

    private suspend fun detectFace(bitmap: Bitmap): List<Face> =
        suspendCancellableCoroutine { cont ->
            val image = InputImage.fromBitmap(bitmap, 0)
            val result = client.process(image)
            result.addOnCompleteListener(TaskCallback(cont))
        }

    private class TaskCallback(private val continuation: CancellableContinuation<List<Face>>) :
        OnCompleteListener<List<Face>> {
        override fun onComplete(task: Task<List<Face>>) {
            if (task.isSuccessful()) {
                continuation.resume(task.result)
            } else if (task.isCanceled) {
                // A cancelled task cancels the waiting coroutine instead of resuming it with a
                // list.
                continuation.cancel(task.exception)
            } else {
                // A failed detection is treated as "no faces found"
                continuation.resume(listOf())
            }
        }
    }

    /**
     * Returns the left shift that centers the face without exposing an edge; e.g. finalWidth 100,
     * scaledWidth 300: face at 30 gives 0, at 270 gives -200, at 150 gives -100. Odd widths halve
     * downward.
     */
    private fun horizontalOffset(finalWidth: Int, scaledWidth: Float, faceCenterX: Float): Float {
        val half = (finalWidth / 2).toFloat()
        return if (faceCenterX <= half) {
            0.0f
        } else if ((scaledWidth - faceCenterX) <= half) {
            finalWidth - scaledWidth
        } else {
            half - faceCenterX
        }
    }

    /**
     * Same clamping as horizontalOffset, on the vertical axis.
     */
    private fun verticalOffset(finalHeight: Int, scaledHeight: Float, faceCenterY: Float): Float {
        val half = (finalHeight / 2).toFloat()
        return if (faceCenterY <= half) {
            0.0f
        } else if ((scaledHeight - faceCenterY) <= half) {
            finalHeight - scaledHeight
        } else {
            half - faceCenterY
        }
    }

    /**
     * Fixed ID bytes, with the constant hashCode and type-only equals, make Glide treat every
     * instance as one transformation for caching.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(ID_BYTES)

    override fun transform(
        bitmapPool: BitmapPool,
        original: Bitmap,
        width: Int,
        height: Int
    ): Bitmap {
        val x = width.toFloat() / original.width
        val y = height.toFloat() / original.height
        // Equal factors mean the aspect ratio already matches, so the original is returned and no
        // detection runs.
        if (x != y) {
            val result = bitmapPool[width, height, original.config ?: Bitmap.Config.ARGB_8888]
            // The larger factor makes both sides at least the target; e.g. 200x100 into 100x100
            // gives x=0.5, y=1, scale 1, so width 200 overflows.
            val scale = x.coerceAtLeast(y)
            var scaledWidth = width.toFloat()
            var scaledHeight = height.toFloat()
            var left = 0.0f
            var top = 0.0f
            val center = PointF()
            findFaceCenter(original, center)
            if (x < y) {
                scaledWidth = original.width * scale
                // The face center is in original pixels, so it is scaled before choosing the
                // offset.
                left = horizontalOffset(width, scaledWidth, scale * center.x)
            } else {
                scaledHeight = original.height * scale
                top = verticalOffset(height, scaledHeight, scale * center.y)
            }
            val target = RectF(left, top, left + scaledWidth, top + scaledHeight)

            val canvas = Canvas(result)
            canvas.drawBitmap(original, null, target, null)
            return result
        } else {
            return original
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is FaceCenterCrop
    }

    override fun hashCode(): Int {
        return -1246695712
    }

    companion object {
        private val ID_BYTES = "com.zennetec.sdk.utils.glide.transformations.FaceCenterCrop".toByteArray(CHARSET)
    }
}
