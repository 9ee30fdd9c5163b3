/*
 * Supplies ConversationHistoryTransformer instances built from a MessageIdentifier and a
 * MessageDataToConversationItemTransformer. get() pulls one value from each stored provider and
 * passes them, in that order, to newInstance, which calls the constructor. Nothing is cached, so
 * every call yields a new transformer.
 */
package com.zennetec.nowchat.network;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConversationHistoryTransformer_Factory implements Factory<ConversationHistoryTransformer> {
  /**
   * Held as a provider and read only inside get(), so the identifier is looked up when a
   * transformer is built, not when this factory is made.
   */
  private final Provider<MessageIdentifier> messageIdentifierProvider;

  private final Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

  public ConversationHistoryTransformer_Factory(
      Provider<MessageIdentifier> messageIdentifierProvider,
      Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider) {
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.messageDataToConversationItemTransformerProvider = messageDataToConversationItemTransformerProvider;
  }

  @Override
  public ConversationHistoryTransformer get() {
    // The identifier is resolved before the item transformer. Whether either value is shared with
    // other objects depends on what its provider returns, not on this factory.
    return newInstance(messageIdentifierProvider.get(), messageDataToConversationItemTransformerProvider.get());
  }

  /**
   * Overload for javax.inject providers: both are adapted through Providers.asDaggerProvider and
   * then stored exactly as the other create overload stores them.
   */
  public static ConversationHistoryTransformer_Factory create(
      javax.inject.Provider<MessageIdentifier> messageIdentifierProvider,
      javax.inject.Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider) {
    return new ConversationHistoryTransformer_Factory(Providers.asDaggerProvider(messageIdentifierProvider), Providers.asDaggerProvider(messageDataToConversationItemTransformerProvider));
  }

  public static ConversationHistoryTransformer_Factory create(
      Provider<MessageIdentifier> messageIdentifierProvider,
      Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider) {
    return new ConversationHistoryTransformer_Factory(messageIdentifierProvider, messageDataToConversationItemTransformerProvider);
  }

  /**
   * Direct construction without providers, taking the two dependencies in the same order as the
   * ConversationHistoryTransformer constructor.
   */
  public static ConversationHistoryTransformer newInstance(MessageIdentifier messageIdentifier,
      MessageDataToConversationItemTransformer messageTransformer) {
    return new ConversationHistoryTransformer(messageIdentifier, messageTransformer);
  }
}
