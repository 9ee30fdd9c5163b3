// Stand-in for the capture-vision SDK's NormalizedImagesResult (com.talreren.ddn), which no registry serves:
// the images normalised (deskewed) from one image. Only passed through as a type here; no member is read.
package com.talreren.ddn;

public class NormalizedImagesResult {
}
