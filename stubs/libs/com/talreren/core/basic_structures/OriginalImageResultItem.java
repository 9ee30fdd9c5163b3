// Stand-in for the capture-vision SDK's OriginalImageResultItem (com.talreren.core.basic_structures), which no registry serves:
// the original image a capture produced. Only passed through as a type here; no member is read.
package com.talreren.core.basic_structures;

public class OriginalImageResultItem {
}
