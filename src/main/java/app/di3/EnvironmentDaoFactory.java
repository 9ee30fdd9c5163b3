/*
 * Dagger factory for the ItemDao. get resolves the EnvironmentsDatabase provider and passes the
 * database to the module's provideEnvironmentDao through the static provideEnvironmentDao, which
 * throws a NullPointerException on a null result. The database provider is consulted on every get,
 * so whether the database is shared depends on how that provider is scoped.
 */
package app.di3;

import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import db.ItemDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class EnvironmentDaoFactory implements Factory<ItemDao> {
  private final AppModule component;

  private final Provider<EnvironmentsDatabase> environmentsDatabaseProvider;

  public EnvironmentDaoFactory(AppModule component,
      Provider<EnvironmentsDatabase> environmentsDatabaseProvider) {
    this.component = component;
    this.environmentsDatabaseProvider = environmentsDatabaseProvider;
  }

  public static EnvironmentDaoFactory create(AppModule component,
      Provider<EnvironmentsDatabase> environmentsDatabaseProvider) {
    return new EnvironmentDaoFactory(component, environmentsDatabaseProvider);
  }

  public static ItemDao provideEnvironmentDao(AppModule component,
      EnvironmentsDatabase environmentsDatabaseProvider) {
    return Preconditions.checkNotNullFromProvides(component.provideEnvironmentDao(environmentsDatabaseProvider));
  }

  @Override
  public ItemDao get() {
    return provideEnvironmentDao(component, environmentsDatabaseProvider.get());
  }
}
