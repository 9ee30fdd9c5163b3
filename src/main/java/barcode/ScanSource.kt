/*
 * Names the two places a barcode scan can come from.
 */
package barcode

enum class ScanSource {
    Camera, External
}
