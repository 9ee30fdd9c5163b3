// Stand-in for the capture-vision SDK's RecognizedTextLinesResult (com.talreren.dlr), which no registry serves:
// the text lines recognised in one image. Only passed through as a type here; no member is read.
package com.talreren.dlr;

public class RecognizedTextLinesResult {
}
