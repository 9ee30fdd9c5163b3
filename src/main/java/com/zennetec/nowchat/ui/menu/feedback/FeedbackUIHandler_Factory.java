/*
 * Creates FeedbackUIHandler objects from six providers: coroutine dispatcher, feedback service,
 * chat repo, guest session id string, Android Resources and the NowChat object. get resolves five
 * of them and passes the guest session id provider itself, so this factory never reads the string.
 * newInstance then calls the handler's constructor in that same argument order.
 */
package com.zennetec.nowchat.ui.menu.feedback;

import android.content.res.Resources;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.repo.ChatRepo;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FeedbackUIHandler_Factory implements Factory<FeedbackUIHandler> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    private final Provider<FeedbackService> feedbackServiceProvider;
    private final Provider<ChatRepo> chatRepoProvider;
    private final Provider<String> guestSessionIdProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<NowChat> nowChatProvider;

    public FeedbackUIHandler_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<FeedbackService> feedbackServiceProvider, Provider<ChatRepo> chatRepoProvider, Provider<String> guestSessionIdProvider, Provider<Resources> resourcesProvider, Provider<NowChat> nowChatProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.feedbackServiceProvider = feedbackServiceProvider;
        this.chatRepoProvider = chatRepoProvider;
        this.guestSessionIdProvider = guestSessionIdProvider;
        this.resourcesProvider = resourcesProvider;
        this.nowChatProvider = nowChatProvider;
    }

    /**
     * Wraps all six javax.inject providers as Dagger providers, including the guest session id
     * one, which therefore reaches the handler in its wrapped form.
     */
    public static FeedbackUIHandler_Factory create(javax.inject.Provider<CoroutineDispatcher> coroutineDispatcherProvider, javax.inject.Provider<FeedbackService> feedbackServiceProvider, javax.inject.Provider<ChatRepo> chatRepoProvider, javax.inject.Provider<String> guestSessionIdProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<NowChat> nowChatProvider) {
        return new FeedbackUIHandler_Factory(Providers.asDaggerProvider(coroutineDispatcherProvider), Providers.asDaggerProvider(feedbackServiceProvider), Providers.asDaggerProvider(chatRepoProvider), Providers.asDaggerProvider(guestSessionIdProvider), Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(nowChatProvider));
    }

    public static FeedbackUIHandler_Factory create(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<FeedbackService> feedbackServiceProvider, Provider<ChatRepo> chatRepoProvider, Provider<String> guestSessionIdProvider, Provider<Resources> resourcesProvider, Provider<NowChat> nowChatProvider) {
        return new FeedbackUIHandler_Factory(coroutineDispatcherProvider, feedbackServiceProvider, chatRepoProvider, guestSessionIdProvider, resourcesProvider, nowChatProvider);
    }

    /**
     * The guest session id parameter is typed as javax.inject.Provider<String>. The Dagger
     * Provider field passed from get is accepted here because that type is assignable to this
     * interface.
     */
    public static FeedbackUIHandler newInstance(CoroutineDispatcher coroutineDispatcher, FeedbackService feedbackService, ChatRepo chatRepo, javax.inject.Provider<String> guestSessionId, Resources resources, NowChat nowChat) {
        return new FeedbackUIHandler(coroutineDispatcher, feedbackService, chatRepo, guestSessionId, resources, nowChat);
    }

    /**
     * Resolves the dispatcher, feedback service, chat repo, resources and NowChat in that order on
     * every call and creates a new handler each time. If one get throws, no handler is built.
     */
    @Override
    public FeedbackUIHandler get() {
        // The guest session id is handed over as a provider, not as a resolved value.
        return newInstance(this.coroutineDispatcherProvider.get(), this.feedbackServiceProvider.get(), this.chatRepoProvider.get(), this.guestSessionIdProvider, this.resourcesProvider.get(), this.nowChatProvider.get());
    }
}
