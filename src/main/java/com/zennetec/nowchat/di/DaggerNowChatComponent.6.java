package com.zennetec.nowchat.di;

import android.content.ContentResolver;
import androidx.lifecycle.ViewModel;
import com.zennetec.nowchat.helpers.RandomUUIDProvider;
import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.repo.FileUploadUIActionRepo;
import com.zennetec.nowchat.repo.ListPickerRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.ChatActivity_MembersInjector;
import com.zennetec.nowchat.ui.ChatFragment;
import com.zennetec.nowchat.ui.ChatHistoryFragment;
import com.zennetec.nowchat.ui.ErrorDialogFragment;
import com.zennetec.nowchat.ui.PermissionsActivity;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CarouselViewModel;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CarouselViewModel_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CitationsBottomSheetFragment;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FullScreenCarouselFragment;
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerBottomSheetFragment;
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerViewModel;
import com.zennetec.nowchat.ui.models.TopicPickerDialogViewModel;
import com.zennetec.nowchat.ui.search.StandardSearchResultsFragment;
import com.zennetec.nowchat.ui.search.StandardSearchResultsFragment_MembersInjector;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerListAdapter;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerListAdapter;
import com.zennetec.nowchat.ui.views.ChatClosePromptDialogFragment;
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment;
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment;
import com.zennetec.nowchat.ui.views.OptionSelectView;
import com.zennetec.nowchat.ui.views.StartNewConversationWarningDialogFragment;
import com.zennetec.nowchat.utilities.MediaUploader;
import com.zennetec.nowchat.utilities.MenuHider;
import com.zennetec.nowchat.utilities.SearchUrlResolver;
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel;
import com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import com.zennetec.nowviews.dateTimePickers.calendar.DatePickerDialogFragment;
import com.zennetec.nowviews.dateTimePickers.clock.TimePickerDialogFragment;
import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;
import java.util.Map;

public final class DaggerNowChatComponent {
    /**
     * Activity-level subcomponent. It holds one factory provider for each fragment or dialog that
     * can be injected under ChatActivity, plus the ViewModel providers used by viewModelFactory().
     * It reaches app-level bindings through nowChatComponentImpl.
     */
    private static final class ChatActivitySubcomponentImpl implements ActivityBuilder_BindChatActivity.ChatActivitySubcomponent {
        private final NowChatComponentImpl nowChatComponentImpl;

        private Provider<ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent.Factory> categoryTopicPickerDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindForceEndConversationWarningDialogFragment.ChatClosePromptDialogFragmentSubcomponent.Factory> chatClosePromptDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindChatHistoryFragment.ChatHistoryFragmentSubcomponent.Factory> chatHistoryFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindCitationsBottomSheetFragment.CitationsBottomSheetFragmentSubcomponent.Factory> citationsBottomSheetFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent.Factory> errorDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent.Factory> fileTypeSelectionDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindFullScreenCarouselFragment.FullScreenCarouselFragmentSubcomponent.Factory> fullScreenCarouselFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent.Factory> largeImagePreviewDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindListPickerBottomSheetFragment.ListPickerBottomSheetFragmentSubcomponent.Factory> listPickerBottomSheetFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindStandardSearchResultsFragment.StandardSearchResultsFragmentSubcomponent.Factory> standardSearchResultsFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindStartNewConversationWarningDialogFragment.StartNewConversationWarningDialogFragmentSubcomponent.Factory> startNewConversationWarningDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindDatePickerFragment.ThemeableDatePickerDialogFragmentSubcomponent.Factory> themeableDatePickerDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindTimePickerFragment.ThemeableTimePickerDialogFragmentSubcomponent.Factory> themeableTimePickerDialogFragmentSubcomponentFactoryProvider;

        private Provider<ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.Factory> topicPickerDialogFragmentSubcomponentFactoryProvider;

        private Provider<FileTypeSelectionViewModel> fileTypeSelectionViewModelProvider;

        private Provider<ListPickerViewModel> listPickerViewModelProvider;

        private Provider<ChatAndroidViewModel> chatAndroidViewModelProvider;

        private Provider<TopicPickerDialogViewModel> topicPickerDialogViewModelProvider;

        private MediaUploader mediaUploader() {
            // The HTTP client and base URL go in as providers, not resolved values, so
            // MediaUploader reads them when it uses them. The ContentResolver is resolved now,
            // once for each MediaUploader built.
            return new MediaUploader(nowChatComponentImpl.getOkHttpClientProvider, (ContentResolver) nowChatComponentImpl.provideContentResolverProvider.get(), NetModule_Companion_GetMoshiFactory.getMoshi(), nowChatComponentImpl.baseUrlProvider, nowChatComponentImpl.nowChat);
        }

