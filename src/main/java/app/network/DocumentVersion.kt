package app.network

/**
 * The version of the document API the instance serves; offline templates and attachment uploads
 * take the matching path.
 */
enum class DocumentVersion {
    V1,
    V2,
}
