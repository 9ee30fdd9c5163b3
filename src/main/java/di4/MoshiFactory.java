package di4;

import com.squareup.moshi.Moshi;

import ew.e_2;
import ew.j;
import ew.k_2;

public final class MoshiFactory implements e_2<Moshi> {
  private final NetworkModule module;

  private final k_2<Moshi.Builder> moshiBuilderProvider;

  public MoshiFactory(NetworkModule module, k_2<Moshi.Builder> moshiBuilderProvider) {
    this.module = module;
    this.moshiBuilderProvider = moshiBuilderProvider;
  }

  public static MoshiFactory create(NetworkModule module,
      k_2<Moshi.Builder> moshiBuilderProvider) {
    return new MoshiFactory(module, moshiBuilderProvider);
  }

  public static Moshi provideMoshi(NetworkModule instance, Moshi.Builder moshiBuilder) {
    return j.f(instance.moshi(moshiBuilder));
  }

  @Override
  public Moshi get() {
    // A builder is fetched from its provider on every get(), so each Moshi is built from whatever
    // builder that provider hands out.
    return provideMoshi(module, moshiBuilderProvider.get());
  }
}
