/*
 * Supplies app-wide objects to the Dagger factories in this package, such as
 * AccountManagerFactory, ContextHelperFactory and ResourcesFactory, which call these methods and
 * null-check the results. By parameter type, JSON flows from createGsonBuilder to createGson and
 * on to createRestAdapter, which feeds createRetrofitBuilder along with createDispatcher.
 * provideApiService then adds a base URL and an OkHttp client. Room databases come from a shared
 * RoomDatabaseBuilder and their DAOs are read off the opened database, while the other methods
 * wrap Android system services or pass on values held by EnvironmentManager.
 */
package app.di5;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.nowchat.di.NowChatComponentProvider;
import com.zennetec.nowchat.di.ProductionComponentProvider;
import com.zennetec.sdk.AppConstants;
import com.zennetec.sdk.ColorIds;
import app.db.migrations.DatabaseMigrations;
import com.zennetec.sdk.FeatureFlags;
import com.zennetec.sdk.FirebaseTracer;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.NavigationListener;
import com.zennetec.sdk.DebugDrawerTransactionHandler;
import com.zennetec.sdk.auth.AccountManagerAdapter;
import com.zennetec.sdk.auth.AccountManagerDatabase;
import com.zennetec.sdk.auth.AccountStore;
import com.zennetec.sdk.auth.AccountManager;
import com.zennetec.sdk.auth.FileVaultDiskCache;
import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;
import com.zennetec.sdk.properties.obreLia.ClientRefreshMobilePropertyEntity;
import com.zennetec.sdk.rest.deserializers.ActionModelDeserializer;
import com.zennetec.sdk.rest.deserializers.ActivityModelDeserializer;
import com.zennetec.sdk.rest.deserializers.AttributesDeserializer;
import com.zennetec.sdk.rest.deserializers.AxisValueDeserializer;
import com.zennetec.sdk.rest.deserializers.CellDeserializer;
import com.zennetec.sdk.rest.deserializers.CellsItemDeserializer;
import com.zennetec.sdk.rest.deserializers.ChartReportModelDeserializer;
import com.zennetec.sdk.rest.deserializers.ChartStyleConfigurationDeserializer;
import com.zennetec.sdk.rest.deserializers.ClientRefreshMobilePropertyEntityDeserializer;
import com.zennetec.sdk.rest.deserializers.CustomMapDetailsDeserializer;
import com.zennetec.sdk.rest.deserializers.FavoritesModelDeserializer;
import com.zennetec.sdk.rest.deserializers.FiltersModelDeserializer;
import com.zennetec.sdk.rest.deserializers.HomepageSectionModelDeserializer;
import com.zennetec.sdk.rest.deserializers.IconModelAdapterFactory;
import com.zennetec.sdk.rest.deserializers.ItemSortingModelDeserializer;
import com.zennetec.sdk.rest.deserializers.OperandDeserializer;
import com.zennetec.sdk.rest.deserializers.ParamValueDeserializer;
import com.zennetec.sdk.rest.deserializers.ParameterDataValueMapDeserializer;
import com.zennetec.sdk.rest.deserializers.ParameterRenderTypeDeserializer;
import com.zennetec.sdk.rest.deserializers.SGVDeserializer;
import com.zennetec.sdk.rest.deserializers.ServerParamValueDeserializer;
import com.zennetec.sdk.rest.deserializers.SignDeserializer;
import com.zennetec.sdk.rest.deserializers.StatementDeserializer;
import com.zennetec.sdk.rest.deserializers.TabModelDeserializer;
import com.zennetec.sdk.rest.deserializers.TemplateModelDeserializer;
import com.zennetec.sdk.rest.deserializers.VisualizationDataMetadataDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapDetails;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration;
import com.zennetec.sdk.rest.models.clp.chart.line.AxisValue;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.general.signature.Sign;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.rest.models.visualization.BaseVisualizationDataMetadata;
import com.zennetec.sdk.rest.models.visualization.VisualizationProperties;
import com.zennetec.sdk.rest.models.visualization.VisualizationPropertiesDeserializer;
import com.zennetec.sdk.rest.responces.ZonedDate;
import com.zennetec.sdk.rest.serializers.ActionModelSerializer;
import com.zennetec.sdk.rest.serializers.ActivityModelSerializer;
import com.zennetec.sdk.rest.serializers.CellSerializer;
import com.zennetec.sdk.rest.serializers.CellsItemSerializer;
import com.zennetec.sdk.rest.serializers.HomepageSectionModelSerializer;
import com.zennetec.sdk.rest.serializers.OperandSerializer;
import com.zennetec.sdk.rest.serializers.ParamValueSerializer;
import com.zennetec.sdk.rest.serializers.SGVSerializer;
import com.zennetec.sdk.rest.serializers.SignSerializer;
import com.zennetec.sdk.rest.serializers.StatementSerializer;
import com.zennetec.sdk.rest.serializers.TabModelSerializer;
import com.zennetec.sdk.rest.serializers.TemplateModelSerializer;
import com.zennetec.sdk.rest.serializers.UTCDateTypeAdapter;
import com.zennetec.sdk.rest.serializers.ZonedDateTypeAdapter;
import com.zennetec.sdk.scripts.ScriptDatabase;
import com.zennetec.sdk.scripts.ScriptEnvironmentRepository;
import com.zennetec.sdk.scripts.keyValStorage.MobileVeldaVexDatabase;
import com.zennetec.sdk.utils.ByteArrayToBase64TypeAdapter;
import com.zennetec.sdk.zeroTrust.AccessStateDeserializer;
import com.zennetec.sdk.zeroTrust.AccessStateSerializer;
import com.zennetec.storage.RoomDatabaseBuilder;
import com.zennetec.storage.SecureStorage;

