package app.homepage

/**
 * Which of an ALP's two cached feed lists a set of feeds belongs to: the featured (pinned) feeds
 * or the rest.
 */
enum class FeedType {
    FEATURED,
    UNPINNED,
}
