package app.maplayers

/**
 * The settings of the layers drawn over the indoor map.
 * Built with no inputs by OfflineAttachmentStorageManager.provideMapLayerSettings (MapLayerSettingsFactory); no caller reads a member of it yet.
 */
class MapLayerSettings
