/*
 * Registers Dagger Android injectors. Each @ContributesAndroidInjector method generates a
 * subcomponent that injects the returned type, and ChatActivity's subcomponent also installs
 * ChatActivityModule for its fragment bindings.
 */
package com.zennetec.nowchat.di

import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.ui.PermissionsActivity
import com.zennetec.nowchat.ui.views.OptionSelectView

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * This module builds activity components.
 */
@Module
abstract class ActivityBuilder {
    @ActivityScope
    @ContributesAndroidInjector(modules = [ChatActivityModule::class])
    abstract fun bindChatActivity(): ChatActivity

    /**
     * This injector carries no scope annotation, so its subcomponent holds no scoped bindings of
     * its own.
     */
    @ContributesAndroidInjector()
    abstract fun bindOptionSelectView(): OptionSelectView

    @ActivityScope
    @ContributesAndroidInjector()
    abstract fun bindPermissionsActivity(): PermissionsActivity
}
