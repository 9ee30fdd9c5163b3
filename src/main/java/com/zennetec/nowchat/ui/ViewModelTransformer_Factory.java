/*
 * Creates ViewModelTransformer objects from eight providers under Dagger's Factory contract.
 * create or the constructor keeps the providers in final fields. Each get call resolves all eight
 * once and passes them to newInstance, which is the only caller of the transformer's constructor.
 * One dependency is a Map from MessageType to ItemTransformer, which is resolved and handed over
 * as a whole rather than entry by entry.
 */
package com.zennetec.nowchat.ui;

import android.content.res.Resources;

import com.zennetec.nowchat.helpers.UnreadMessageHelper;
import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.repo.TopicCategoryRepo;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.ui.viewmodeltransformers.ItemTransformer;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;


/**
 * Each field matches one ViewModelTransformer constructor parameter. Changing that constructor
 * means changing the field, the constructor argument, both create overloads, and newInstance here,
 * keeping positions aligned.
 */
public final class ViewModelTransformer_Factory implements Factory<ViewModelTransformer> {
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Resolves to the whole map keyed by MessageType. The factory passes it on unchanged, so the
   * binding that builds this map decides which message types have an ItemTransformer. A missing
   * key is not detected here.
   */
  private final Provider<Map<MessageType, ItemTransformer>> transformersProvider;

  private final Provider<UnreadMessageHelper> unreadMessageHelperProvider;

  private final Provider<TopicCategoryRepo> topicCategoryRepoProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  /**
   * Only assigns fields. Nothing is resolved or checked for null, so a null provider fails later
   * inside get.
   */
  public ViewModelTransformer_Factory(Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider, Provider<Resources> resourcesProvider,
      Provider<Map<MessageType, ItemTransformer>> transformersProvider,
      Provider<UnreadMessageHelper> unreadMessageHelperProvider,
      Provider<TopicCategoryRepo> topicCategoryRepoProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<UrlUtils> urlUtilsProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.resourcesProvider = resourcesProvider;
    this.transformersProvider = transformersProvider;
    this.unreadMessageHelperProvider = unreadMessageHelperProvider;
    this.topicCategoryRepoProvider = topicCategoryRepoProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public ViewModelTransformer get() {
    // Resolves the eight providers left to right in parameter order and returns a new transformer
    // on every call. An exception from any provider stops construction after the earlier ones have
    // already been resolved.
    return newInstance(sessionInformationDaoProvider.get(), sessionContextDaoProvider.get(), resourcesProvider.get(), transformersProvider.get(), unreadMessageHelperProvider.get(), topicCategoryRepoProvider.get(), longClickMenuManagerProvider.get(), urlUtilsProvider.get());
  }

  // Adapts each given provider with l.a before building the factory.
  public static ViewModelTransformer_Factory create(
      javax.inject.Provider<SessionInformationDao> sessionInformationDaoProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider, javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<Map<MessageType, ItemTransformer>> transformersProvider,
      javax.inject.Provider<UnreadMessageHelper> unreadMessageHelperProvider,
      javax.inject.Provider<TopicCategoryRepo> topicCategoryRepoProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<UrlUtils> urlUtilsProvider) {
    // Providers.asDaggerProvider adapts each javax.inject.Provider to Dagger's internal Provider
    // type, so both create overloads end at the same constructor and the factory stores only one
    // provider type.
    return new ViewModelTransformer_Factory(Providers.asDaggerProvider(sessionInformationDaoProvider), Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(transformersProvider), Providers.asDaggerProvider(unreadMessageHelperProvider), Providers.asDaggerProvider(topicCategoryRepoProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(urlUtilsProvider));
  }

  /**
   * Overload for callers that already hold Dagger internal providers. It passes them through
   * without adaptation.
   */
  public static ViewModelTransformer_Factory create(
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider, Provider<Resources> resourcesProvider,
      Provider<Map<MessageType, ItemTransformer>> transformersProvider,
      Provider<UnreadMessageHelper> unreadMessageHelperProvider,
      Provider<TopicCategoryRepo> topicCategoryRepoProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<UrlUtils> urlUtilsProvider) {
    return new ViewModelTransformer_Factory(sessionInformationDaoProvider, sessionContextDaoProvider, resourcesProvider, transformersProvider, unreadMessageHelperProvider, topicCategoryRepoProvider, longClickMenuManagerProvider, urlUtilsProvider);
  }

  /**
   * All eight parameter types differ, including the two DAO types, so a swapped argument order
   * fails to compile instead of building a transformer with mixed-up dependencies.
   */
  public static ViewModelTransformer newInstance(SessionInformationDao sessionInformationDao,
      SessionContextDao sessionContextDao, Resources resources,
      Map<MessageType, ItemTransformer> transformers,
      UnreadMessageHelper unreadMessageHelper, TopicCategoryRepo topicCategoryRepo,
      LongClickMenuManager longClickMenuManager, UrlUtils urlUtils) {
    return new ViewModelTransformer(sessionInformationDao, sessionContextDao, resources, transformers, unreadMessageHelper, topicCategoryRepo, longClickMenuManager, urlUtils);
  }
}
