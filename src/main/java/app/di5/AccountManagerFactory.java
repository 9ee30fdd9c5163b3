/*
 * Dagger factory that yields the AccountStore. Each get() takes an AccountManagerDatabase from its
 * provider and hands it to AppModule.provideAccountManager, which returns that database's account
 * DAO.
 */
package app.di5;

import com.zennetec.sdk.auth.AccountManagerDatabase;
import com.zennetec.sdk.auth.AccountStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class AccountManagerFactory implements Factory<AccountStore> {
  private final AppModule module;

  private final Provider<AccountManagerDatabase> accountDatabaseProvider;

  public AccountManagerFactory(AppModule module,
      Provider<AccountManagerDatabase> accountDatabaseProvider) {
    this.module = module;
    this.accountDatabaseProvider = accountDatabaseProvider;
  }

  @Override
  public AccountStore get() {
    return provideAccountManager(module, accountDatabaseProvider.get());
  }

  public static AccountManagerFactory create(AppModule module,
      Provider<AccountManagerDatabase> accountDatabaseProvider) {
    return new AccountManagerFactory(module, accountDatabaseProvider);
  }

  public static AccountStore provideAccountManager(AppModule instance,
      AccountManagerDatabase accountDatabase) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing DAO fails here and not later at an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager(accountDatabase));
  }
}
