package app.custommap

import com.zennetec.storage.SecureStorage

/**
 * The custom map's location data, kept in the app's secure storage (RepositoryFactory). No caller
 * reads a member of it yet.
 */
class LocationRepository(val secureStorage: SecureStorage)
