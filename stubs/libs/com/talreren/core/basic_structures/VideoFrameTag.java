// Stand-in for the capture-vision SDK's VideoFrameTag (com.talreren.core.basic_structures), which
// no registry serves: the tag a camera frame carries (quality mark, crop, original size).
package com.talreren.core.basic_structures;

import android.graphics.Rect;

public class VideoFrameTag extends ImageTag {
    private int quality;
    private boolean cropped;
    private Rect cropRegion;
    private int originalWidth;
    private int originalHeight;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public boolean isCropped() {
        return cropped;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public Rect getCropRegion() {
        return cropRegion;
    }

    public void setCropRegion(Rect cropRegion) {
        this.cropRegion = cropRegion;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }
}
