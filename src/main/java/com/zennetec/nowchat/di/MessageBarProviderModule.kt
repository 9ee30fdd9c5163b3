package com.zennetec.nowchat.di

import dagger.Module

/**
 * Installed in ChatHistoryFragment's subcomponent beside ChatHistoryFragmentModule. The history
 * screen's message bar needs nothing beyond what that subcomponent already builds (see
 * DaggerNowChatComponent.ChatHistoryFragmentSubcomponentImpl), so the module adds no bindings.
 */
@Module
abstract class MessageBarProviderModule
