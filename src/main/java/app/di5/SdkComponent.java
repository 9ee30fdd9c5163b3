/*
 * Declares the SDK-level dependency graph. It exposes shared objects such as Gson, the network
 * monitor, the OkHttpClient builder and the socket factory. It offers inject methods that fill
 * dependencies into objects that were built elsewhere, and builders for child components. The
 * nested builder gathers the application, context, base URL, storage and a set of module objects,
 * and build() produces the component. All inputs a build needs must be set before build() is
 * called.
 */
package app.di5;

import android.app.Application;
import android.content.Context;

import injection.InjectorProvider;
import config.AppConfigManager;
import http.CookieDirector;
import config.MamPolicies;
import http.OkHttpClientBuilderSetter;
import app.core2.AppComponent;
import app.di3.NetworkModule;
import app.net.IntentReceiver;
import request.RequestComponent;
import app.sync.GsonConverters;

import com.google.gson.Gson;
import com.zennetec.sdk.SearchLauncher;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.ui.videoplayer.FullScreenVideoActivity;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;
import com.zennetec.sdk.utils.CrashReporter;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.StorageComponentApi;

import javax.net.SocketFactory;

import okhttp3.OkHttpClient;

public interface SdkComponent {
  /**
   * Returns the Gson instance used across the graph, for example by the converters filled through
   * inject.
   */
  Gson gson();

  NetworkMonitor getNetworkMonitor();

  // Injections
  void injectSdkConfig(EnvironmentManager sdkConfig);

  /**
   * Fills the session's own objects (its REST client and what is built on it), made for that
   * session's url and API version.
   */
  void injectSession(ServiceNowSession session);

  /**
   * Activities and views are created by the platform, not by this graph, so they receive their
   * dependencies through these inject calls after construction.
   */
  void injectFullScreenVideoActivity(FullScreenVideoActivity fullScreenVideoActivity);

  void injectSSOLoginActivity(com.zennetec.sdk.auth.SSOLoginActivity activity);

  void injectSuperVideoView(SuperVideoView vv);

  /**
   * Fills a Redirection model that was already parsed, so it can reach graph objects it could not
   * get through its constructor.
   */
  void injectRedirection(Redirection redirection);

  void inject(GsonConverters fsHandler);


  /**
   * Gives a ParamFieldModel its dependencies after it has been deserialized.
   */
  void injectParamField(ParamFieldModel paramFieldModel);



  
  /**
   * Provides the OkHttpClient Builder
   */
  OkHttpClient.Builder provideOkHttpClientBuilder();

  /**
   * Provides the Socket Factory
   */
  SocketFactory provideSocketFactory();


  /**
   * Each call returns a fresh builder for a DocumentComponent child graph, which can use this
   * component's bindings.
   */
  DocumentComponent.Builder documentDeserializerBuilder();
  
  /**
   * Exposes the full document deserializer so it can be registered with a JSON parser outside the
   * graph.
   */
  com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer getFullDocumentDeserializer();

  EnvironmentManager sdkConfig();

  /**
   * Returns a builder for a RequestComponent child graph, built on top of this component.
   */
  RequestComponent.Builder requestBuilder();

  /**
   * Returns the Application supplied to the builder through application().
   */
  Application application3();

  /**
   * Every setter returns the same builder so the calls can be chained. build() must come last.
   * Parameter names such as cacheModule or paramModule do not describe their types; the type
   * decides what is bound.
   */
  interface SdkComponentBuilder {
    SdkComponentBuilder application(Application application);

    SdkComponentBuilder context(Context context);



    SdkComponentBuilder networkModule(NetworkModule networkModule);


    SdkComponentBuilder cacheModule(AppConfigManager cacheModule);


    SdkComponentBuilder analyticsModule(InjectorProvider analyticsModule);

    SdkComponentBuilder reportModule(AppComponent reportModule);

    SdkComponentBuilder appModule(SearchLauncher appModule);


    SdkComponentBuilder configModule(EnvironmentManager configModule);

    SdkComponentBuilder dataModule(CookieDirector dataModule);


    SdkComponentBuilder paramModule(OkHttpClientBuilderSetter paramModule);

    SdkComponentBuilder documentModule(IntentReceiver documentModule);

    SdkComponentBuilder preferencesModule(CrashReporter preferencesModule);


    /**
     * Binds the server URL as a plain String. The value is taken as given, with no parsing or
     * validation in this interface.
     */
    SdkComponentBuilder baseUrl(String url);

    SdkComponentBuilder sessionModule(MamPolicies sessionModule);
    /**
     * Binds the storage API that storage-backed objects in the graph use.
     */
    SdkComponentBuilder storage(StorageComponentApi storage);

    SdkComponent build();
  }
}
