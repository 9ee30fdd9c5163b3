// Stand-in for the camera-enhancer SDK's TipConfig (com.talreren.dce), which no registry serves:
// where ImageEditorView shows its tip text (top-left point and width, in the given coordinate
// base) and for how long (ms).
package com.talreren.dce;

import android.graphics.Point;

public class TipConfig {
    public Point topLeftPoint;
    public int width;
    public int coordinateBase;
    public long duration;
}
