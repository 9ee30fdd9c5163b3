package app.injection.ui;

import com.google.gson.Gson;
import com.zennetec.sdk.DataAdapter;

import ew.e_2;
import ew.k_2;

/**
 * The client and Gson are read from their providers on each get(), in that order.
 */
public final class GsonModelFactory implements e_2<RestCallDetailsViewModel> {
  private final k_2<DataAdapter> clientProvider;

  private final k_2<Gson> gsonProvider;

  public GsonModelFactory(k_2<DataAdapter> clientProvider, k_2<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static GsonModelFactory create(k_2<DataAdapter> clientProvider,
      k_2<Gson> gsonProvider) {
    return new GsonModelFactory(clientProvider, gsonProvider);
  }

  /**
   * Builds the view model from a client and Gson the caller has already resolved.
   */
  public static RestCallDetailsViewModel newInstance(DataAdapter client, Gson gson) {
    return new RestCallDetailsViewModel(client, gson);
  }

  @Override
  public RestCallDetailsViewModel get() {
    return newInstance(clientProvider.get(), gsonProvider.get());
  }
}
