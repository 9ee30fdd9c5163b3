package app.indoormap.ui

/**
 * Presents the indoor map screen.
 * Built with no inputs by OfflineAttachmentStorageManager.provideMapPresenter (MetricsFactory); no caller reads a member of it yet.
 */
class MapPresenter
