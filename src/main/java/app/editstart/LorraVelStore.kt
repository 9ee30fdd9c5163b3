package app.editstart

/**
 * The edit-start-location (lorraVel) screen's store.
 * Built with no inputs by OfflineAttachmentStorageManager.provideLorraVelStore (ProvidedLorraVelStoreFactory); no caller reads a member of it yet.
 */
class LorraVelStore
