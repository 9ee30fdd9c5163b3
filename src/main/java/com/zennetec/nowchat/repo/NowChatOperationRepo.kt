package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChatDataOperationContract

/**
 * A repository that answers a requested data operation with a dispensation.
 */
interface NowChatOperationRepo {
    /**
     * Every requested operation gets a dispensation in reply.
     */
    fun requestNowChatOperation(
        operation: NowChatDataOperationContract.Operation
    ): NowChatDataOperationContract.Dispensation
}
