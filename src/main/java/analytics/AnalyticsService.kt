package analytics

/**
 * The indoor map's analytics service.
 * Built with no inputs by OfflineAttachmentStorageManager.provideAnalyticsService (ProvidedAnalyticsServiceFactory); no caller reads a member of it yet.
 */
class AnalyticsService
