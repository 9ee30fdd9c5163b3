package app.filter;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterViewModel;

import dagger.internal.Factory;

/**
 * One shared factory instance; create and get return a new FilterViewModel on every call.
 */
public final class FilterProviderFactory implements Factory<FilterViewModel> {
  private static final class InstanceHolder {
    static final FilterProviderFactory INSTANCE = new FilterProviderFactory();
  }

  public static FilterProviderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterViewModel create() {
    return new FilterViewModel();
  }

  @Override
  public FilterViewModel get() {
    return create();
  }
}