        private UIInteractionHandler uIInteractionHandler() {
            // A new UIInteractionHandler is built on each call, with its own MediaUploader,
            // RandomUUIDProvider and fragmentManager() result. The activity and each fragment that
            // calls this get separate handlers, not one shared instance. Repos, DAO and service
            // come from component providers and may be shared, depending on how those providers
            // are scoped.
            return new UIInteractionHandler(nowChatComponentImpl.chatRepo(), NetModule_Companion_GetMoshiFactory.getMoshi(), chatMessagePublisher(), (SessionContextDao) nowChatComponentImpl.provideSessionContextDaoProvider.get(), mediaUploader(), nowChatComponentImpl.systemTopicStarter(), new RandomUUIDProvider(), (ChatService) nowChatComponentImpl.chatServiceProvider.get(), fragmentManager(), (ListPickerRepo) nowChatComponentImpl.listPickerRepoProvider.get(), (FileUploadUIActionRepo) nowChatComponentImpl.bindsFileUploadUIActionRepo$snowchat_android_sdk_noMamReleaseProvider.get());
        }

        private ChatActivity injectChatActivity(ChatActivity instance) {
            // The dispatching injector is set before the other members, matching the order the
            // injector methods are called in. Every call below that builds its argument (image
            // loader, view model factory, UI handler, streaming handler) makes a fresh object for
            // this activity instance.
            ChatActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            ChatActivity_MembersInjector.injectImageLoader(instance, imageLoader());
            // viewModelFactory() builds a new map and factory for each injection, so the
            // activity's factory is not the same object that fragments get.
            ChatActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            ChatActivity_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
            ChatActivity_MembersInjector.injectNowChat(instance, nowChatComponentImpl.nowChat);
            ChatActivity_MembersInjector.injectUiInteractionHandler(instance, uIInteractionHandler());
            ChatActivity_MembersInjector.injectContactSupportManager(instance, nowChatComponentImpl.contactSupportManagerProvider.get());
            ChatActivity_MembersInjector.injectLongClickMenuManager(instance, nowChatComponentImpl.longClickMenuManagerProvider.get());
            ChatActivity_MembersInjector.injectFeedbackUiHandler(instance, nowChatComponentImpl.feedbackUIHandlerProvider.get());
            // This passes the provider itself rather than a value, so the activity can read the
            // current LLM mode each time it asks. A resolved value here would stay fixed at
            // injection time.
            ChatActivity_MembersInjector.injectNassLlmModeProvider(instance, nowChatComponentImpl.provideNassLlmModeProvider);
            ChatActivity_MembersInjector.injectStreamingMessageHandler(instance, nowChatComponentImpl.streamingMessageHandler());
            return instance;
        }

        /**
         * This builds a new UrlUtils on each call. It holds the base URL provider, not a fixed
         * string.
         */
        private UrlUtils urlUtils() {
            return new UrlUtils(nowChatComponentImpl.baseUrlProvider);
        }

