package app.filter;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterProvider;

import dagger.internal.Factory;

/**
 * One shared factory instance; create and get return a new FilterProvider on every call.
 */
public final class FilterProviderFactory implements Factory<FilterProvider> {
  private static final class InstanceHolder {
    static final FilterProviderFactory INSTANCE = new FilterProviderFactory();
  }

  public static FilterProviderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterProvider create() {
    return new FilterProvider();
  }

  @Override
  public FilterProvider get() {
    return create();
  }
}
