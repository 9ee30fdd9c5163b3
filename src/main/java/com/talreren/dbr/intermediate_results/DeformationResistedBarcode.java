package com.talreren.dbr.intermediate_results;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.Quadrilateral;

/**
 * A barcode image restored from a deformed capture: its format flags, its location and the
 * restored image.
 */
public class DeformationResistedBarcode {
    public long format;
    public Quadrilateral location;
    public ImageData imageData;

    public DeformationResistedBarcode() {
    }

    public DeformationResistedBarcode(long format, Quadrilateral location, ImageData imageData) {
        this.format = format;
        this.location = location;
        this.imageData = imageData;
    }
}
