package com.zennetec.sdk.utils

/**
 * The kinds of file the app shows its own icon, label or viewer for, read from a MIME type. Any
 * image counts as JPEG and any video as MP4; a type it does not know is OTHER.
 */
enum class FileType(private val label: String) {
    JPEG("Image"),
    MP4("Video"),
    PDF("PDF"),
    WORD("Word document"),
    EXCEL("Excel spreadsheet"),
    POWER_POINT("PowerPoint presentation"),
    OTHER("File"),
    ;

    override fun toString(): String = label

    companion object {
        @JvmStatic
        fun fromMimeType(mimeType: String?): FileType {
            val type = mimeType?.lowercase() ?: return OTHER
            return when {
                type.startsWith("image/") -> JPEG
                type.startsWith("video/") -> MP4
                type == "application/pdf" -> PDF
                type == "application/msword" || type.contains("wordprocessingml") -> WORD
                type == "application/vnd.ms-excel" || type.contains("spreadsheetml") -> EXCEL
                type == "application/vnd.ms-powerpoint" || type.contains("presentationml") -> POWER_POINT
                else -> OTHER
            }
        }

        @JvmStatic
        fun fromContentType(contentType: String?): FileType = fromMimeType(contentType)

        /** The spoken name of the file's kind, for content descriptions. */
        @JvmStatic
        fun describe(contentType: String?): String = fromMimeType(contentType).toString()
    }
}
