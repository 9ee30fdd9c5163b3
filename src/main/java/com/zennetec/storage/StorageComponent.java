/*
 * Hand-wired dependency graph for the storage layer: a builder collects five required inputs, and
 * the component turns them into providers for keystore-based signing, an encrypted SQLCipher
 * utility database, a file vault, preference stores and a separate database helper. Providers
 * wrapped in DoubleCheck hand out one shared instance per component, while the rest build a fresh
 * object on every get. The constructor must run initFirstProviders before initSecondProviders,
 * because the second step reads providers the first one assigns. Callers reach the graph through
 * the static builder() and, once it is set, the globalComponent field.
 */
package com.zennetec.storage;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import app.logging.AppLogger;

import lifecycle.GeoLocator;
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

public final class StorageComponent {
  /**
   * Assigned in AppInitializer.initialize; null until then.
   */
  public static StorageComponentApi globalComponent;

  /**
   * Each call returns a new, empty builder, so inputs set on one builder never carry over into
   * another component.
   */
  public static StorageComponentApi.Builder builder() {
    return new StorageComponentBuilder();
  }

  private static final class StorageComponentBuilder implements StorageComponentApi.Builder {
    /**
     * These fields stay null until their setter runs, and build() refuses to proceed while any of
     * them is still null.
     */
    private String databaseName;

    private Context context;

    private AppLogger keyProvider;

    private File databaseFile;

    private LocationComponent configModule;

    @Override
    public StorageComponentBuilder databaseName(String databaseName) {
      // Null is rejected here with a NullPointerException, so a bad value fails at the setter call
      // rather than at build time; the other four setters follow the same rule.
      this.databaseName = dagger.internal.Preconditions.checkNotNull(databaseName);
      return this;
    }

