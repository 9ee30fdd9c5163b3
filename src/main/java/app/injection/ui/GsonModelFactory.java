/*
 * Builds a RestCallDetailsViewModel from a DataAdapter and a Gson instance. get resolves both
 * providers, client first, and passes them to newInstance. Each get call therefore constructs a
 * new view model, while the Gson and adapter objects are whatever the providers return.
 */
package app.injection.ui;

import com.google.gson.Gson;
import com.zennetec.sdk.DataAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GsonModelFactory implements Factory<RestCallDetailsViewModel> {
  private final Provider<DataAdapter> clientProvider;

  private final Provider<Gson> gsonProvider;

  public GsonModelFactory(Provider<DataAdapter> clientProvider, Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static GsonModelFactory create(Provider<DataAdapter> clientProvider,
      Provider<Gson> gsonProvider) {
    return new GsonModelFactory(clientProvider, gsonProvider);
  }

  public static RestCallDetailsViewModel newInstance(DataAdapter client, Gson gson) {
    return new RestCallDetailsViewModel(client, gson);
  }

  @Override
  public RestCallDetailsViewModel get() {
    return newInstance(clientProvider.get(), gsonProvider.get());
  }
}
