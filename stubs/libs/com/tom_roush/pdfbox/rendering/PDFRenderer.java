// Stand-in for PdfBox-Android (com.tom_roush.pdfbox), which no registry here serves: renders a page
// of a PDDocument to a bitmap with the platform's android.graphics.pdf.PdfRenderer.
package com.tom_roush.pdfbox.rendering;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public class PDFRenderer {
    private final PDDocument document;

    public PDFRenderer(PDDocument document) {
        this.document = document;
    }

    /**
     * Page sizes are in points (1/72 inch), so the bitmap is the page size times dpi / 72. Every
     * type but ARGB is drawn on white, as a page without transparency.
     */
    public Bitmap renderImageWithDPI(int pageIndex, float dpi, ImageType imageType) throws IOException {
        synchronized (document) {
            PdfRenderer renderer = document.getRenderer();
            if (pageIndex < 0 || pageIndex >= renderer.getPageCount()) {
                throw new IOException("Page " + pageIndex + " does not exist");
            }
            try (PdfRenderer.Page page = renderer.openPage(pageIndex)) {
                float scale = dpi / 72f;
                int width = Math.max(1, Math.round(page.getWidth() * scale));
                int height = Math.max(1, Math.round(page.getHeight() * scale));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                if (imageType != ImageType.ARGB) {
                    bitmap.eraseColor(Color.WHITE);
                }
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            }
        }
    }
}
