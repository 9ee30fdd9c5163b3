package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.ChatFragment;
import com.zennetec.nowchat.ui.ChatHistoryFragment;
import com.zennetec.nowchat.ui.ErrorDialogFragment;
import com.zennetec.nowchat.ui.controls.inline.outputCard.CitationsBottomSheetFragment;
import com.zennetec.nowchat.ui.controls.inline.outputCard.FullScreenCarouselFragment;
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerBottomSheetFragment;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment;
import com.zennetec.nowchat.ui.views.ChatClosePromptDialogFragment;
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment;
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment;
import com.zennetec.nowchat.ui.views.StartNewConversationWarningDialogFragment;
import com.zennetec.nowviews.dateTimePickers.calendar.DatePickerDialogFragment;
import com.zennetec.nowviews.dateTimePickers.clock.TimePickerDialogFragment;
import dagger.internal.Preconditions;

/**
 * Holds the subcomponent factories for the chat screen. There is one factory for the chat activity
 * and one for each fragment or dialog it hosts. Every fragment factory is wired under a single
 * ChatActivitySubcomponentImpl, so fragments shown in that activity build from the same
 * activity-level graph.
 */
public final class DaggerNowChatComponent {

  /**
   * Builds the subcomponent for TopicPickerDialogFragment. The module binding it implements is
   * named for a single-category picker, so the parameter type of create, not the binding name,
   * decides which fragment this factory serves.
   */
  private static final class TopicPickerDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    /**
     * Both references are kept so the fragment subcomponent can reach bindings from the root
     * component and from the owning activity. Passing a different activity's subcomponent would
     * give the fragment that activity's objects.
     */
    private TopicPickerDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent create(TopicPickerDialogFragment fragment) {
      // The fragment is passed to j.b before anything is constructed, so whatever j.b does with it
      // always happens before the subcomponent exists.
      Preconditions.checkNotNull(fragment);
      return new TopicPickerDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl,
          fragment);
    }
  }

  /**
   * Builds the subcomponent for CategoryTopicPickerDialogFragment. It implements the binding named
   * for the plain topic picker, so the pairing here follows the fragment type and not the binding
   * name.
   */
  private static final class CategoryTopicPickerDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private CategoryTopicPickerDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent create(CategoryTopicPickerDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CategoryTopicPickerDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Serves ChatClosePromptDialogFragment through the binding named for the force-end-conversation
   * warning. Renaming either side means keeping this pairing in step.
   */
  private static final class ChatClosePromptDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindForceEndConversationWarningDialogFragment.ChatClosePromptDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ChatClosePromptDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindForceEndConversationWarningDialogFragment.ChatClosePromptDialogFragmentSubcomponent create(ChatClosePromptDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChatClosePromptDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl,
          fragment);
    }
  }

  /**
   * Serves StartNewConversationWarningDialogFragment. As in every factory here, each call to
   * create returns a new subcomponent, so nothing is shared between two dialogs shown one after
   * another.
   */
  private static final class StartNewConversationWarningDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindStartNewConversationWarningDialogFragment.StartNewConversationWarningDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private StartNewConversationWarningDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindStartNewConversationWarningDialogFragment.StartNewConversationWarningDialogFragmentSubcomponent create(StartNewConversationWarningDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StartNewConversationWarningDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Serves ErrorDialogFragment under the chat activity's graph. Error dialogs therefore only get
   * bindings that are reachable from the activity or the root component.
   */
  private static final class ErrorDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ErrorDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent create(ErrorDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ErrorDialogFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Serves FullScreenCarouselFragment, one of the inline output card views, with the same
   * activity-level wiring as the chat fragment itself.
   */
  private static final class FullScreenCarouselFragmentSubcomponentFactory
      implements ChatActivityModule_BindFullScreenCarouselFragment.FullScreenCarouselFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private FullScreenCarouselFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindFullScreenCarouselFragment.FullScreenCarouselFragmentSubcomponent create(FullScreenCarouselFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FullScreenCarouselFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl,
          fragment);
    }
  }

  /**
   * Serves CitationsBottomSheetFragment from the inline output card package. It is registered
   * under the activity, so it has the same graph as the other chat fragments.
   */
  private static final class CitationsBottomSheetFragmentSubcomponentFactory
      implements ChatActivityModule_BindCitationsBottomSheetFragment.CitationsBottomSheetFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private CitationsBottomSheetFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindCitationsBottomSheetFragment.CitationsBottomSheetFragmentSubcomponent create(CitationsBottomSheetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CitationsBottomSheetFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl,
          fragment);
    }
  }

  /**
   * Serves ListPickerBottomSheetFragment under the activity subcomponent.
   */
  private static final class ListPickerBottomSheetFragmentSubcomponentFactory
      implements ChatActivityModule_BindListPickerBottomSheetFragment.ListPickerBottomSheetFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ListPickerBottomSheetFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindListPickerBottomSheetFragment.ListPickerBottomSheetFragmentSubcomponent create(ListPickerBottomSheetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ListPickerBottomSheetFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl,
          fragment);
    }
  }

  /**
   * Serves LargeImagePreviewDialogFragment. It is one subcomponent per fragment instance and gets
   * no state of its own from this factory.
   */
  private static final class LargeImagePreviewDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private LargeImagePreviewDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent create(LargeImagePreviewDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LargeImagePreviewDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * The binding is named for a themeable time picker, but create takes the
   * TimePickerDialogFragment from the nowviews package. Any fragment of that type shown in the
   * chat activity is built here.
   */
  private static final class ThemeableTimePickerDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindTimePickerFragment.ThemeableTimePickerDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ThemeableTimePickerDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindTimePickerFragment.ThemeableTimePickerDialogFragmentSubcomponent create(TimePickerDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ThemeableTimePickerDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * The binding is named for a themeable date picker, but create takes the
   * DatePickerDialogFragment from the nowviews package. Like the time picker, it is injected
   * through the chat activity's graph.
   */
  private static final class ThemeableDatePickerDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindDatePickerFragment.ThemeableDatePickerDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ThemeableDatePickerDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindDatePickerFragment.ThemeableDatePickerDialogFragmentSubcomponent create(DatePickerDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ThemeableDatePickerDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Serves FileTypeSelectionDialogFragment under the activity subcomponent.
   */
  private static final class FileTypeSelectionDialogFragmentSubcomponentFactory
      implements ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private FileTypeSelectionDialogFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindFileTypeSelectionDialogFragment.FileTypeSelectionDialogFragmentSubcomponent create(FileTypeSelectionDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FileTypeSelectionDialogFragmentSubcomponentImpl(nowChatComponentImpl,
          chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Serves ChatHistoryFragment. It shares the owning activity's subcomponent with ChatFragment, so
   * the two see the same activity-level bindings.
   */
  private static final class ChatHistoryFragmentSubcomponentFactory
      implements ChatActivityModule_BindChatHistoryFragment.ChatHistoryFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ChatHistoryFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindChatHistoryFragment.ChatHistoryFragmentSubcomponent create(ChatHistoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChatHistoryFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Serves ChatFragment through the binding named BindChatActivityFragment. The fragment gets a
   * fresh subcomponent on each create while the activity-level one stays the same.
   */
  private static final class ChatFragmentSubcomponentFactory
      implements ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

    private ChatFragmentSubcomponentFactory(NowChatComponentImpl nowChatComponentImpl,
        ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
      this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
    }

    @Override
    public ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent create(ChatFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChatFragmentSubcomponentImpl(nowChatComponentImpl, chatActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Top of the chat hierarchy below the root. It keeps only the root component, because the
   * activity subcomponent it returns becomes the parent passed into every fragment factory above.
   */
  private static final class ChatActivitySubcomponentFactory
      implements ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory {
    private final NowChatComponentImpl nowChatComponentImpl;

    private ChatActivitySubcomponentFactory(NowChatComponentImpl nowChatComponentImpl) {
      this.nowChatComponentImpl = nowChatComponentImpl;
    }

    @Override
    public ActivityBuilder_BindChatActivity.ChatActivitySubcomponent create(ChatActivity activity) {
      // The activity goes to j.b first and only then into the new subcomponent, matching the order
      // used in the fragment factories.
      Preconditions.checkNotNull(activity);
      // Each call makes a separate activity subcomponent. Fragments therefore share state only
      // with the activity instance whose subcomponent created their factory.
      return new ChatActivitySubcomponentImpl(nowChatComponentImpl, activity);
    }
  }
}
