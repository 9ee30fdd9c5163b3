// Stand-in for PdfBox-Android (com.tom_roush.pdfbox), which no registry here serves: a PDF file
// opened with the platform's android.graphics.pdf.PdfRenderer.
package com.tom_roush.pdfbox.pdmodel;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class PDDocument implements Closeable {
    private final ParcelFileDescriptor descriptor;
    private final PdfRenderer renderer;

    private PDDocument(ParcelFileDescriptor descriptor) throws IOException {
        this.descriptor = descriptor;
        this.renderer = new PdfRenderer(descriptor);
    }

    public static PDDocument load(File file) throws IOException {
        return new PDDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    public int getNumberOfPages() {
        return renderer.getPageCount();
    }

    /** The platform renderer behind this document; only one page may be open at a time. */
    public PdfRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void close() throws IOException {
        renderer.close();
        descriptor.close();
    }
}
