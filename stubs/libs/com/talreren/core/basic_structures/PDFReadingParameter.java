// Stand-in for the capture-vision SDK's PDFReadingParameter (com.talreren.core.basic_structures),
// which no registry serves. The fetchers only hand it to their native side; no field is read here.
package com.talreren.core.basic_structures;

public class PDFReadingParameter {
}
