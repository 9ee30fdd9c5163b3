// Stand-in for the capture-vision SDK's DSRect (com.talreren.core.basic_structures), which no
// registry serves: a rectangle given by its edges, in pixels or, when measuredInPercentage, as
// fractions (0..1) of the image.
package com.talreren.core.basic_structures;

public class DSRect {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public boolean measuredInPercentage;

    public DSRect() {
    }

    public DSRect(float left, float top, float right, float bottom, boolean measuredInPercentage) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.measuredInPercentage = measuredInPercentage;
    }

    @Override
    public String toString() {
        return "DSRect{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom
                + ", measuredInPercentage=" + measuredInPercentage + "}";
    }
}
