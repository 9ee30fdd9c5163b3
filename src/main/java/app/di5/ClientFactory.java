/*
 * Supplies an AttachmentFileManager by calling the static AppModule2.provideAttachmentsService
 * with six values: a SecureStorage, a String, a Context, the session object, a FileUtils and an
 * EnvironmentManager. Because the module method is static, the factory holds no module instance,
 * only the six providers, and neither create() nor provideClient takes one. Each get() resolves
 * all six providers, calls the module method once and null-checks the result.
 */
package app.di5;

import android.content.Context;

import app.attachments2.AttachmentFileManager;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.utils.FileUtils;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ClientFactory implements Factory<AttachmentFileManager> {

  private final Provider<SecureStorage> storageProvider;

  /**
   * Which String arrives depends on the provider the caller passes in. It is forwarded as the
   * second argument.
   */
  private final Provider<String> nameProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceNowSession> sdkProvider;

  private final Provider<FileUtils> utilsProvider;

  private final Provider<EnvironmentManager> configProvider;

  public ClientFactory(Provider<SecureStorage> storageProvider, Provider<String> nameProvider,
      Provider<Context> contextProvider, Provider<ServiceNowSession> sdkProvider,
      Provider<FileUtils> utilsProvider, Provider<EnvironmentManager> configProvider) {
    this.storageProvider = storageProvider;
    this.nameProvider = nameProvider;
    this.contextProvider = contextProvider;
    this.sdkProvider = sdkProvider;
    this.utilsProvider = utilsProvider;
    this.configProvider = configProvider;
  }

  public static ClientFactory create(Provider<SecureStorage> storageProvider,
      Provider<String> nameProvider, Provider<Context> contextProvider,
      Provider<ServiceNowSession> sdkProvider, Provider<FileUtils> utilsProvider,
      Provider<EnvironmentManager> configProvider) {
    return new ClientFactory(storageProvider, nameProvider, contextProvider, sdkProvider, utilsProvider, configProvider);
  }

  public static AttachmentFileManager provideClient(SecureStorage storage, String name,
      Context context, ServiceNowSession sdk, FileUtils utils, EnvironmentManager config) {
    // A static call, so no module instance is needed. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule2.provideAttachmentsService(storage, name, context, sdk, utils, config));
  }

  @Override
  public AttachmentFileManager get() {
    // Provider calls run left to right in parameter order, so storage is resolved first and the
    // environment manager last.
    return provideClient(storageProvider.get(), nameProvider.get(), contextProvider.get(), sdkProvider.get(), utilsProvider.get(), configProvider.get());
  }
}
