package com.talreren.core.intermediate_results;

import com.talreren.core.basic_structures.Quadrilateral;

/**
 * A region of the image found to hold text, with the indices of the character contours in it.
 */
public class TextZone {
    public Quadrilateral location;
    public int[] charContoursIndices;

    public TextZone() {
    }

    public TextZone(Quadrilateral location, int[] charContoursIndices) {
        this.location = location;
        this.charContoursIndices = charContoursIndices;
    }
}
