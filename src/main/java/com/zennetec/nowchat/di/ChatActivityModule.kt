/*
 * Defines the dependencies of ChatActivity's subcomponent. The activity is exposed as
 * FragmentActivity, which the companion uses to supply its FragmentManager. Each
 * @ContributesAndroidInjector method creates a child subcomponent under FragmentScope for one
 * fragment or dialog, which can use anything bound in the activity subcomponent and its parents.
 * The nested modules bind a specific fragment instance as the generic Fragment type, so code in
 * that fragment's subcomponent can ask for Fragment.
 */
package com.zennetec.nowchat.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.ui.ChatFragment
import com.zennetec.nowchat.ui.ChatHistoryFragment
import com.zennetec.nowchat.ui.ErrorDialogFragment
import com.zennetec.nowchat.ui.controls.inline.outputCard.CitationsBottomSheetFragment
import com.zennetec.nowchat.ui.controls.inline.outputCard.FullScreenCarouselFragment
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerBottomSheetFragment
import com.zennetec.nowchat.ui.search.StandardSearchResultsFragment
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment
import com.zennetec.nowchat.ui.views.ChatClosePromptDialogFragment
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment
import com.zennetec.nowchat.ui.views.StartNewConversationWarningDialogFragment
import com.zennetec.nowviews.dateTimePickers.calendar.DatePickerDialogFragment
import com.zennetec.nowviews.dateTimePickers.clock.TimePickerDialogFragment

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/**
 * This module binds chat activity specific objects.
 * Note: The `@Provides` function is declared `@JvmStatic` in a companion object.
 */
@Module
internal abstract class ChatActivityModule {
    /**
     * Provides 'ChatActivity' as the 'FragmentActivity' in the component.
     */
    @Binds
    abstract fun provideActivity(activity: ChatActivity): FragmentActivity

    /**
     * ChatFragment's subcomponent installs ChatFragmentModule, so Fragment resolves to this
     * ChatFragment inside it.
     */
    @ContributesAndroidInjector(
        modules = [ChatFragmentModule::class]
    )
    @FragmentScope
    abstract fun bindChatActivityFragment(): ChatFragment

    /**
     * This injector gets two modules: ChatHistoryFragmentModule binds the fragment as Fragment,
     * and MessageBarProviderModule adds bindings that no other fragment here receives.
     */
    @ContributesAndroidInjector(
        modules = [ChatHistoryFragmentModule::class, MessageBarProviderModule::class]
    )
    @FragmentScope
    abstract fun bindChatHistoryFragment(): ChatHistoryFragment

    /**
     * The remaining injectors list no modules, so their subcomponents add no bindings of their
     * own. A request for Fragment inside them resolves only if a parent supplies one.
     */
    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindErrorDialogFragment(): ErrorDialogFragment

    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindFileTypeSelectionDialogFragment(): FileTypeSelectionDialogFragment

    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindStartNewConversationWarningDialogFragment(): StartNewConversationWarningDialogFragment

    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindCitationsBottomSheetFragment(): CitationsBottomSheetFragment

    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindListPickerBottomSheetFragment(): ListPickerBottomSheetFragment

    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindForceEndConversationWarningDialogFragment(): ChatClosePromptDialogFragment

    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindTopicPickerDialogFragment(): CategoryTopicPickerDialogFragment

    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindSingleCategoryTopicPickerDialogFragment(): TopicPickerDialogFragment

    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindStandardSearchResultsFragment(): StandardSearchResultsFragment

    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindFullScreenCarouselFragment(): FullScreenCarouselFragment

    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindLargeImagePreviewDialogFragment(): LargeImagePreviewDialogFragment

    /**
     * The date and time picker dialogs from the nowviews package are injected through the same
     * activity subcomponent as the chat fragments.
     */
    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindDatePickerFragment(): DatePickerDialogFragment

    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindTimePickerFragment(): TimePickerDialogFragment

    @Module
    abstract class ChatFragmentModule {
        /**
         * FragmentScope gives one Fragment per subcomponent instance. Since the bound object is
         * the injected fragment itself, the scope only caches the alias.
         */
        @Binds
        @FragmentScope
        abstract fun provideFragment(fragment: ChatFragment): Fragment
    }

    @Module
    abstract class FullScreenCarouselModule {
        @Binds
        @FragmentScope
        abstract fun provideFragment(fragment: FullScreenCarouselFragment): Fragment
    }

    @Module
    abstract class ChatHistoryFragmentModule {
        @Binds
        @FragmentScope
        abstract fun provideFragment(fragment: ChatHistoryFragment): Fragment
    }

    companion object {
        /**
         * Unscoped, and returns the FragmentActivity's supportFragmentManager, so fragments and
         * dialogs in this subcomponent get the activity-level manager rather than a child manager.
         */
        @JvmStatic
        @Provides
        fun provideFragmentManager(activity: FragmentActivity): FragmentManager {
            // Return the FragmentManager for interacting with fragments associated with this activity
            return activity.supportFragmentManager
        }
    }
}
