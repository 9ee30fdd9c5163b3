package com.zennetec.storage;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import app.logging.AppLogger;

import location.GeoLocator;
import location.LocationComponent;

import java.io.File;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

import net.zetetic.database.DatabaseErrorHandler;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

/**
 * Entry point for the storage dependency graph; all wiring lives in the nested builder and
 * implementation.
 */
public final class StorageComponent {
  /**
   * Assigned in AppInitializer.initialize; null until then.
   */
  public static StorageComponentApi globalComponent;

  public static StorageComponentApi.Builder builder() {
    return new StorageComponentBuilder();
  }

  /**
   * Each setter rejects null right away, and build() rejects any input that was never set, so a
   * half-configured component cannot be created.
   */
  private static final class StorageComponentBuilder implements StorageComponentApi.Builder {
    private String databaseName;

    private Context context;

    private AppLogger keyProvider;

    private File databaseFile;

    private LocationComponent configModule;

    @Override
    public StorageComponentBuilder databaseName(String databaseName) {
      this.databaseName = ew.Preconditions.b(databaseName);
      return this;
    }

    @Override
    public StorageComponentBuilder context(Context context) {
      this.context = ew.Preconditions.b(context);
      return this;
    }

    @Override
    public StorageComponentBuilder keyProvider(AppLogger keyProvider) {
      this.keyProvider = ew.Preconditions.b(keyProvider);
      return this;
    }

    @Override
    public StorageComponentBuilder databaseFile(File databaseFile) {
      this.databaseFile = ew.Preconditions.b(databaseFile);
      return this;
    }

    @Override
    public StorageComponentBuilder configModule(LocationComponent configModule) {
      this.configModule = ew.Preconditions.b(configModule);
      return this;
    }

    @Override
    public StorageComponentApi build() {
      ew.Preconditions.checkBuilderRequirement(databaseName, String.class);
      ew.Preconditions.checkBuilderRequirement(context, Context.class);
      ew.Preconditions.checkBuilderRequirement(keyProvider, AppLogger.class);
      ew.Preconditions.checkBuilderRequirement(databaseFile, File.class);
      ew.Preconditions.checkBuilderRequirement(configModule, LocationComponent.class);
      // The two modules are created fresh for each build, so separate components share no module
      // state.
      return new StorageComponentImpl(new DatabaseModule(), new KeyStoreProvider(), configModule, databaseName, context, keyProvider, databaseFile);
    }
  }

  // Supplies the GeoLocator exposed by the dependency component.
  private static final class ConfigProvider implements ew.Provider<GeoLocator> {
    private final LocationComponent configModule;

    ConfigProvider(LocationComponent configModule) {
      this.configModule = configModule;
    }

    @Override
    public GeoLocator get() {
      // Checks the value returned by the dependency component, so a null GeoLocator fails here
      // rather than later.
      return ew.Preconditions.e(configModule.geoLocator());
    }
  }

  /**
   * Bindings wrapped in DoubleCheck are created once per component; the others build a new
   * instance on each request.
   */
  private static final class StorageComponentImpl implements StorageComponentApi {
    private final StorageComponentImpl self = this;

    private final KeyStoreProvider componentModule;

    private final String databaseName;

    private final DatabaseModule providerModule;

    private final AppLogger keyProvider;

    private ew.Provider<Context> appContext;

    private ew.Provider<KeyStore> keyStore;

    private ew.Provider<KeyGenParameterSpec> keySpecProvider;

    private ew.Provider<KeyGenerator> keyGenerator;

    private ew.Provider<Mac> macProvider;

    private ew.Provider<String> databaseNameProvider;

    private ew.Provider<SecretKeyFactory> secretKeyFactory;

    private ew.Provider<KeystoreHmacSigner.Base64Encoder> base64EncoderProvider;

    private ew.Provider<AppLogger> appLoggerProvider;

    private ew.Provider<KeystoreHmacSigner> configInstance;

    private ew.Provider<String> encryptedDatabaseName;

    private ew.Provider<String> stringProvider;

    private ew.Provider<SQLiteDatabaseHook> databaseHook;

    private ew.Provider<SupportOpenHelperFactory> openHelperFactory;

    private ew.Provider<SqlCipherLoader> sqlCipherLoader;

    private ew.Provider<Resettable> sessionProvider;

    private ew.Provider<RoomDatabaseBuilder> utilityDatabaseProvider;

    private ew.Provider<UtilityDatabase> utilityDatabase;

