/*
 * Names the three selection modes: single, multi and group.
 */
package barcode

enum class SelectionMode {
    Single, Multi, Group
}
