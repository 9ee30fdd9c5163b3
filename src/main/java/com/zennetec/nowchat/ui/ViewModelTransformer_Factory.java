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

import ew.e_2;
import ew.k_2;
import ew.l;

import java.util.Map;

import vx.b;

/**
 * Builds a ViewModelTransformer from eight dependency sources, one of which supplies a map from
 * MessageType to ItemTransformer.
 */
public final class ViewModelTransformer_Factory implements e_2<ViewModelTransformer> {
  private final k_2<SessionInformationDao> sessionInformationDaoProvider;

  private final k_2<SessionContextDao> sessionContextDaoProvider;

  private final k_2<Resources> resourcesProvider;

  /**
   * Resolved like the others on each get(). Whatever map this source returns is handed to the
   * transformer as it is.
   */
  private final k_2<Map<MessageType, ItemTransformer>> transformersProvider;

  private final k_2<UnreadMessageHelper> unreadMessageHelperProvider;

  private final k_2<TopicCategoryRepo> topicCategoryRepoProvider;

  private final k_2<LongClickMenuManager> longClickMenuManagerProvider;

  private final k_2<UrlUtils> urlUtilsProvider;

  /**
   * Stores the sources only. None is resolved until get() is called.
   */
  public ViewModelTransformer_Factory(k_2<SessionInformationDao> sessionInformationDaoProvider,
      k_2<SessionContextDao> sessionContextDaoProvider, k_2<Resources> resourcesProvider,
      k_2<Map<MessageType, ItemTransformer>> transformersProvider,
      k_2<UnreadMessageHelper> unreadMessageHelperProvider,
      k_2<TopicCategoryRepo> topicCategoryRepoProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<UrlUtils> urlUtilsProvider) {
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
    // Every call resolves all eight sources again and constructs a new transformer. The argument
    // order must match newInstance's parameter order.
    return newInstance(sessionInformationDaoProvider.get(), sessionContextDaoProvider.get(), resourcesProvider.get(), transformersProvider.get(), unreadMessageHelperProvider.get(), topicCategoryRepoProvider.get(), longClickMenuManagerProvider.get(), urlUtilsProvider.get());
  }

  // Adapts each given provider with l.a before building the factory.
  public static ViewModelTransformer_Factory create(
      b<SessionInformationDao> sessionInformationDaoProvider,
      b<SessionContextDao> sessionContextDaoProvider, b<Resources> resourcesProvider,
      b<Map<MessageType, ItemTransformer>> transformersProvider,
      b<UnreadMessageHelper> unreadMessageHelperProvider,
      b<TopicCategoryRepo> topicCategoryRepoProvider,
      b<LongClickMenuManager> longClickMenuManagerProvider,
      b<UrlUtils> urlUtilsProvider) {
    // Same as the k_2 overload below, except that each argument is first passed through l.a so the
    // fields keep their k_2 type.
    return new ViewModelTransformer_Factory(l.a(sessionInformationDaoProvider), l.a(sessionContextDaoProvider), l.a(resourcesProvider), l.a(transformersProvider), l.a(unreadMessageHelperProvider), l.a(topicCategoryRepoProvider), l.a(longClickMenuManagerProvider), l.a(urlUtilsProvider));
  }

  /**
   * Stores the given sources unchanged.
   */
  public static ViewModelTransformer_Factory create(
      k_2<SessionInformationDao> sessionInformationDaoProvider,
      k_2<SessionContextDao> sessionContextDaoProvider, k_2<Resources> resourcesProvider,
      k_2<Map<MessageType, ItemTransformer>> transformersProvider,
      k_2<UnreadMessageHelper> unreadMessageHelperProvider,
      k_2<TopicCategoryRepo> topicCategoryRepoProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<UrlUtils> urlUtilsProvider) {
    return new ViewModelTransformer_Factory(sessionInformationDaoProvider, sessionContextDaoProvider, resourcesProvider, transformersProvider, unreadMessageHelperProvider, topicCategoryRepoProvider, longClickMenuManagerProvider, urlUtilsProvider);
  }

  /**
   * Builds a transformer straight from resolved values. The parameter order mirrors the
   * ViewModelTransformer constructor, so the two must change together.
   */
  public static ViewModelTransformer newInstance(SessionInformationDao sessionInformationDao,
      SessionContextDao sessionContextDao, Resources resources,
      Map<MessageType, ItemTransformer> transformers,
      UnreadMessageHelper unreadMessageHelper, TopicCategoryRepo topicCategoryRepo,
      LongClickMenuManager longClickMenuManager, UrlUtils urlUtils) {
    return new ViewModelTransformer(sessionInformationDao, sessionContextDao, resources, transformers, unreadMessageHelper, topicCategoryRepo, longClickMenuManager, urlUtils);
  }
}
