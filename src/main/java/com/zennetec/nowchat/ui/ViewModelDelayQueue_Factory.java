/*
 * Creates ViewModelDelayQueue objects from eight providers under Dagger's Factory contract. create
 * or the constructor stores the providers, and get resolves them and passes the results to
 * newInstance, which calls the queue's constructor. The two Boolean flags are the exception: get
 * forwards their providers as they are, so neither flag is read while the queue is being built.
 * The delay between messages arrives as a kotlin Pair of an amount and its TimeUnit.
 */
package com.zennetec.nowchat.ui;

import android.content.Context;

import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.concurrent.TimeUnit;


import kotlin.Pair;

/**
 * Each field matches one ViewModelDelayQueue constructor parameter. A new parameter needs a field,
 * a constructor argument, an argument in both create overloads, and a newInstance argument in the
 * same position.
 */
public final class ViewModelDelayQueue_Factory implements Factory<ViewModelDelayQueue> {
  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<ViewModelTransformer> viewModelTransformerProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  /**
   * This and isLlmProvider share the type Provider<Boolean>, so if they are swapped in any constructor
   * or create call, it still compiles and silently exchanges the two flags.
   */
  private final Provider<Boolean> nassEnabledProvider;

  private final Provider<Boolean> isLlmProvider;

  private final Provider<TypingIndicatorProvider> typingIndicatorProvider;

  /**
   * Resolves to a Pair whose first value is an amount and whose second is its unit. For example,
   * (500L, TimeUnit.MILLISECONDS) is half a second. get passes the pair on unchanged.
   */
  private final Provider<Pair<Long, TimeUnit>> delayBetweenMessagesProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers. No dependency is resolved and no argument is checked for null until
   * get runs.
   */
  public ViewModelDelayQueue_Factory(Provider<ChatRepo> chatRepoProvider,
      Provider<ViewModelTransformer> viewModelTransformerProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<Boolean> nassEnabledProvider, Provider<Boolean> isLlmProvider,
      Provider<TypingIndicatorProvider> typingIndicatorProvider,
      Provider<Pair<Long, TimeUnit>> delayBetweenMessagesProvider,
      Provider<Context> contextProvider) {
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
    // get is called on six providers, but nassEnabledProvider and isLlmProvider are passed
    // themselves. This compiles because Dagger's internal Provider is a javax.inject.Provider.
    // Every call builds a new queue.
    return newInstance(chatRepoProvider.get(), viewModelTransformerProvider.get(), sessionContextDaoProvider.get(), nassEnabledProvider, isLlmProvider, typingIndicatorProvider.get(), delayBetweenMessagesProvider.get(), contextProvider.get());
  }

  // Adapts each given provider with l.a before building the factory.
  public static ViewModelDelayQueue_Factory create(javax.inject.Provider<ChatRepo> chatRepoProvider,
      javax.inject.Provider<ViewModelTransformer> viewModelTransformerProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<Boolean> nassEnabledProvider, javax.inject.Provider<Boolean> isLlmProvider,
      javax.inject.Provider<TypingIndicatorProvider> typingIndicatorProvider,
      javax.inject.Provider<Pair<Long, TimeUnit>> delayBetweenMessagesProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Providers.asDaggerProvider adapts each javax.inject.Provider to Dagger's internal type, so
    // both overloads reach the same constructor. This includes the two Boolean providers, which
    // later reach the queue still as providers.
    return new ViewModelDelayQueue_Factory(Providers.asDaggerProvider(chatRepoProvider), Providers.asDaggerProvider(viewModelTransformerProvider), Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(nassEnabledProvider), Providers.asDaggerProvider(isLlmProvider), Providers.asDaggerProvider(typingIndicatorProvider), Providers.asDaggerProvider(delayBetweenMessagesProvider), Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Overload for callers that already hold Dagger internal providers. They are passed through
   * without adaptation, in the same order.
   */
  public static ViewModelDelayQueue_Factory create(Provider<ChatRepo> chatRepoProvider,
      Provider<ViewModelTransformer> viewModelTransformerProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<Boolean> nassEnabledProvider, Provider<Boolean> isLlmProvider,
      Provider<TypingIndicatorProvider> typingIndicatorProvider,
      Provider<Pair<Long, TimeUnit>> delayBetweenMessagesProvider,
      Provider<Context> contextProvider) {
    return new ViewModelDelayQueue_Factory(chatRepoProvider, viewModelTransformerProvider, sessionContextDaoProvider, nassEnabledProvider, isLlmProvider, typingIndicatorProvider, delayBetweenMessagesProvider, contextProvider);
  }

  /**
   * nassEnabled and isLlm stay unresolved javax.inject.Provider<Boolean> values, unlike the other parameters. Callers
   * therefore pass the sources, not plain booleans.
   */
  public static ViewModelDelayQueue newInstance(ChatRepo chatRepo,
      ViewModelTransformer viewModelTransformer, SessionContextDao sessionContextDao,
      javax.inject.Provider<Boolean> nassEnabled, javax.inject.Provider<Boolean> isLlm,
      TypingIndicatorProvider typingIndicatorProvider,
      Pair<Long, TimeUnit> delayBetweenMessages, Context context) {
    // The argument order must match the ViewModelDelayQueue constructor. The two javax.inject.Provider<Boolean>
    // arguments cannot be told apart by type.
    return new ViewModelDelayQueue(chatRepo, viewModelTransformer, sessionContextDao, nassEnabled, isLlm, typingIndicatorProvider, delayBetweenMessages, context);
  }
}