    private ew.Provider<SqlCipherEncryptor> encryptorProvider;

    private ew.Provider<FileEncryptor> storageProvider;

    private ew.Provider<GeoLocator> configProvider;

    private ew.Provider<KeystoreHmacSigner.Base64Encoder> configFactory;

    private ew.Provider<File> filesDirProvider;

    private ew.Provider<File> backupFileProvider;

    private ew.Provider<File> databaseFileProvider;

    private ew.Provider<EncryptedFileVault> storageRepository;

    private ew.Provider<SecureStorage> secureStorage;

    private ew.Provider<EnvironmentStore> environmentStore;

    private ew.Provider<px.a_2<EnvironmentSelection>> environmentSubject;

    private ew.Provider<SecurePreferenceProvider> securePreferenceProvider;

    private ew.Provider<SharedPreferenceProvider> sharedPreferenceProvider;

    private ew.Provider<SQLiteDatabase.CursorFactory> cursorFactory;

    private ew.Provider<DatabaseErrorHandler> errorHandler;

    private OpenHelperModule openHelperModule;

    private ew.Provider<OpenHelperSource> openHelperSource;

    private ew.Provider<SqlDatabase> sqlDatabase;

    private ew.Provider<RepositoryConfig> repositoryConfig;

    private ew.Provider<LocalGlideDbHelper> localGlideDbHelper;

    private StorageComponentImpl(DatabaseModule providerModuleParam,
        KeyStoreProvider componentModuleParam, LocationComponent configModule,
        String databaseNameParam, Context contextParam, AppLogger keyProviderParam,
        File databaseFileParam) {

      this.componentModule = componentModuleParam;
      this.databaseName = databaseNameParam;
      this.providerModule = providerModuleParam;
      this.keyProvider = keyProviderParam;
      // The split into two methods keeps the order intact: the second half reads providers the
      // first half assigns, so it must run after it.
      initFirstProviders(providerModuleParam, componentModuleParam, configModule, databaseNameParam, contextParam, keyProviderParam, databaseFileParam);
      initSecondProviders(providerModuleParam, componentModuleParam, configModule, databaseNameParam, contextParam, keyProviderParam, databaseFileParam);
    }

    private void initFirstProviders(DatabaseModule providerModuleParam,
        KeyStoreProvider componentModuleParam, LocationComponent configModule,
        String databaseNameParam, Context contextParam, AppLogger keyProviderParam,
        File databaseFileParam) {
      this.appContext = ew.InstanceFactory.a(contextParam);
      this.keyStore = KeyStoreProvider2.create(componentModuleParam);
      this.keySpecProvider = KeyGenParameterSpecProvider.create(componentModuleParam);
      this.keyGenerator = KeyGeneratorSpecProvider.create(componentModuleParam, keySpecProvider);
      this.macProvider = MacProvider.create(componentModuleParam);
      this.databaseNameProvider = ew.InstanceFactory.a(databaseNameParam);
      this.secretKeyFactory = SecretKeyFactoryProvider.create(providerModuleParam);
      this.base64EncoderProvider = ConfigFactory.create(providerModuleParam);
      this.appLoggerProvider = ew.InstanceFactory.a(keyProviderParam);
      // Signer for the provider graph; the database name feeds into it along with the key material
      // and the base64 encoder.
      this.configInstance = KeyManager_Factory.create(keyStore, keyGenerator, macProvider, databaseNameProvider, secretKeyFactory, base64EncoderProvider, appLoggerProvider);
      // The string passed to the open-helper factory and the encryptor is derived from the signer,
      // so changing the signer inputs changes that value.
      this.encryptedDatabaseName = DatabaseNameFactory.create(providerModuleParam, configInstance);
      this.stringProvider = String_Factory.create(providerModuleParam);
      this.databaseHook = DatabaseHookFactory.create(providerModuleParam, stringProvider);
      this.openHelperFactory = SupportOpenHelperFactoryProvider.create(providerModuleParam, encryptedDatabaseName, databaseHook);
      this.sqlCipherLoader = ContextStore_Factory.create(appContext);
      // Cached so every database build shares one session built from the SqlCipherLoader.
      this.sessionProvider = ew.DoubleCheck.c(StorageSessionProvider.create(providerModuleParam, sqlCipherLoader));
      // Single Room builder instance; the encrypted database and the secure preferences both read
      // this same provider.
      this.utilityDatabaseProvider = ew.DoubleCheck.c(StorageDatabaseProvider.create(appContext, openHelperFactory, sessionProvider, appLoggerProvider));
      this.utilityDatabase = ew.DoubleCheck.c(UtilityDatabaseProvider.create(providerModuleParam, utilityDatabaseProvider));
      this.encryptorProvider = UtilityDatabaseFactory.create(utilityDatabase, encryptedDatabaseName);
      this.storageProvider = StorageProviderFactory.create(providerModuleParam, encryptorProvider);
      this.configProvider = new ConfigProvider(configModule);
      this.configFactory = ConfigFactoryAlt.create(providerModuleParam);
      this.filesDirProvider = ew.InstanceFactory.a(databaseFileParam);
      // The caller's databaseFile goes through the vault-dir mapping; the result goes to the
      // repository as its files directory.
      this.backupFileProvider = FilesDirFactory.create(providerModuleParam, filesDirProvider);
      // The tmp-dir mapping of the vault dir is cached, so the backup location stays fixed for the
      // component's life.
      this.databaseFileProvider = ew.DoubleCheck.c(BackupFileFactory.create(providerModuleParam, backupFileProvider));
    }

