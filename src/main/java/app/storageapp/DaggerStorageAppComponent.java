package app.storageapp;

/**
 * Entry point for building the StorageAppComponent; it has no inputs, so create() builds it at
 * once.
 */
public final class DaggerStorageAppComponent {
  private DaggerStorageAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static StorageAppComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public StorageAppComponent build() {
      return new StorageAppComponentImpl();
    }
  }

  private static final class StorageAppComponentImpl implements StorageAppComponent {
    private final StorageAppComponentImpl storageAppComponentImpl = this;

    private dagger.internal.Provider<lifecycle.GeoLocator> geoLocatorProvider;

    private StorageAppComponentImpl() {
      // One observer of the process lifecycle for the whole storage graph.
      this.geoLocatorProvider = dagger.internal.DoubleCheck.provider(() -> new lifecycle.GeoLocator());
    }

    @Override
    public lifecycle.GeoLocator geoLocator() {
      return geoLocatorProvider.get();
    }
  }
}
