// Stand-in for the capture-vision SDK's ImageTag (com.talreren.core.basic_structures), which no
// registry serves: what an image source records about one image it delivers.
package com.talreren.core.basic_structures;

public abstract class ImageTag {
    private long imageId;
    private int distanceMode;

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public int getDistanceMode() {
        return distanceMode;
    }

    public void setDistanceMode(int distanceMode) {
        this.distanceMode = distanceMode;
    }
}
