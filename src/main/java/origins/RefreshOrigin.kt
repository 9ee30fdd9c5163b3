package origins

/** Who asked for a refresh of a screen. */
sealed class RefreshOrigin {
    /** The user asked. */
    sealed class User : RefreshOrigin() {
        object PullToRefresh : User()
        object RefreshButton : User()
    }
}