    private void initSecondProviders(DatabaseModule providerModuleParam,
        KeyStoreProvider componentModuleParam, LocationComponent configModule,
        String databaseNameParam, Context contextParam, AppLogger keyProviderParam,
        File databaseFileParam) {
      // Uses the URL-safe encoder, unlike the signer, which uses the default one.
      this.storageRepository = StorageRepositoryFactory.create(storageProvider, configProvider, configFactory, backupFileProvider, databaseFileProvider);
      this.secureStorage = ew.DoubleCheck.c(ProvidePreferenceDaoFactory.create(providerModuleParam, storageRepository));
      // Cached environment store; the active-environment subject below is derived from this same
      // instance.
      this.environmentStore = ew.DoubleCheck.c(Singleton_Factory.getInstance());
      this.environmentSubject = ew.DoubleCheck.c(StorageHelperFactory.create(providerModuleParam, environmentStore));
      // Not cached, so each request builds a new SecurePreferenceProvider; the
      // SharedPreferenceProvider built from it is cached.
      this.securePreferenceProvider = SessionManagerProvider.create(utilityDatabaseProvider, environmentSubject, appLoggerProvider);
      this.sharedPreferenceProvider = ew.DoubleCheck.c(StoreFactory.create(providerModuleParam, securePreferenceProvider));
      this.cursorFactory = ew.DoubleCheck.c(CursorFactory_Factory.create(providerModuleParam));
      this.errorHandler = DatabaseErrorHandlerProvider.create(providerModuleParam);
      // Held as a plain module rather than a provider; the open-helper source wraps it.
      this.openHelperModule = OpenHelperModule.create(appContext, cursorFactory, errorHandler);
      this.openHelperSource = OpenHelperSourceImpl.create(openHelperModule);
      this.sqlDatabase = SqlDatabaseProvider.create(openHelperSource);
      this.repositoryConfig = ew.DoubleCheck.c(DatabaseDao_Factory.create(providerModuleParam));
      this.localGlideDbHelper = ew.DoubleCheck.c(RepositoryProvider.create(sqlDatabase, repositoryConfig));
    }

    private KeyGenerator createKeyGenerator() {
      // Builds a fresh key spec and generator for each signer instead of going through the graph
      // providers.
      return KeyGeneratorSpecProvider.provide(componentModule, KeyGenParameterSpecProvider.provide(componentModule));
    }

    @Override
    public RoomDatabaseBuilder roomDatabaseBuilder() {
      return utilityDatabaseProvider.get();
    }

    @Override
    public KeystoreHmacSigner keystoreHmacSigner() {
      // Returns a new signer on each call, built from the same inputs as the graph's signer
      // provider.
      return new KeystoreHmacSigner(KeyStoreProvider2.provide(componentModule), createKeyGenerator(), MacProvider.provide(componentModule), databaseName, SecretKeyFactoryProvider.provide(providerModule), ConfigFactory.provideConfig(providerModule), keyProvider);
    }

    @Override
    public SecureStorage secureStorage() {
      return secureStorage.get();
    }

    @Override
    public LocalGlideDbHelper localGlideDbHelper() {
      return localGlideDbHelper.get();
    }

    @Override
    public SharedPreferenceProvider sharedPreferenceProvider() {
      return sharedPreferenceProvider.get();
    }

    @Override
    public EnvironmentStore environmentStore() {
      return environmentStore.get();
    }

  }
}
