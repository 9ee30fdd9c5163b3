package encoder

/**
 * Supplies the indoor map's encoder.
 * Built with no inputs by OfflineAttachmentStorageManager.provideEncoderProvider (ProvidedEncoderProviderFactory); no caller reads a member of it yet.
 */
class EncoderProvider
