/*
 * Assembles LongClickMenuManager objects from five providers: a clipboard conversation string
 * builder, a clipboard handler, a chat repo, a coroutine dispatcher and a feedback UI handler. The
 * factory stores the providers at construction. get resolves all five and passes them to
 * newInstance, which calls the manager's constructor in that same order. All providers are
 * resolved before the constructor runs, so a failure in any of them means no manager is built.
 */
package com.zennetec.nowchat.ui.menu;

import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler;
import com.zennetec.nowchat.utilities.ClipboardHandler;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Each field holds a provider rather than a resolved object, so nothing is resolved until get is
 * called.
 */
public final class LongClickMenuManager_Factory implements Factory<LongClickMenuManager> {
    private final Provider<ClipboardConversationStringBuilder> clipboardConversationStringBuilderProvider;
    private final Provider<ClipboardHandler> clipboardHandlerProvider;
    private final Provider<ChatRepo> chatRepoProvider;
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    private final Provider<FeedbackUIHandler> feedbackUiHandlerProvider;

    public LongClickMenuManager_Factory(Provider<ClipboardConversationStringBuilder> clipboardConversationStringBuilderProvider, Provider<ClipboardHandler> clipboardHandlerProvider, Provider<ChatRepo> chatRepoProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<FeedbackUIHandler> feedbackUiHandlerProvider) {
        this.clipboardConversationStringBuilderProvider = clipboardConversationStringBuilderProvider;
        this.clipboardHandlerProvider = clipboardHandlerProvider;
        this.chatRepoProvider = chatRepoProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.feedbackUiHandlerProvider = feedbackUiHandlerProvider;
    }

    /**
     * Wraps each javax.inject provider with Providers.asDaggerProvider and passes the five wrapped
     * providers on in the same positions they were received.
     */
    public static LongClickMenuManager_Factory create(javax.inject.Provider<ClipboardConversationStringBuilder> clipboardConversationStringBuilderProvider, javax.inject.Provider<ClipboardHandler> clipboardHandlerProvider, javax.inject.Provider<ChatRepo> chatRepoProvider, javax.inject.Provider<CoroutineDispatcher> coroutineDispatcherProvider, javax.inject.Provider<FeedbackUIHandler> feedbackUiHandlerProvider) {
        return new LongClickMenuManager_Factory(Providers.asDaggerProvider(clipboardConversationStringBuilderProvider), Providers.asDaggerProvider(clipboardHandlerProvider), Providers.asDaggerProvider(chatRepoProvider), Providers.asDaggerProvider(coroutineDispatcherProvider), Providers.asDaggerProvider(feedbackUiHandlerProvider));
    }

    public static LongClickMenuManager_Factory create(Provider<ClipboardConversationStringBuilder> clipboardConversationStringBuilderProvider, Provider<ClipboardHandler> clipboardHandlerProvider, Provider<ChatRepo> chatRepoProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<FeedbackUIHandler> feedbackUiHandlerProvider) {
        return new LongClickMenuManager_Factory(clipboardConversationStringBuilderProvider, clipboardHandlerProvider, chatRepoProvider, coroutineDispatcherProvider, feedbackUiHandlerProvider);
    }

    /**
     * Skips the providers entirely, so callers supply objects that are already resolved.
     */
    public static LongClickMenuManager newInstance(ClipboardConversationStringBuilder clipboardConversationStringBuilder, ClipboardHandler clipboardHandler, ChatRepo chatRepo, CoroutineDispatcher coroutineDispatcher, FeedbackUIHandler feedbackUIHandler) {
        return new LongClickMenuManager(clipboardConversationStringBuilder, clipboardHandler, chatRepo, coroutineDispatcher, feedbackUIHandler);
    }

    @Override
    public LongClickMenuManager get() {
        // Java evaluates the arguments left to right, so the five providers are resolved in field
        // order. If any get throws, the remaining providers are not called and no manager is
        // created. Every successful call builds a new manager.
        return newInstance(this.clipboardConversationStringBuilderProvider.get(), this.clipboardHandlerProvider.get(), this.chatRepoProvider.get(), this.coroutineDispatcherProvider.get(), this.feedbackUiHandlerProvider.get());
    }
}
