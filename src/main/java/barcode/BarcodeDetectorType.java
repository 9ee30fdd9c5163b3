package barcode;

/**
 * The barcode detector the scanner uses, stored by name in the server properties. DEFAULT is the
 * built-in detector, used when the instance names none.
 */
public enum BarcodeDetectorType {
    DEFAULT
}