import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.util.Date;

import javax.net.SocketFactory;

import zerotrust.AccessState;
import app.helper.ContextHelper;
import app.logging.RemoteLogSender;
import app.crashreport.GlobalSearchViewModel;
import app.model.ThemeColors;
import app.network2.DeviceInfo;
import app.network.PreAuthRestService;
import app.sync.WriteBackActionDao;
import parsers.ParameterDataIntegerParser;
import app.net.HttpConnectionFactory;
import app.web.AppSocketFactory;
import http.CookieDirector;
import com.zennetec.sdk.CustomTabsCustomizer;
import http.OkHttpClientBuilderSetter;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import net.openid.appauth.connectivity.ConnectionBuilder;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The class has no fields, so nothing is cached between calls. Static methods need no module
 * instance, while instance methods are called on the AppModule each factory holds.
 */
public class AppModule {

  /**
   * The trailing slash matters, because Retrofit rejects a base URL whose path does not end in
   * '/'.
   */
  static String getBaseUrl() {
    return "https://www.platform.example/";
  }

  /**
   * Retrofit serializes request bodies and parses responses with the given Gson, including every
   * adapter it was built with.
   */
  static GsonConverterFactory createRestAdapter(Gson gson) {
    return GsonConverterFactory.create(gson);
  }

  /**
   * Lets Retrofit interface methods return RxJava 3 types. With create(), calls run synchronously
   * on the subscribing thread unless a scheduler is applied.
   */
  static RxJava3CallAdapterFactory createDispatcher() {
    return RxJava3CallAdapterFactory.create();
  }

  /**
   * Exposes the same GlobalSearchViewModel instance under its RemoteLogSender type, with no
   * wrapper.
   */
  RemoteLogSender bindConfig(GlobalSearchViewModel config) {
    return config;
  }

  /**
   * Resources come from the application context whichever context is passed in.
   */
  Resources getResources(Context context) {
    return context.getApplicationContext().getResources();
  }

  ContextHelper createHelper( Context context) {
    return new ContextHelper(context);
  }

  /**
   * Each call makes a new Glide SafeKeyGenerator, and createAuthBuilder takes one as its key
   * argument.
   */
  SafeKeyGenerator createDelegate() {
    return new SafeKeyGenerator();
  }


  /**
   * The repository is the database's own scriptDao, so its argument comes from
   * provideScriptDatabase.
   */
  ScriptEnvironmentRepository getScriptStore( ScriptDatabase database) {
    return database.scriptDao();
  }

