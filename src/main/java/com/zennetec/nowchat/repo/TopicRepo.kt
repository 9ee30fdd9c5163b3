package com.zennetec.nowchat.repo

/**
 * The topics the chat offers the signed-in account; bound to [TopicRepoImpl].
 */
interface TopicRepo