        // Raw casts let providers of concrete types sit in maps keyed by their supertype.
        private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                ) {
            // Each call builds a new map of five entries keyed by ViewModel class, so
            // ViewModelFactory can look up a provider by the class it is asked for.
            // CarouselViewModel_Factory.create() is added directly instead of through a stored
            // field, unlike the other four. A class that is not put here has no provider in the
            // map.
            return MapBuilder.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>newMapBuilder(5).put(ChatAndroidViewModel.class, (Provider) chatAndroidViewModelProvider).put(FileTypeSelectionViewModel.class, (Provider) fileTypeSelectionViewModelProvider).put(ListPickerViewModel.class, (Provider) listPickerViewModelProvider).put(TopicPickerDialogViewModel.class, (Provider) topicPickerDialogViewModelProvider).put(CarouselViewModel.class, (Provider) CarouselViewModel_Factory.create()).build();
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
                ) {
            // Maps each injectable class to the provider of its AndroidInjector factory, sized for
            // the 18 entries put here. The two activities and OptionSelectView come from the
            // parent component's providers, while every fragment uses a field of this
            // subcomponent. A fragment type added to ChatActivityModule needs an entry here too,
            // or its injector has nothing to look up.
            return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(18).put(ChatActivity.class, (Provider) nowChatComponentImpl.chatActivitySubcomponentFactoryProvider).put(PermissionsActivity.class, (Provider) nowChatComponentImpl.permissionsActivitySubcomponentFactoryProvider).put(OptionSelectView.class, (Provider) nowChatComponentImpl.optionSelectViewSubcomponentFactoryProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentFactoryProvider).put(ChatHistoryFragment.class, (Provider) chatHistoryFragmentSubcomponentFactoryProvider).put(FileTypeSelectionDialogFragment.class, (Provider) fileTypeSelectionDialogFragmentSubcomponentFactoryProvider).put(DatePickerDialogFragment.class, (Provider) themeableDatePickerDialogFragmentSubcomponentFactoryProvider).put(TimePickerDialogFragment.class, (Provider) themeableTimePickerDialogFragmentSubcomponentFactoryProvider).put(LargeImagePreviewDialogFragment.class, (Provider) largeImagePreviewDialogFragmentSubcomponentFactoryProvider).put(ListPickerBottomSheetFragment.class, (Provider) listPickerBottomSheetFragmentSubcomponentFactoryProvider).put(CitationsBottomSheetFragment.class, (Provider) citationsBottomSheetFragmentSubcomponentFactoryProvider).put(FullScreenCarouselFragment.class, (Provider) fullScreenCarouselFragmentSubcomponentFactoryProvider).put(ErrorDialogFragment.class, (Provider) errorDialogFragmentSubcomponentFactoryProvider).put(StartNewConversationWarningDialogFragment.class, (Provider) startNewConversationWarningDialogFragmentSubcomponentFactoryProvider).put(ChatClosePromptDialogFragment.class, (Provider) chatClosePromptDialogFragmentSubcomponentFactoryProvider).put(CategoryTopicPickerDialogFragment.class, (Provider) categoryTopicPickerDialogFragmentSubcomponentFactoryProvider).put(TopicPickerDialogFragment.class, (Provider) topicPickerDialogFragmentSubcomponentFactoryProvider).put(StandardSearchResultsFragment.class, (Provider) standardSearchResultsFragmentSubcomponentFactoryProvider).build();
        }
    }

    /**
     * Fragment subcomponent for ChatClosePromptDialogFragment. The fragment passed to the
     * constructor is not stored; injection works only on the instance given to inject.
     */
    private static final class ChatClosePromptDialogFragmentSubcomponentImpl implements ChatActivityModule_BindForceEndConversationWarningDialogFragment.ChatClosePromptDialogFragmentSubcomponent {
        private final ChatClosePromptDialogFragmentSubcomponentImpl chatClosePromptDialogFragmentSubcomponentImpl = this;

        private final NowChatComponentImpl nowChatComponentImpl;

        private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

        private ChatClosePromptDialogFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
                ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
                ChatClosePromptDialogFragment chatClosePromptDialogFragment) {
            this.nowChatComponentImpl = nowChatComponentImpl;
            this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
        }

        @Override
        public void inject(ChatClosePromptDialogFragment fragment) {
            injectChatClosePromptDialogFragment(fragment);
        }
    }

    /**
     * Subcomponent for CategoryTopicPickerDialogFragment. It keeps the parent components so it can
     * reuse the activity's UI handler builder and ViewModel factory builder.
     */
    private static final class CategoryTopicPickerDialogFragmentSubcomponentImpl implements ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent {
        private final CategoryTopicPickerDialogFragmentSubcomponentImpl categoryTopicPickerDialogFragmentSubcomponentImpl = this;

        private final NowChatComponentImpl nowChatComponentImpl;

        private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

        private CategoryTopicPickerDialogFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
                ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
                CategoryTopicPickerDialogFragment categoryTopicPickerDialogFragment) {
            this.nowChatComponentImpl = nowChatComponentImpl;
            this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
        }

        @Override
        public void inject(CategoryTopicPickerDialogFragment fragment) {
            injectCategoryTopicPickerDialogFragment(fragment);
        }

        private CategoryTopicPickerListAdapter categoryTopicPickerListAdapter() {
            return new CategoryTopicPickerListAdapter(nowChatComponentImpl.themingManagerProvider.get());
        }

        private CategoryTopicPickerDialogFragment injectCategoryTopicPickerDialogFragment(
                CategoryTopicPickerDialogFragment instance) {
            // This sets the fragment's dispatching injector from the activity subcomponent, so
            // child fragments resolve through the activity's injector map.
            dagger.android.support.e_2.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            // The adapter is built fresh for each fragment, because
            // categoryTopicPickerListAdapter() calls new.
            CategoryTopicPickerDialogFragment_MembersInjector.injectTopicPickerListAdapter(instance, categoryTopicPickerListAdapter());
            CategoryTopicPickerDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
            // This calls uIInteractionHandler() on the activity subcomponent, so the dialog gets a
            // new handler of its own, not the activity's.
            CategoryTopicPickerDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
            CategoryTopicPickerDialogFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
            return instance;
        }
    }

    /**
     * Subcomponent for the single-category TopicPickerDialogFragment. The module method name and
     * the fragment class name differ, and the binding follows the method.
     */
    private static final class TopicPickerDialogFragmentSubcomponentImpl implements ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent {
        private final TopicPickerDialogFragmentSubcomponentImpl topicPickerDialogFragmentSubcomponentImpl = this;

        private final NowChatComponentImpl nowChatComponentImpl;

        private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

        private TopicPickerDialogFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
                ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
                TopicPickerDialogFragment topicPickerDialogFragment) {
            this.nowChatComponentImpl = nowChatComponentImpl;
            this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
        }

        @Override
        public void inject(TopicPickerDialogFragment fragment) {
            injectTopicPickerDialogFragment(fragment);
        }

        private TopicPickerListAdapter topicPickerListAdapter() {
            return new TopicPickerListAdapter(nowChatComponentImpl.themingManagerProvider.get());
        }

        private TopicPickerDialogFragment injectTopicPickerDialogFragment(
                TopicPickerDialogFragment instance) {
            // Same dispatching injector wiring as the category picker. The rest of the members are
            // set in a different order, which does not matter because each is independent.
            dagger.android.support.e_2.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            TopicPickerDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
            TopicPickerDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
            TopicPickerDialogFragment_MembersInjector.injectTopicCategoryListAdapter(instance, topicPickerListAdapter());
            TopicPickerDialogFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
            return instance;
        }
    }

    /**
     * Subcomponent for StandardSearchResultsFragment. It uses a different dagger.android.support
     * injector helper from the dialog fragments, which fits that it is not a dialog.
     */
    private static final class StandardSearchResultsFragmentSubcomponentImpl implements ChatActivityModule_BindStandardSearchResultsFragment.StandardSearchResultsFragmentSubcomponent {
        private final StandardSearchResultsFragmentSubcomponentImpl standardSearchResultsFragmentSubcomponentImpl = this;

        private final NowChatComponentImpl nowChatComponentImpl;

        private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

        private StandardSearchResultsFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
                ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
                StandardSearchResultsFragment standardSearchResultsFragment) {
            this.nowChatComponentImpl = nowChatComponentImpl;
            this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
        }

        @Override
        public void inject(StandardSearchResultsFragment fragment) {
            injectStandardSearchResultsFragment(fragment);
        }

        /**
         * MenuHider gets its own ViewModelFactory, built anew from the activity's map for each
         * fragment injection.
         */
        private MenuHider menuHider() {
            return new MenuHider(chatActivitySubcomponentImpl.viewModelFactory());
        }

        private StandardSearchResultsFragment injectStandardSearchResultsFragment(
                StandardSearchResultsFragment instance) {
            dagger.android.support.j.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            StandardSearchResultsFragment_MembersInjector.injectThemingManager(instance, nowChatComponentImpl.themingManagerProvider.get());
            StandardSearchResultsFragment_MembersInjector.injectStandardSearchResultRepo(instance, nowChatComponentImpl.standardSearchResultRepoProvider.get());
            // This passes the session-context provider rather than a value, so the fragment reads
            // the context when it needs it instead of at injection time.
            StandardSearchResultsFragment_MembersInjector.injectSessionContext(instance, nowChatComponentImpl.provideSessionContextProvider);
            StandardSearchResultsFragment_MembersInjector.injectMenuHider(instance, menuHider());
            StandardSearchResultsFragment_MembersInjector.injectLinkLauncher(instance, nowChatComponentImpl.linkLauncherProvider.get());
            StandardSearchResultsFragment_MembersInjector.injectLongClickMenuManager(instance, nowChatComponentImpl.longClickMenuManagerProvider.get());
            StandardSearchResultsFragment_MembersInjector.injectPicasso(instance, nowChatComponentImpl.provideConfiguredPicassoProvider.get());
            // urlUtils() wraps the base URL provider, so the URL is read when used, not when the
            // fragment is injected.
            StandardSearchResultsFragment_MembersInjector.injectUrlUtils(instance, chatActivitySubcomponentImpl.urlUtils());
            // A new SearchUrlResolver is built directly for each fragment. It has no dependencies
            // passed in.
            StandardSearchResultsFragment_MembersInjector.injectSearchUrlResolver(instance, new SearchUrlResolver());
            StandardSearchResultsFragment_MembersInjector.injectAuxiliaryMessageHandler(instance, nowChatComponentImpl.auxiliaryMessageHandlerProvider.get());
            StandardSearchResultsFragment_MembersInjector.injectAccessibilityStateMonitor(instance, nowChatComponentImpl.accessibilityStateMonitorProvider.get());
            return instance;
        }
    }
}
