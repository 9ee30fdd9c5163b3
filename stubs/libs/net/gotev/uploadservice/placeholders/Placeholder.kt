// Stand-in for Android Upload Service (net.gotev:uploadservice), which no registry here serves: the placeholders replaced in notification texts.
package net.gotev.uploadservice.placeholders

enum class Placeholder(private val value: String) {
    ElapsedTime("[[ELAPSED_TIME]]"),
    UploadRate("[[UPLOAD_RATE]]"),
    Progress("[[PROGRESS]]"),
    UploadedFiles("[[UPLOADED_FILES]]"),
    TotalFiles("[[TOTAL_FILES]]");

    override fun toString(): String = value
}
