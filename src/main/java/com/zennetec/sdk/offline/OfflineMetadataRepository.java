package com.zennetec.sdk.offline;

/**
 * The metadata of the offline content (AppModule.provideOfflineMetadataRepository, from EnvironmentManager.getOfflineMetadataRepository). No caller reads a member of it yet.
 */
public interface OfflineMetadataRepository {
}
