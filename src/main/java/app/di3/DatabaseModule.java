/*
 * Builds the app's databases from a RoomDatabaseBuilder, which provideStorage takes from the
 * environment manager's offline store. Each database method names a file and registers its
 * migrations. provideAppTypeConverter makes the push-notification JSON mapper from the client's
 * Gson, and provideAppDatabase registers such a mapper as a type converter.
 */
package app.di3;

import app.db.migrations.DatabaseMigrations;
import app.db.migrations.NotificationTableMigration;
import com.zennetec.mobilesky.database.app.PushNotificationJsonMapper;
import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import com.zennetec.mobilesky.utils.BlobDatabase;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.RoomDatabaseBuilder;

class DatabaseModule {

  static com.zennetec.mobilesky.database.app.AppDatabase provideAppDatabase(
      RoomDatabaseBuilder roomDatabaseBuilder,
      PushNotificationJsonMapper pushNotificationJsonMapper,
      EnvironmentManager serviceNowClient) {

    // The name "app-db" appears twice, once for build and once for databaseBuilder. Of the two
    // migrations added, NotificationTableMigration is built with the client's Gson.
    return roomDatabaseBuilder.<com.zennetec.mobilesky.database.app.AppDatabase>build("app-db", (roomDatabaseBuilder.databaseBuilder(
        com.zennetec.mobilesky.database.app.AppDatabase.class, "app-db"))
        .addTypeConverter(pushNotificationJsonMapper)
        .addMigrations(DatabaseMigrations.NOTIFICATION_MIGRATION_1_2)
        .addMigrations(new NotificationTableMigration(serviceNowClient.getGson())));
  }

  static RoomDatabaseBuilder provideStorage(EnvironmentManager serviceNowClient) {
    return serviceNowClient.getOfflineStore();
  }

  static BlobDatabase provideBundlesDatabase(
      RoomDatabaseBuilder roomDatabaseBuilder) {
    // Uses the same BlobDatabase class as provideParcelsDatabase but a different file name, so the
    // two are separate stores that share one schema and one migration.
    return roomDatabaseBuilder.create(BlobDatabase.class, "bundles_storage_db",
        DatabaseMigrations.BLOB_MIGRATION_1_2);
  }

  static EnvironmentsDatabase provideEnvironmentsDatabase(RoomDatabaseBuilder roomDatabaseBuilder) {

    // The migrations passed here are named 1_2 through 8_9; a later schema step needs its
    // migration appended to this list.
    return roomDatabaseBuilder.create(EnvironmentsDatabase.class, "environment-db",
        DatabaseMigrations.ENVIRONMENT_MIGRATION_1_2,
        DatabaseMigrations.ENVIRONMENT_MIGRATION_2_3,
        DatabaseMigrations.ENVIRONMENT_MIGRATION_3_4,
        DatabaseMigrations.ENVIRONMENT_MIGRATION_4_5,
        DatabaseMigrations.ENVIRONMENT_MIGRATION_5_6,
        DatabaseMigrations.ENVIRONMENT_MIGRATION_6_7,
        DatabaseMigrations.ENVIRONMENT_MIGRATION_7_8,
        DatabaseMigrations.ENVIRONMENT_MIGRATION_8_9);
  }

  static BlobDatabase provideParcelsDatabase(RoomDatabaseBuilder roomDatabaseBuilder) {
    return roomDatabaseBuilder.create(BlobDatabase.class, "parcels-db",
        DatabaseMigrations.BLOB_MIGRATION_1_2);
  }

  static PushNotificationJsonMapper provideAppTypeConverter(EnvironmentManager sdkComponent) {
    return new PushNotificationJsonMapper(sdkComponent.getGson());
  }
}
