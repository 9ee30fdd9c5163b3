// Stand-in for PdfBox-Android (com.tom_roush.pdfbox), which no registry here serves: the colour
// model of a rendered page.
package com.tom_roush.pdfbox.rendering;

public enum ImageType {
    BINARY,
    GRAY,
    RGB,
    ARGB
}
