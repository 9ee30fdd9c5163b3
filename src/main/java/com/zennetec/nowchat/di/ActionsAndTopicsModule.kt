/*
 * Maps five concrete implementations onto the interfaces the rest of the graph injects, so that
 * consumers depend only on FileOperationRepo, TopicCategoryRepo, NowChatOperationRepo,
 * FileUploadUIActionRepo and ThemeColors. Every binding is in NowChatScope, so all requests within
 * that component share one instance of each.
 */
package com.zennetec.nowchat.di

import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.models.ThemeColorsImpl
import com.zennetec.nowchat.repo.FileOperationRepo
import com.zennetec.nowchat.repo.FileOperationRepoImpl
import com.zennetec.nowchat.repo.FileUploadUIActionRepo
import com.zennetec.nowchat.repo.FileUploadUIActionRepoImpl
import com.zennetec.nowchat.repo.NowChatOperationRepo
import com.zennetec.nowchat.repo.NowChatOperationRepoImpl
import com.zennetec.nowchat.repo.TopicCategoryRepo
import com.zennetec.nowchat.repo.TopicCategoryRepoImpl

import dagger.Binds
import dagger.Module

import theme.ThemeColors

/**
 * This module is responsible for binding actions and topics repos and the theme colors.
 */

@Module
abstract class ActionsAndTopicsModule {
    @Binds
    @NowChatScope
    internal abstract fun bindsFileOpeationsRepo(fileOperationRepo: FileOperationRepoImpl): FileOperationRepo

    @Binds
    @NowChatScope
    internal abstract fun bindsTopicCategoryRepo(topicCategoryRepo: TopicCategoryRepoImpl): TopicCategoryRepo

    @Binds
    @NowChatScope
    internal abstract fun bindsNowChatOperationRepo(nowChatOperationRepo: NowChatOperationRepoImpl): NowChatOperationRepo

    @Binds
    @NowChatScope
    internal abstract fun bindsFileUploadUIActionRepo(fileUploadUIActionRepo: FileUploadUIActionRepoImpl): FileUploadUIActionRepo

    @Binds
    @NowChatScope
    internal abstract fun bindsThemeColors(themeColors: ThemeColorsImpl): ThemeColors
}
