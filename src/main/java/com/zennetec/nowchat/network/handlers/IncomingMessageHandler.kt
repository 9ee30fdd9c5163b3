package com.zennetec.nowchat.network.handlers

import com.zennetec.amb.Message
import com.zennetec.nowchat.network.MessageType
import java.io.IOException

/** Base interface for handling incoming messages from the AMB of a certain type. */
interface IncomingMessageHandler {

  /** Return true if this handler can handle the message. */
  fun canHandle(type: MessageType): Boolean

  /** Handle the message. */
  @Throws(IOException::class) fun handleMessage(message: Message, type: MessageType)
}
