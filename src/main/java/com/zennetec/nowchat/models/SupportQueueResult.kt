/*
 * Holds queue availability and average wait time. The companion's extension function builds it
 * from a network entity.
 */
package com.zennetec.nowchat.models

import com.zennetec.nowchat.network.SupportQueueResultEntity

public data class SupportQueueResult (
    val agentsAvailable: Boolean = false,
    val averageWaitTime: String
){
    public companion object {
        /**
         * Both values come from the entity's nested result, so the default false for
         * agentsAvailable never applies here.
         */
        public fun SupportQueueResultEntity.to(): SupportQueueResult = SupportQueueResult (
            agentsAvailable = result.agentsAvailable,
            averageWaitTime = result.averageWaitTime
        )
    }
}
