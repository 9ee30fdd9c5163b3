package app.maplayers

/**
 * Manages the layers drawn over the indoor map.
 * Built with no inputs by OfflineAttachmentStorageManager.provideMapLayerManager (MapLayerManagerFactory); no caller reads a member of it yet.
 */
class MapLayerManager
