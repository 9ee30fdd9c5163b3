/*
 * Saves an image as a PDF and, when the file already exists, appends the image as the new last
 * page. Each page of an existing file is rendered to a bitmap with PdfRenderer, and the new
 * image's bitmap is added after them. writePdf then rebuilds the whole document, one page per
 * bitmap and sized to its pixels, and overwrites the file.
 */
package com.talreren.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.talreren.core.basic_structures.CoreException;
import com.talreren.core.basic_structures.ImageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PdfExporter {
    static public void savePdf(ImageData imageData, String filePath) throws IOException, CoreException {
        PdfDocument pdfDocument = new PdfDocument();
        Bitmap bitmap = imageData.toBitmap();
        File file = new File(filePath);
        // Existing pages are re-rendered rather than copied, so their content becomes raster
        // images in the rewritten file.
        if (file.exists()) {
            ParcelFileDescriptor fis =
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
            PdfRenderer pdfRenderer = new PdfRenderer(fis);
            int pageCount = pdfRenderer.getPageCount();
            List<Bitmap> bitmaps = new ArrayList<>();
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = pdfRenderer.openPage(i);
                Bitmap b = Bitmap.createBitmap(
                        page.getWidth(),
                        page.getHeight(),
                        Bitmap.Config.ARGB_8888);
                page.render(b,
                        null,
                        null,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                bitmaps.add(b);
                page.close();
            }

            pdfRenderer.close();
            // Added last so the new image becomes the final page; a 3-page file is rewritten with
            // 4 pages.
            bitmaps.add(bitmap);
            writePdf(filePath, pdfDocument, bitmaps);
            bitmaps.clear();
        }else {
            // getParentFile is null for a bare file name, so directories are created only when the
            // path has a parent part.
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            writePdf(filePath, pdfDocument, Collections.singletonList(bitmap));
        }
    }

    static private void writePdf(String filePath, PdfDocument pdfDocument, List<Bitmap> bitmaps) throws IOException {
        for (Bitmap b : bitmaps) {
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                    b.getWidth(),
                    b.getHeight(),
                    1).create();
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            canvas.drawBitmap(b, 0, 0, null);
            pdfDocument.finishPage(page);
        }
        // Opening the stream truncates the file, so this happens only after every page has been
        // drawn.
        FileOutputStream fos = new FileOutputStream(filePath);
        pdfDocument.writeTo(fos);
        pdfDocument.close();
        fos.close();
    }

}
