package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import java.io.IOException
import nu.b
import xv.c
import xv.d
import javax.inject.Inject

public class PdfPageRenderer @Inject constructor(
    context: Context
) {

    init {
        // Runs once per instance, before any renderPage call.
        b.b(context.applicationContext)
    }

    @Throws(IOException::class)
    public fun renderPage(
        context: Context,
        document: zu.d,
        pageNumber: Int
    ): Bitmap {
        val documents = d(document)
        val densityDpi =
            context.resources.displayMetrics.densityDpi.toFloat()
        // Renders at half the screen density, so 440 dpi becomes 220. The page number is passed
        // through unchanged.
        val newList = documents.g(
            pageNumber, densityDpi / 2, c.RGB
        )
        return newList
    }
}
