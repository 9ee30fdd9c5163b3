package com.zennetec.nowchat.ui;

import android.content.Context;

import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;

import ew.e_2;
import ew.k_2;
import ew.l;

import java.util.concurrent.TimeUnit;

import vx.b;

import wx.s;

/**
 * Builds a ViewModelDelayQueue. Two of its dependencies are handed over as sources rather than as
 * resolved values.
 */
public final class ViewModelDelayQueue_Factory implements e_2<ViewModelDelayQueue> {
  private final k_2<ChatRepo> chatRepoProvider;

  private final k_2<ViewModelTransformer> viewModelTransformerProvider;

  private final k_2<SessionContextDao> sessionContextDaoProvider;

  /**
   * This and isLlmProvider share the type k_2<Boolean>, so if they are swapped in any constructor
   * or create call, it still compiles and silently exchanges the two flags.
   */
  private final k_2<Boolean> nassEnabledProvider;

  private final k_2<Boolean> isLlmProvider;

  private final k_2<TypingIndicatorProvider> typingIndicatorProvider;

  private final k_2<s<Long, TimeUnit>> delayBetweenMessagesProvider;

  private final k_2<Context> contextProvider;

  /**
   * Stores the sources only. No dependency is created here.
   */
  public ViewModelDelayQueue_Factory(k_2<ChatRepo> chatRepoProvider,
      k_2<ViewModelTransformer> viewModelTransformerProvider,
      k_2<SessionContextDao> sessionContextDaoProvider,
      k_2<Boolean> nassEnabledProvider, k_2<Boolean> isLlmProvider,
      k_2<TypingIndicatorProvider> typingIndicatorProvider,
      k_2<s<Long, TimeUnit>> delayBetweenMessagesProvider,
      k_2<Context> contextProvider) {
    this.chatRepoProvider = chatRepoProvider;
    this.viewModelTransformerProvider = viewModelTransformerProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.nassEnabledProvider = nassEnabledProvider;
    this.isLlmProvider = isLlmProvider;
    this.typingIndicatorProvider = typingIndicatorProvider;
    this.delayBetweenMessagesProvider = delayBetweenMessagesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModelDelayQueue get() {
    // nassEnabledProvider and isLlmProvider are passed as they are, without get(), so the queue
    // decides when the two flags are read. All other sources are resolved now, and each call
    // yields a new queue.
    return newInstance(chatRepoProvider.get(), viewModelTransformerProvider.get(), sessionContextDaoProvider.get(), nassEnabledProvider, isLlmProvider, typingIndicatorProvider.get(), delayBetweenMessagesProvider.get(), contextProvider.get());
  }

  // Adapts each given provider with l.a before building the factory.
  public static ViewModelDelayQueue_Factory create(b<ChatRepo> chatRepoProvider,
      b<ViewModelTransformer> viewModelTransformerProvider,
      b<SessionContextDao> sessionContextDaoProvider,
      b<Boolean> nassEnabledProvider, b<Boolean> isLlmProvider,
      b<TypingIndicatorProvider> typingIndicatorProvider,
      b<s<Long, TimeUnit>> delayBetweenMessagesProvider,
      b<Context> contextProvider) {
    // Same as the k_2 overload below, except that each argument is first passed through l.a.
    return new ViewModelDelayQueue_Factory(l.a(chatRepoProvider), l.a(viewModelTransformerProvider), l.a(sessionContextDaoProvider), l.a(nassEnabledProvider), l.a(isLlmProvider), l.a(typingIndicatorProvider), l.a(delayBetweenMessagesProvider), l.a(contextProvider));
  }

  public static ViewModelDelayQueue_Factory create(k_2<ChatRepo> chatRepoProvider,
      k_2<ViewModelTransformer> viewModelTransformerProvider,
      k_2<SessionContextDao> sessionContextDaoProvider,
      k_2<Boolean> nassEnabledProvider, k_2<Boolean> isLlmProvider,
      k_2<TypingIndicatorProvider> typingIndicatorProvider,
      k_2<s<Long, TimeUnit>> delayBetweenMessagesProvider,
      k_2<Context> contextProvider) {
    return new ViewModelDelayQueue_Factory(chatRepoProvider, viewModelTransformerProvider, sessionContextDaoProvider, nassEnabledProvider, isLlmProvider, typingIndicatorProvider, delayBetweenMessagesProvider, contextProvider);
  }

  /**
   * nassEnabled and isLlm stay unresolved b<Boolean> values, unlike the other parameters. Callers
   * therefore pass the sources, not plain booleans.
   */
  public static ViewModelDelayQueue newInstance(ChatRepo chatRepo,
      ViewModelTransformer viewModelTransformer, SessionContextDao sessionContextDao,
      b<Boolean> nassEnabled, b<Boolean> isLlm,
      TypingIndicatorProvider typingIndicatorProvider,
      s<Long, TimeUnit> delayBetweenMessages, Context context) {
    // The argument order must match the ViewModelDelayQueue constructor. The two b<Boolean>
    // arguments cannot be told apart by type.
    return new ViewModelDelayQueue(chatRepo, viewModelTransformer, sessionContextDao, nassEnabled, isLlm, typingIndicatorProvider, delayBetweenMessages, context);
  }
}
