package app.refresh2

/**
 * A screen's id as the refresh layer keys it (the deep link screens share "Deep_Link_Id").
 */
typealias ScreenKey = String
