package com.zennetec.nowchat.di;

import androidx.fragment.app.Fragment;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.repo.ListPickerRepo;
import com.zennetec.nowchat.ui.ErrorDialogFragment;
import com.zennetec.nowchat.ui.ErrorDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.controls.inline.outputCard.BottomSheetLauncher;
import com.zennetec.nowchat.ui.controls.inline.outputCard.BottomSheetLauncher_Factory;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardCarouselInlineControl;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CitationsBottomSheetFragment;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CitationsBottomSheetFragment_MembersInjector;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FallbackOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FullScreenCarouselFragment;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FullScreenCarouselFragment_MembersInjector;
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerBottomSheetFragment;
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerBottomSheetFragment_MembersInjector;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler;
import com.zennetec.nowchat.ui.views.ChatClosePromptDialogFragment;
import com.zennetec.nowchat.ui.views.ChatClosePromptDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment;
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment;
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.ProgressViewBuilderFactory;
import com.zennetec.nowchat.ui.views.ProgressViewBuilderFactory_Impl;
import com.zennetec.nowchat.ui.views.ProgressViewProvider_Factory;
import com.zennetec.nowchat.ui.views.StartNewConversationWarningDialogFragment;
import com.zennetec.nowchat.ui.views.StartNewConversationWarningDialogFragment_MembersInjector;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MenuHider;
import com.zennetec.nowviews.dateTimePickers.calendar.DatePickerMembersInjector;
import com.zennetec.nowviews.dateTimePickers.calendar.ThemeableDatePickerDialogFragment;
import com.zennetec.nowviews.dateTimePickers.clock.ThemeableTimePickerDialogFragment;
import com.zennetec.nowviews.dateTimePickers.clock.TimePickerMembersInjector;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import theme.ThemeColors;

/**
 * Holds one subcomponent per fragment type opened from the chat activity. Each takes its
 * dependencies from two parents: the app-wide NowChatComponentImpl and the per-activity
 * ChatActivitySubcomponentImpl. A fragment injected here gets the same shared instances the
 * activity sees, so a theming or menu state change made through one is visible to the others.
 */
