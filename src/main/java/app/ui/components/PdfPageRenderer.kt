/*
 * Renders single PDF pages to bitmaps with PDFBox. Constructing the class initialises PDFBox's
 * Android resource loader, which PDFBox needs before it renders.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import java.io.IOException
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.ImageType
import com.tom_roush.pdfbox.rendering.PDFRenderer
import javax.inject.Inject

public class PdfPageRenderer @Inject constructor(
    context: Context
) {

    init {
        PDFBoxResourceLoader.init(context.applicationContext)
    }

    @Throws(IOException::class)
    public fun renderPage(
        context: Context,
        document: PDDocument,
        pageNumber: Int
    ): Bitmap {
        val documents = PDFRenderer(document)
        val densityDpi =
            context.resources.displayMetrics.densityDpi.toFloat()
        // Renders at half the screen density in RGB without alpha, so a 480 dpi screen gives 240
        // DPI. pageNumber is the zero-based page index PDFBox expects.
        val newList = documents.renderImageWithDPI(
            pageNumber, densityDpi / 2, ImageType.RGB
        )
        return newList
    }
}
