package encoder

/**
 * The indoor map encoder's configuration.
 * Built with no inputs by OfflineAttachmentStorageManager.provideEncoderConfig (ProvidedEncoderConfigFactory); no caller reads a member of it yet.
 */
class EncoderConfig
