package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.network.PlatformService
import javax.inject.Inject
import javax.inject.Provider

/**
 * Reads topics through the platform service for the consumer account and device; the ids are
 * taken from their providers at the moment of a request.
 */
class TopicRepoImpl @Inject constructor(
    private val platformService: PlatformService,
    private val consumerAccountIdProvider: Provider<String>,
    private val deviceIdProvider: Provider<String>,
    private val nowChat: NowChat,
) : TopicRepo