    @Override
    public StorageComponentBuilder context(Context context) {
      this.context = dagger.internal.Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public StorageComponentBuilder keyProvider(AppLogger keyProvider) {
      this.keyProvider = dagger.internal.Preconditions.checkNotNull(keyProvider);
      return this;
    }

    @Override
    public StorageComponentBuilder databaseFile(File databaseFile) {
      this.databaseFile = dagger.internal.Preconditions.checkNotNull(databaseFile);
      return this;
    }

    @Override
    public StorageComponentBuilder configModule(LocationComponent configModule) {
      this.configModule = dagger.internal.Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public StorageComponentApi build() {
      // Each check throws IllegalStateException naming the missing type; they run in this order,
      // so the first unset input listed is the one reported.
      dagger.internal.Preconditions.checkBuilderRequirement(databaseName, String.class);
      dagger.internal.Preconditions.checkBuilderRequirement(context, Context.class);
      dagger.internal.Preconditions.checkBuilderRequirement(keyProvider, AppLogger.class);
      dagger.internal.Preconditions.checkBuilderRequirement(databaseFile, File.class);
      dagger.internal.Preconditions.checkBuilderRequirement(configModule, LocationComponent.class);
      // A fresh DatabaseModule and KeyStoreProvider are created per build, so two components never
      // share module instances; the argument order must match the StorageComponentImpl
      // constructor.
      return new StorageComponentImpl(new DatabaseModule(), new KeyStoreProvider(), configModule, databaseName, context, keyProvider, databaseFile);
    }
  }

  // Supplies the GeoLocator exposed by the dependency component.
  private static final class ConfigProvider implements dagger.internal.Provider<GeoLocator> {
    private final LocationComponent configModule;

    ConfigProvider(LocationComponent configModule) {
      this.configModule = configModule;
    }

    @Override
    public GeoLocator get() {
      // Nothing is cached: every get asks the dependency component again, and a null geoLocator()
      // result throws NullPointerException instead of flowing into the vault.
      return dagger.internal.Preconditions.checkNotNullFromComponent(configModule.geoLocator());
    }
  }

  /**
   * Holds two kinds of state: plain module and input references used by the direct accessor
   * keystoreHmacSigner(), and provider fields that form the graph behind the other accessors.
   */
  private static final class StorageComponentImpl implements StorageComponentApi {
    private final StorageComponentImpl self = this;

    private final KeyStoreProvider componentModule;

    private final String databaseName;

    private final DatabaseModule providerModule;

    private final AppLogger keyProvider;

    /**
     * Provider fields are assigned once during construction and never reassigned; declaration
     * order does not matter, but assignment order inside the init methods does.
     */
    private dagger.internal.Provider<Context> appContext;

    private dagger.internal.Provider<KeyStore> keyStore;

    private dagger.internal.Provider<KeyGenParameterSpec> keySpecProvider;

    private dagger.internal.Provider<KeyGenerator> keyGenerator;

    private dagger.internal.Provider<Mac> macProvider;

    private dagger.internal.Provider<String> databaseNameProvider;

    private dagger.internal.Provider<SecretKeyFactory> secretKeyFactory;

    private dagger.internal.Provider<KeystoreHmacSigner.Base64Encoder> base64EncoderProvider;

    private dagger.internal.Provider<AppLogger> appLoggerProvider;

    private dagger.internal.Provider<KeystoreHmacSigner> configInstance;

    private dagger.internal.Provider<String> encryptedDatabaseName;

    private dagger.internal.Provider<String> stringProvider;

    private dagger.internal.Provider<SQLiteDatabaseHook> databaseHook;

    private dagger.internal.Provider<SupportOpenHelperFactory> openHelperFactory;

    private dagger.internal.Provider<SqlCipherLoader> sqlCipherLoader;

    private dagger.internal.Provider<Resettable> sessionProvider;

    private dagger.internal.Provider<RoomDatabaseBuilder> utilityDatabaseProvider;

    private dagger.internal.Provider<UtilityDatabase> utilityDatabase;

    private dagger.internal.Provider<SqlCipherEncryptor> encryptorProvider;

    private dagger.internal.Provider<FileEncryptor> storageProvider;

    private dagger.internal.Provider<GeoLocator> configProvider;

    private dagger.internal.Provider<KeystoreHmacSigner.Base64Encoder> configFactory;

    private dagger.internal.Provider<File> filesDirProvider;

    private dagger.internal.Provider<File> backupFileProvider;

    private dagger.internal.Provider<File> databaseFileProvider;

    private dagger.internal.Provider<EncryptedFileVault> storageRepository;

    private dagger.internal.Provider<SecureStorage> secureStorage;

    private dagger.internal.Provider<EnvironmentStore> environmentStore;

    private dagger.internal.Provider<io.reactivex.rxjava3.subjects.BehaviorSubject<EnvironmentSelection>> environmentSubject;

    private dagger.internal.Provider<SecurePreferenceProvider> securePreferenceProvider;

    private dagger.internal.Provider<SharedPreferenceProvider> sharedPreferenceProvider;

    private dagger.internal.Provider<SQLiteDatabase.CursorFactory> cursorFactory;

    private dagger.internal.Provider<DatabaseErrorHandler> errorHandler;

    /**
     * Stored as a plain value rather than a provider; it is created once during construction and
     * passed to OpenHelperSourceImpl.
     */
    private OpenHelperModule openHelperModule;

    private dagger.internal.Provider<OpenHelperSource> openHelperSource;

    private dagger.internal.Provider<SqlDatabase> sqlDatabase;

    private dagger.internal.Provider<RepositoryConfig> repositoryConfig;

    private dagger.internal.Provider<LocalGlideDbHelper> localGlideDbHelper;

    private StorageComponentImpl(DatabaseModule providerModuleParam,
        KeyStoreProvider componentModuleParam, LocationComponent configModule,
        String databaseNameParam, Context contextParam, AppLogger keyProviderParam,
        File databaseFileParam) {

      this.componentModule = componentModuleParam;
      this.databaseName = databaseNameParam;
      this.providerModule = providerModuleParam;
      this.keyProvider = keyProviderParam;
      // The second step uses storageProvider, configProvider, configFactory, backupFileProvider,
      // databaseFileProvider, utilityDatabaseProvider, appLoggerProvider and appContext from the
      // first, which would still be null if these calls were swapped.
      initFirstProviders(providerModuleParam, componentModuleParam, configModule, databaseNameParam, contextParam, keyProviderParam, databaseFileParam);
      initSecondProviders(providerModuleParam, componentModuleParam, configModule, databaseNameParam, contextParam, keyProviderParam, databaseFileParam);
    }

    private void initFirstProviders(DatabaseModule providerModuleParam,
        KeyStoreProvider componentModuleParam, LocationComponent configModule,
        String databaseNameParam, Context contextParam, AppLogger keyProviderParam,
        File databaseFileParam) {
      // InstanceFactory returns the same object it was given, so the context, name, logger and
      // file inputs are shared by every consumer.
      this.appContext = dagger.internal.InstanceFactory.create(contextParam);
      // The key store, spec, generator and MAC providers all draw on one KeyStoreProvider, and
      // none of them is cached; keyGenerator takes keySpecProvider, so a spec is rebuilt whenever
      // a generator is.
      this.keyStore = KeyStoreProvider2.create(componentModuleParam);
      this.keySpecProvider = KeyGenParameterSpecProvider.create(componentModuleParam);
      this.keyGenerator = KeyGeneratorSpecProvider.create(componentModuleParam, keySpecProvider);
      this.macProvider = MacProvider.create(componentModuleParam);
      this.databaseNameProvider = dagger.internal.InstanceFactory.create(databaseNameParam);
      this.secretKeyFactory = SecretKeyFactoryProvider.create(providerModuleParam);
      this.base64EncoderProvider = ConfigFactory.create(providerModuleParam);
      this.appLoggerProvider = dagger.internal.InstanceFactory.create(keyProviderParam);
      // No DoubleCheck here, so nothing caches the signer at this level, and each pull through
      // encryptedDatabaseName reaches this factory again.
      this.configInstance = KeyManager_Factory.create(keyStore, keyGenerator, macProvider, databaseNameProvider, secretKeyFactory, base64EncoderProvider, appLoggerProvider);
      // The encrypted name feeds two consumers below, the open-helper factory and the
      // SqlCipherEncryptor factory, and each pulls it separately.
      this.encryptedDatabaseName = DatabaseNameFactory.create(providerModuleParam, configInstance);
      // The hook's name comes from the module through String_Factory, separately from
      // databaseNameParam and from encryptedDatabaseName.
      this.stringProvider = String_Factory.create(providerModuleParam);
      this.databaseHook = DatabaseHookFactory.create(providerModuleParam, stringProvider);
      this.openHelperFactory = SupportOpenHelperFactoryProvider.create(providerModuleParam, encryptedDatabaseName, databaseHook);
      this.sqlCipherLoader = ContextStore_Factory.create(appContext);
      // DoubleCheck makes the session a lazily created single instance per component, so the
      // unscoped loader behind it is reached only on that first get.
      this.sessionProvider = dagger.internal.DoubleCheck.provider(StorageSessionProvider.create(providerModuleParam, sqlCipherLoader));
      // This scoped builder is the shared database entry point: utilityDatabase,
      // securePreferenceProvider and roomDatabaseBuilder() all receive the same instance.
      this.utilityDatabaseProvider = dagger.internal.DoubleCheck.provider(StorageDatabaseProvider.create(appContext, openHelperFactory, sessionProvider, appLoggerProvider));
      // Scoped on top of the scoped builder, so every encryptor built from it shares one
      // UtilityDatabase.
      this.utilityDatabase = dagger.internal.DoubleCheck.provider(UtilityDatabaseProvider.create(providerModuleParam, utilityDatabaseProvider));
      this.encryptorProvider = UtilityDatabaseFactory.create(utilityDatabase, encryptedDatabaseName);
      this.storageProvider = StorageProviderFactory.create(providerModuleParam, encryptorProvider);
      // Adapts the dependency component's geoLocator() into a provider for the file vault.
      this.configProvider = new ConfigProvider(configModule);
      this.configFactory = ConfigFactoryAlt.create(providerModuleParam);
      // File chain: the databaseFile input passes through provideFileVaultDir (backupFileProvider,
      // recomputed on each get), and that result passes through provideTmpDir
      // (databaseFileProvider, computed once and cached).
      this.filesDirProvider = dagger.internal.InstanceFactory.create(databaseFileParam);
      this.backupFileProvider = FilesDirFactory.create(providerModuleParam, filesDirProvider);
      this.databaseFileProvider = dagger.internal.DoubleCheck.provider(BackupFileFactory.create(providerModuleParam, backupFileProvider));
    }

    private void initSecondProviders(DatabaseModule providerModuleParam,
        KeyStoreProvider componentModuleParam, LocationComponent configModule,
        String databaseNameParam, Context contextParam, AppLogger keyProviderParam,
        File databaseFileParam) {
      // Arguments are positional: backupFileProvider fills the repository factory's
      // filesDirProvider slot and databaseFileProvider fills its backupFileProvider slot.
      this.storageRepository = StorageRepositoryFactory.create(storageProvider, configProvider, configFactory, backupFileProvider, databaseFileProvider);
      // Scoping here means the unscoped repository, encryptor and file chains above are pulled
      // only once through secureStorage().
      this.secureStorage = dagger.internal.DoubleCheck.provider(ProvidePreferenceDaoFactory.create(providerModuleParam, storageRepository));
      this.environmentStore = dagger.internal.DoubleCheck.provider(Singleton_Factory.getInstance());
      // Both providers are scoped, so the subject is built from the same EnvironmentStore instance
      // that environmentStore() returns.
      this.environmentSubject = dagger.internal.DoubleCheck.provider(StorageHelperFactory.create(providerModuleParam, environmentStore));
      this.securePreferenceProvider = SessionManagerProvider.create(utilityDatabaseProvider, environmentSubject, appLoggerProvider);
      // Only the first get reaches securePreferenceProvider, which is itself unscoped and would
      // otherwise build a new provider each time.
      this.sharedPreferenceProvider = dagger.internal.DoubleCheck.provider(StoreFactory.create(providerModuleParam, securePreferenceProvider));
      // The cursor factory is cached but the error handler is not, so each open-helper source may
      // receive a different handler object.
      this.cursorFactory = dagger.internal.DoubleCheck.provider(CursorFactory_Factory.create(providerModuleParam));
      this.errorHandler = DatabaseErrorHandlerProvider.create(providerModuleParam);
      // Shares appContext with the utility database but takes its own cursor factory and error
      // handler.
      this.openHelperModule = OpenHelperModule.create(appContext, cursorFactory, errorHandler);
      this.openHelperSource = OpenHelperSourceImpl.create(openHelperModule);
      this.sqlDatabase = SqlDatabaseProvider.create(openHelperSource);
      this.repositoryConfig = dagger.internal.DoubleCheck.provider(DatabaseDao_Factory.create(providerModuleParam));
      // Scoped, so localGlideDbHelper() hands out one helper; the unscoped sqlDatabase and
      // openHelperSource beneath it are pulled only on that first get.
      this.localGlideDbHelper = dagger.internal.DoubleCheck.provider(RepositoryProvider.create(sqlDatabase, repositoryConfig));
    }

    /**
     * Builds the key spec and generator directly from the module on each call, bypassing
     * keySpecProvider and keyGenerator, so every signer gets a fresh generator.
     */
    private KeyGenerator createKeyGenerator() {
      return KeyGeneratorSpecProvider.provide(componentModule, KeyGenParameterSpecProvider.provide(componentModule));
    }

    @Override
    public RoomDatabaseBuilder roomDatabaseBuilder() {
      // Returns the scoped instance, the same one used inside the graph by utilityDatabase and the
      // preference chain.
      return utilityDatabaseProvider.get();
    }

    @Override
    public KeystoreHmacSigner keystoreHmacSigner() {
      // Uses the same seven sources as the configInstance wiring but calls the module methods
      // directly, so nothing is cached and each call yields a distinct signer.
      return new KeystoreHmacSigner(KeyStoreProvider2.provide(componentModule), createKeyGenerator(), MacProvider.provide(componentModule), databaseName, SecretKeyFactoryProvider.provide(providerModule), ConfigFactory.provideConfig(providerModule), keyProvider);
    }

    @Override
    public SecureStorage secureStorage() {
      // Returns the same cached instance on every call after the first.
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
      // Returns the same store that backs the environment subject.
      return environmentStore.get();
    }

  }
}
