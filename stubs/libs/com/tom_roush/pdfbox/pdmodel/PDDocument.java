// Stand-in for PdfBox-Android (com.tom_roush.pdfbox), which no registry here serves: a PDF file
// opened with the platform's android.graphics.pdf.PdfRenderer.
package com.tom_roush.pdfbox.pdmodel;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    /**
     * The platform renderer needs a seekable file, so the stream is copied to a temporary file
     * first; the file is removed once opened (the open descriptor keeps its content readable).
     */
    public static PDDocument load(InputStream input) throws IOException {
        File temp = File.createTempFile("pdfbox", ".pdf");
        try {
            try (OutputStream output = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            return load(temp);
        } finally {
            temp.delete();
        }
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