  /**
   * script-db goes through create together with SCRIPT_DB_MIGRATION. account-db and
   * mobile-script-db go through build and are given no migrations.
   */
  ScriptDatabase provideScriptDatabase( RoomDatabaseBuilder builder) {
    return builder.create(ScriptDatabase.class, "script-db",
            DatabaseMigrations.SCRIPT_DB_MIGRATION);
  }

  /**
   * Each call wraps the given store in a new AccountManagerAdapter. The store itself comes from
   * provideAccountManager via AccountManagerFactory.
   */
  AccountManager bindAuthService(AccountStore accountStore) {
    return new AccountManagerAdapter(accountStore);
  }

  SocketFactory bindSocketFactory(AppSocketFactory factory) {
    return factory;
  }

  DebugDrawerTransactionHandler getSessionStore( EnvironmentManager client) {
    return client.getInterceptor();
  }

  String getDeviceId( Context context) {
    return DeviceInfo.getDeviceId(context);
  }

  /**
   * baseUrl and client are set on the passed Retrofit.Builder itself, so if that instance reaches
   * another provider it carries this URL and client. Both build() calls take snapshots, so later
   * changes to either builder do not reach the returned service.
   */
  PreAuthRestService provideApiService(
      Retrofit.Builder builder,
      Gson gson,
      Context context,
      OkHttpClient.Builder config,
      String baseUrl) {

    return builder
        .baseUrl(baseUrl)
         .client(config.build())
         .build()
        .create(PreAuthRestService.class);
  }

  /**
   * Exposes accountDao as the AccountStore, and AccountManagerFactory rejects a null result.
   */
  AccountStore provideAccountManager(AccountManagerDatabase accountDatabase) {
    return accountDatabase.accountDao();
  }

  AccountManagerDatabase provideAccountManagerDatabase(RoomDatabaseBuilder builder) {
    return builder.build(AccountManagerDatabase.class, "account-db");
  }

  /**
   * The token is read once, when this is called. An already injected string does not follow later
   * token changes in the context holder that getSdkSettings also returns.
   */
  String getSdkToken( EnvironmentManager client) {
    return client.getContextHolder().getToken();
  }

  /**
   * The client is built before configure installs the CookieDirector cookie jar on the shared
   * builder. OkHttpClient.Builder.build takes a snapshot, so what configure sets reaches clients
   * built from that builder later, not the one wrapped in the returned HttpConnectionFactory.
   */
  ConnectionBuilder provideAuthInterceptor(OkHttpClient.Builder config, OkHttpClientBuilderSetter okHttpBuilder, CookieDirector tokenStoreProxy) {
    OkHttpClient client = config.build();
    okHttpBuilder.configure(config, tokenStoreProxy.getCookieJar());
    return new HttpConnectionFactory(client);
  }

  /**
   * ContextCompat.getSystemService returns null when the service is unavailable, so the result may
   * be null.
   */
  ConnectivityManager getConnectivityManager( Context context) {
    return ContextCompat.getSystemService(context, ConnectivityManager.class);
  }

  AppConstants getSdkSettings( EnvironmentManager servicenowClient) {
    return servicenowClient.getContextHolder();
  }

  /**
   * Status bar, button and header text colours follow ThemeColors, but the toolbar uses the fixed
   * ColorIds.TOOLBAR. Each setter returns the customizer, so the chain ends with the configured
   * instance.
   */
  CustomTabsCustomizer createToolbarConfig(Context context, ThemeColors themeColors) {
    return new CustomTabsCustomizer(context)
            .setShowTitle(true)
            .setStatusBarColor( themeColors.getStatusBarColor())
            .setButtonColor( themeColors.getPositiveButtonColor())
            .setToolbarColor(ColorIds.TOOLBAR)
            .setHeaderTextColor( themeColors.getScreenHeaderTextColor());
  }

  /**
   * Holds the time at which it was provided, not the time at which it is read.
   */
  Date createDate() {
    return new Date();
  }

