// Stand-in for the camera-enhancer SDK's DrawingItemClickListener (com.talreren.dce), which no
// registry serves: told each drawing item a tap on ImageEditorView hits.
package com.talreren.dce;

public interface DrawingItemClickListener {
    void onClick(DrawingItem item);
}
