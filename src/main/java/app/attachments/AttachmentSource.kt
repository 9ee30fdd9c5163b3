/*
 * Lists the three attachment sources with their lowercase type strings; getTypes returns them in
 * declaration order: files, gallery, camera.
 */
package app.attachments

enum class AttachmentSource(private val type: String) {
    FILES("files"),
    GALLERY("gallery"),
    CAMERA("camera");

    fun getType(): String = type

    companion object {
        fun getTypes(): List<String> {
            return entries.map { it.getType() }
        }
    }
}