  /**
   * The factory opens nothing until build() is called. Each build() creates a new
   * FileVaultDiskCache over the same storage and key generator captured here.
   */
  DiskCache.Factory createAuthBuilder(SecureStorage storage, SafeKeyGenerator key) {
    return new DiskCache.Factory() {
      @Override
      public  DiskCache build() {
        return new FileVaultDiskCache(storage, key);
      }

    };
  }

  FirebaseTracer getPreferences( EnvironmentManager client) {
    return client.getSessionListenerValue() ;
  }

  boolean isMockEnabled() {
    return false;
  }


  /**
   * Backs the fallback FeatureFlags lambda in getServiceContext. The method is private and static,
   * so only this class can reach it.
   */
  private static boolean isDisabled() {
    return false;
  }

  MobileVeldaVexDatabase provideMobileScriptDatabase(RoomDatabaseBuilder builder) {
    return builder.build(MobileVeldaVexDatabase.class, "mobile-script-db");
  }

  /**
   * Context.getSystemService returns null for an unavailable service, and the cast passes null
   * through. getJobScheduler below behaves the same way.
   */
  static AlarmManager getAlarmManager( Context context) {
    return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  }

  static JobScheduler getJobScheduler( Context context) {
    return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
  }

  NavigationListener getSessionSettings( EnvironmentManager servicenowClient) {
    return servicenowClient.getRequestFactory() ;
  }

  FeatureFlags getServiceContext( Context context) {
    // A context that itself implements FeatureFlags is returned as is, so its own answers pass
    // straight through.
    if (context instanceof FeatureFlags) {
      return (FeatureFlags) context;
    }
    // Contexts without their own flags get one that always reports false
    else return () -> isDisabled();
  }

  /**
   * Static, so no module instance is needed. Each call makes a new ProductionComponentProvider.
   */
  static NowChatComponentProvider createComponentProvider() {
    return new ProductionComponentProvider();
  }

  WriteBackActionDao getOfflineStore( OfflineWriteBackActionsDatabase database) {
    return database.getWriteBackActionDao();
  }

  /**
   * offline-wb-db receives three migrations in numeric order, while script-db receives one.
   */
  OfflineWriteBackActionsDatabase provideOfflineDatabase(RoomDatabaseBuilder builder) {
    return builder.create(OfflineWriteBackActionsDatabase.class, "offline-wb-db",
            DatabaseMigrations.OFFLINE_WB_MIGRATION_1, DatabaseMigrations.OFFLINE_WB_MIGRATION_2,
            DatabaseMigrations.OFFLINE_WB_MIGRATION_3);
  }

  /**
   * Wraps the parser in a deserializer that createGsonBuilder registers for ParameterDataValueMap.
   */
  ParameterDataValueMapDeserializer createParamValueDeserializer(ParameterDataIntegerParser source) {
    return new ParameterDataValueMapDeserializer(source);
  }

