package com.talreren.dbr.intermediate_results;

import com.talreren.core.basic_structures.Quadrilateral;

/**
 * A region that may hold a barcode, with the barcode formats it may be, as format flags.
 */
public class CandidateBarcodeZone {
    public Quadrilateral location;
    public long possibleFormats;

    public CandidateBarcodeZone() {
    }

    public CandidateBarcodeZone(Quadrilateral location, long possibleFormats) {
        this.location = location;
        this.possibleFormats = possibleFormats;
    }
}
