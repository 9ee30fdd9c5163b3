package com.talreren.dbr;

/**
 * Format-specific details of a decoded barcode; each format's details extend this.
 */
public class BarcodeDetails {
}