  /**
   * Only the map deserializer is injected, because it needs a parser. Every other adapter is
   * created here on each call, and byte arrays go through ByteArrayToBase64TypeAdapter.
   */
  public static GsonBuilder createGsonBuilder(ParameterDataValueMapDeserializer paramValueDeserializer) {
    // A TypeAdapterFactory decides at runtime which types it handles, unlike the fixed-type
    // registrations that follow.
    GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new IconModelAdapterFactory());
    ByteArrayToBase64TypeAdapter byteArrayAdapter = new ByteArrayToBase64TypeAdapter();
    // registerTypeAdapter matches only the exact declared type, so subclasses of these models are
    // not covered, unlike the hierarchy registration for byte[]. When a type gets a JsonSerializer
    // and a JsonDeserializer, Gson uses each for its own direction. For a direction with neither,
    // Gson falls back to the next matching adapter.
    return gsonBuilder
            .registerTypeHierarchyAdapter(byte[].class, byteArrayAdapter)
             .registerTypeAdapter(ZonedDate.class, new ZonedDateTypeAdapter())
            .registerTypeAdapter(Date.class, new UTCDateTypeAdapter())
             .registerTypeAdapter(SGVModel.class, new SGVDeserializer())
             .registerTypeAdapter(SGVModel.class, new SGVSerializer())
            .registerTypeAdapter(Cell.class, new CellDeserializer())
            .registerTypeAdapter(Cell.class, new CellSerializer())
            .registerTypeAdapter(ActivityModel.class, new ActivityModelDeserializer())
            .registerTypeAdapter(ActivityModel.class, new ActivityModelSerializer())
             .registerTypeAdapter(TemplateModel.class, new TemplateModelDeserializer())
            .registerTypeAdapter(TemplateModel.class, new TemplateModelSerializer())
            .registerTypeAdapter(Statement.class, new StatementDeserializer())
             .registerTypeAdapter(Statement.class, new StatementSerializer())
             .registerTypeAdapter(Operand.class, new OperandDeserializer())
            .registerTypeAdapter(Operand.class, new OperandSerializer())
             .registerTypeAdapter(ActionModel.class, new ActionModelDeserializer())
            .registerTypeAdapter(ActionModel.class, new ActionModelSerializer())
             .registerTypeAdapter(AlpSectionModel.class, new HomepageSectionModelDeserializer())
            .registerTypeAdapter(AlpSectionModel.class, new HomepageSectionModelSerializer())
             .registerTypeAdapter(TabModel.class, new TabModelDeserializer())
             .registerTypeAdapter(TabModel.class, new TabModelSerializer())
             .registerTypeAdapter(ServerParamValue.class, new ServerParamValueDeserializer())
             .registerTypeAdapter(Sign.class, new SignDeserializer())
             .registerTypeAdapter(Sign.class, new SignSerializer())
            .registerTypeAdapter(FavoriteModel.class, new FavoritesModelDeserializer())
             .registerTypeAdapter(CellsItem.class, new CellsItemDeserializer())
            .registerTypeAdapter(CellsItem.class, new CellsItemSerializer())
             .registerTypeAdapter(ChartReportModel.class, new ChartReportModelDeserializer())
             .registerTypeAdapter(AxisValue.class, new AxisValueDeserializer())
            .registerTypeAdapter(VisualizationProperties.class, new VisualizationPropertiesDeserializer())
            .registerTypeAdapter(BaseVisualizationDataMetadata.class, new VisualizationDataMetadataDeserializer())
            .registerTypeAdapter(ChartStyleConfiguration.class, new ChartStyleConfigurationDeserializer())
            .registerTypeAdapter(FiltersModel.class, new FiltersModelDeserializer())
            .registerTypeAdapter(ItemSorting.class, new ItemSortingModelDeserializer())
            .registerTypeAdapter(Attributes.class, new AttributesDeserializer())
            .registerTypeAdapter(CustomMapDetails.class, new CustomMapDetailsDeserializer())
            .registerTypeAdapter(RenderType.class, new ParameterRenderTypeDeserializer())
            .registerTypeAdapter(ParameterDataValueMap.class, paramValueDeserializer)
            .registerTypeAdapter(ParamValue.class, new ParamValueSerializer())
            .registerTypeAdapter(ParamValue.class, new ParamValueDeserializer())
            .registerTypeAdapter(ClientRefreshMobilePropertyEntity.class, new ClientRefreshMobilePropertyEntityDeserializer())
            .registerTypeAdapter(AccessState.class, new AccessStateSerializer())
            .registerTypeAdapter(AccessState.class, new AccessStateDeserializer());
  }

  /**
   * Only the converter and call adapter are set here, and provideApiService adds the base URL and
   * client. Retrofit's build() throws if no base URL has been set.
   */
  static Retrofit.Builder createRetrofitBuilder(GsonConverterFactory converterFactory, RxJava3CallAdapterFactory adapterFactory) {
    return new Retrofit.Builder().addConverterFactory(converterFactory).addCallAdapterFactory(adapterFactory);
  }


  /**
   * Gson instances are immutable, so registrations made on the builder after this call do not
   * affect the returned Gson.
   */
  static public Gson createGson(GsonBuilder builder) {

    Gson gson = builder.create();
    return gson;
  }


  /**
   * Coroutines dispatched here run on the Android main thread, so blocking work must not be sent
   * to it.
   */
  static CoroutineDispatcher createMainDispatcher() {
    return Dispatchers.getMain();
  }


}
