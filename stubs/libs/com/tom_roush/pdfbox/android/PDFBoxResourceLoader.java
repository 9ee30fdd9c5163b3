// Stand-in for PdfBox-Android (com.tom_roush.pdfbox), which no registry here serves. Rendering goes
// through the platform's android.graphics.pdf.PdfRenderer, which needs no fonts or other resources
// loaded, so init has nothing to prepare.
package com.tom_roush.pdfbox.android;

import android.content.Context;

public final class PDFBoxResourceLoader {
    private PDFBoxResourceLoader() {
    }

    public static void init(Context context) {
    }
}