public final class DaggerNowChatComponent {
  /**
   * Injects the close-prompt dialog. It needs the activity's UI interaction handler, the shared
   * theming manager and the component's NowChat instance.
   */
  private static final class ChatClosePromptDialogFragmentSubcomponentImpl implements ChatActivityModule_BindForceEndConversationWarningDialogFragment.ChatClosePromptDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ChatClosePromptDialogFragment injectChatClosePromptDialogFragment(ChatClosePromptDialogFragment instance) {
      // Installs the activity's dispatching injector on the fragment before its own fields are
      // set. Anything the fragment creates and injects later then goes through the same activity
      // subcomponent.
      dagger.android.support.e_2.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      ChatClosePromptDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
      ChatClosePromptDialogFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      // nowChat is read as a plain field of the component, not through a provider. Every dialog
      // therefore shares the one instance held by NowChatComponentImpl.
      ChatClosePromptDialogFragment_MembersInjector.injectNowChat(instance, nowChatComponentImpl.nowChat);
      return instance;
    }
  }

  private static final class StartNewConversationWarningDialogFragmentSubcomponentImpl implements ChatActivityModule_BindStartNewConversationWarningDialogFragment.StartNewConversationWarningDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    /**
     * A reference to itself. Nothing shown here reads it.
     */
    private final StartNewConversationWarningDialogFragmentSubcomponentImpl startNewConversationWarningDialogFragmentSubcomponentImpl =
        this;

    /**
     * The fragment argument is accepted but not stored, because this dialog has no dependency that
     * depends on the fragment itself.
     */
    private StartNewConversationWarningDialogFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        StartNewConversationWarningDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(StartNewConversationWarningDialogFragment fragment) {
      injectStartNewConversationWarningDialogFragment(fragment);
    }

    /**
     * Injects the same three members as the close-prompt dialog, in the same order. The
     * dispatching injector must go first so the fragment can inject its children.
     */
    private StartNewConversationWarningDialogFragment injectStartNewConversationWarningDialogFragment(StartNewConversationWarningDialogFragment instance) {
      dagger.android.support.e_2.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      StartNewConversationWarningDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
      StartNewConversationWarningDialogFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      StartNewConversationWarningDialogFragment_MembersInjector.injectNowChat(instance, nowChatComponentImpl.nowChat);
      return instance;
    }
  }

  private static final class ErrorDialogFragmentSubcomponentImpl implements ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final ErrorDialogFragmentSubcomponentImpl errorDialogFragmentSubcomponentImpl = this;

    private ErrorDialogFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, ErrorDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(ErrorDialogFragment fragment) {
      injectErrorDialogFragment(fragment);
    }

    /**
     * Sets the theming manager before the UI interaction handler, the reverse of the other
     * dialogs. Each setter only assigns a field, so the order of these two calls does not matter.
     */
    private ErrorDialogFragment injectErrorDialogFragment(ErrorDialogFragment instance) {
      dagger.android.support.e_2.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      ErrorDialogFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      ErrorDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
      return instance;
    }
  }

  /**
   * This is the only fragment here whose dependencies need the fragment instance. initialize()
   * wraps the instance in a provider, so a BottomSheetLauncher can be bound to this fragment.
   */
  private static final class FullScreenCarouselFragmentSubcomponentImpl implements ChatActivityModule_BindFullScreenCarouselFragment.FullScreenCarouselFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final FullScreenCarouselFragmentSubcomponentImpl fullScreenCarouselFragmentSubcomponentImpl =
        this;

    private Provider<FullScreenCarouselFragment> instanceProvider;

    private Provider<Fragment> provideFragmentProvider;

    private Provider<BottomSheetLauncher> bottomSheetLauncherProvider;

    /**
     * initialize() must run in the constructor, before inject() is called. Otherwise
     * bottomSheetLauncherProvider is still null when cardCarouselInlineControl() reads it.
     */
    private FullScreenCarouselFragmentSubcomponentImpl(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        FullScreenCarouselFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;

      initialize(fragment);

    }

    @Override
    public void inject(FullScreenCarouselFragment fragment) {
      injectFullScreenCarouselFragment(fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FullScreenCarouselFragment fragment) {
      // Wraps the fragment passed to the constructor. Later calls to inject() with a different
      // fragment still resolve Fragment to this first instance.
      this.instanceProvider = InstanceFactory.create(fragment);
      // The wrapper is cached with d.c, as in the next line. The same Fragment object then backs
      // every lookup made through this subcomponent.
      this.provideFragmentProvider = DoubleCheck.provider(instanceProvider);
      // Caching with d.c means the control built on each inject() receives the same
      // BottomSheetLauncher for this fragment's lifetime. Moshi is not cached and comes from a
      // factory.
      this.bottomSheetLauncherProvider = DoubleCheck.provider(BottomSheetLauncher_Factory.create(NetModule_Companion_GetMoshiFactory.create(), provideFragmentProvider));
    }

    /**
     * Uses dagger.android.support.j rather than the e_2 helper used by the dialog fragments. The
     * fragment's base type decides which helper applies, so change the two together.
     */
    private FullScreenCarouselFragment injectFullScreenCarouselFragment(FullScreenCarouselFragment instance) {
      dagger.android.support.j.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FullScreenCarouselFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
      FullScreenCarouselFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      FullScreenCarouselFragment_MembersInjector.injectPicasso(instance, (Picasso) nowChatComponentImpl.provideConfiguredPicassoProvider.get());
      FullScreenCarouselFragment_MembersInjector.injectUrlUtils(instance, chatActivitySubcomponentImpl.urlUtils());
      FullScreenCarouselFragment_MembersInjector.injectLongClickMenuManager(instance, (LongClickMenuManager) nowChatComponentImpl.longClickMenuManagerProvider.get());
      // A new CardCarouselInlineControl is built on each inject(), while most of its dependencies
      // are shared from the parent components.
      FullScreenCarouselFragment_MembersInjector.injectCardCarouselInlineControl(instance, cardCarouselInlineControl());
      // MenuHider is also built fresh. It wraps the activity's view-model factory.
      FullScreenCarouselFragment_MembersInjector.injectMenuHider(instance, menuHider());
      FullScreenCarouselFragment_MembersInjector.injectAccessibilityStateMonitor(instance, (AccessibilityStateMonitor) nowChatComponentImpl.accessibilityStateMonitorProvider.get());
      return instance;
    }

    private MenuHider menuHider() {
      return new MenuHider(chatActivitySubcomponentImpl.viewModelFactory());
    }

    /**
     * The arguments follow the CardCarouselInlineControl constructor order. Only the bottom-sheet
     * launcher comes from this subcomponent; everything else comes from the two parents.
     */
    private CardCarouselInlineControl cardCarouselInlineControl() {
      return new CardCarouselInlineControl(nowChatComponentImpl.mapOfStringAndOutputCard(), (FallbackOutputCard) nowChatComponentImpl.fallbackOutputCardProvider.get(), chatActivitySubcomponentImpl.uIInteractionHandler(), (ThemingManager) nowChatComponentImpl.themingManagerProvider.get(), (Picasso) nowChatComponentImpl.provideConfiguredPicassoProvider.get(), chatActivitySubcomponentImpl.urlUtils(), (LinkLauncher) nowChatComponentImpl.linkLauncherProvider.get(), (LongClickMenuManager) nowChatComponentImpl.longClickMenuManagerProvider.get(), bottomSheetLauncherProvider.get(), chatActivitySubcomponentImpl.viewModelFactory(), (FeedbackUIHandler) nowChatComponentImpl.feedbackUIHandlerProvider.get(), (AccessibilityStateMonitor) nowChatComponentImpl.accessibilityStateMonitorProvider.get());
    }
  }

  private static final class CitationsBottomSheetFragmentSubcomponentImpl implements ChatActivityModule_BindCitationsBottomSheetFragment.CitationsBottomSheetFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final CitationsBottomSheetFragmentSubcomponentImpl citationsBottomSheetFragmentSubcomponentImpl =
        this;

    private CitationsBottomSheetFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        CitationsBottomSheetFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(CitationsBottomSheetFragment fragment) {
      injectCitationsBottomSheetFragment(fragment);
    }

    private CitationsBottomSheetFragment injectCitationsBottomSheetFragment(CitationsBottomSheetFragment instance) {
      // Another fragment that uses helper j instead of e_2, so its base type differs from the
      // plain dialogs.
      dagger.android.support.j.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      CitationsBottomSheetFragment_MembersInjector.injectLinkLauncher(instance, (LinkLauncher) nowChatComponentImpl.linkLauncherProvider.get());
      CitationsBottomSheetFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      CitationsBottomSheetFragment_MembersInjector.injectPicasso(instance, (Picasso) nowChatComponentImpl.provideConfiguredPicassoProvider.get());
      CitationsBottomSheetFragment_MembersInjector.injectUrlUtils(instance, chatActivitySubcomponentImpl.urlUtils());
      // Moshi comes from the static getMoshi() call, not a cached provider. How many instances
      // exist depends on NetModule.
      CitationsBottomSheetFragment_MembersInjector.injectMoshi(instance, NetModule_Companion_GetMoshiFactory.getMoshi());
      return instance;
    }
  }

  /**
   * Builds a progress-view factory scoped to this subcomponent. The factory reads the callback and
   * theming providers lazily each time a progress view is requested, not when the fragment is
   * injected.
   */
  private static final class ListPickerBottomSheetFragmentSubcomponentImpl implements ChatActivityModule_BindListPickerBottomSheetFragment.ListPickerBottomSheetFragmentSubcomponent {
    private ProgressViewProvider_Factory progressViewProvider;

    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final ListPickerBottomSheetFragmentSubcomponentImpl listPickerBottomSheetFragmentSubcomponentImpl =
        this;

    private Provider<ProgressViewBuilderFactory> progressViewBuilderFactoryProvider;

    private ListPickerBottomSheetFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        ListPickerBottomSheetFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;

      initialize(fragment);

    }

    @Override
    public void inject(ListPickerBottomSheetFragment fragment) {
      injectListPickerBottomSheetFragment(fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ListPickerBottomSheetFragment fragment) {
      // Passes the providers themselves rather than their values, so each progress view gets the
      // callback and theme current at the time it is created.
      this.progressViewProvider = ProgressViewProvider_Factory.create(nowChatComponentImpl.provideNowChatCallbackProvider, nowChatComponentImpl.themingManagerProvider);
      this.progressViewBuilderFactoryProvider = ProgressViewBuilderFactory_Impl.createFactoryProvider(progressViewProvider);
    }

    /**
     * Unlike the others, this fragment gets no dispatching Android injector. Anything it creates
     * cannot be injected through the activity subcomponent.
     */
    private ListPickerBottomSheetFragment injectListPickerBottomSheetFragment(ListPickerBottomSheetFragment instance) {
      ListPickerBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
      ListPickerBottomSheetFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      ListPickerBottomSheetFragment_MembersInjector.injectListPickerRepo(instance, (ListPickerRepo) nowChatComponentImpl.listPickerRepoProvider.get());
      ListPickerBottomSheetFragment_MembersInjector.injectMoshi(instance, NetModule_Companion_GetMoshiFactory.getMoshi());
      ListPickerBottomSheetFragment_MembersInjector.injectProgressViewFactory(instance, progressViewBuilderFactoryProvider.get());
      return instance;
    }
  }

  private static final class LargeImagePreviewDialogFragmentSubcomponentImpl implements ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final LargeImagePreviewDialogFragmentSubcomponentImpl largeImagePreviewDialogFragmentSubcomponentImpl =
        this;

    private LargeImagePreviewDialogFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        LargeImagePreviewDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(LargeImagePreviewDialogFragment fragment) {
      injectLargeImagePreviewDialogFragment(fragment);
    }

    private LargeImagePreviewDialogFragment injectLargeImagePreviewDialogFragment(LargeImagePreviewDialogFragment instance) {
      dagger.android.support.e_2.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      LargeImagePreviewDialogFragment_MembersInjector.injectImageLoader(instance, chatActivitySubcomponentImpl.imageLoader());
      LargeImagePreviewDialogFragment_MembersInjector.injectThemingManager(instance, (ThemingManager) nowChatComponentImpl.themingManagerProvider.get());
      return instance;
    }
  }

  /**
   * The date and time pickers live in the nowviews module. They receive only ThemeColors, through
   * that module's own member injectors.
   */
  private static final class ThemeableTimePickerDialogFragmentSubcomponentImpl implements ChatActivityModule_BindTimePickerFragment.ThemeableTimePickerDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final ThemeableTimePickerDialogFragmentSubcomponentImpl themeableTimePickerDialogFragmentSubcomponentImpl =
        this;

    private ThemeableTimePickerDialogFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        ThemeableTimePickerDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(ThemeableTimePickerDialogFragment fragment) {
      injectThemeableTimePickerDialogFragment(fragment);
    }

    private ThemeableTimePickerDialogFragment injectThemeableTimePickerDialogFragment(ThemeableTimePickerDialogFragment instance) {
      // Uses helper h, matching the picker fragments' base type rather than the e_2 or j used
      // elsewhere.
      dagger.android.support.h.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // ThemeColors is taken from the component-wide binding, so the pickers share the chat's
      // colour scheme.
      TimePickerMembersInjector.injectThemeColors(instance, (ThemeColors) nowChatComponentImpl.bindsThemeColors$snowchat_android_sdk_noMamReleaseProvider.get());
      return instance;
    }
  }

  private static final class ThemeableDatePickerDialogFragmentSubcomponentImpl implements ChatActivityModule_BindDatePickerFragment.ThemeableDatePickerDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final ThemeableDatePickerDialogFragmentSubcomponentImpl themeableDatePickerDialogFragmentSubcomponentImpl =
        this;

    private ThemeableDatePickerDialogFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        ThemeableDatePickerDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(ThemeableDatePickerDialogFragment fragment) {
      injectThemeableDatePickerDialogFragment(fragment);
    }

    private ThemeableDatePickerDialogFragment injectThemeableDatePickerDialogFragment(ThemeableDatePickerDialogFragment instance) {
      dagger.android.support.h.a(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      DatePickerMembersInjector.injectThemeColors(instance, (ThemeColors) nowChatComponentImpl.bindsThemeColors$snowchat_android_sdk_noMamReleaseProvider.get());
      return instance;
    }
  }

  /**
   * Only inject() is shown for this fragment. Its injection body is not part of the visible code.
   */
  private static final class FileTypeSelectionDialogFragmentSubcomponentImpl implements ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private final FileTypeSelectionDialogFragmentSubcomponentImpl fileTypeSelectionDialogFragmentSubcomponentImpl =
        this;

    private FileTypeSelectionDialogFragmentSubcomponentImpl(
        NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
        FileTypeSelectionDialogFragment fragment) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;


    }

    @Override
    public void inject(FileTypeSelectionDialogFragment fragment) {
      injectFileTypeSelectionDialogFragment(fragment);
    }
  }
}
