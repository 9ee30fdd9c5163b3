package v

/**
 * How a global search is started: by typed text (the default), by voice or by image recognition.
 */
enum class SearchStartType {
    TEXT,
    VOICE,
    IMAGE
}
