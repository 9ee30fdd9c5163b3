/*
 * Supplies the message delay interval as a kotlin Pair of a Long amount and a TimeUnit, computed
 * by NowChatModule.INSTANCE.provideMessageDelayInterval from a NowChat instance. The NowChat
 * provider is resolved to a value before the call. The static method serves callers that already
 * hold a NowChat.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public final class NowChatModule_ProvideMessageDelayIntervalFactory implements Factory<Pair<Long, TimeUnit>> {
  private final Provider<NowChat> nowChatProvider;

  public NowChatModule_ProvideMessageDelayIntervalFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public Pair<Long, TimeUnit> get() {
    // NowChat is resolved eagerly on each get, unlike the NetModule factories that hand over the
    // NowChat provider itself.
    return provideMessageDelayInterval(nowChatProvider.get());
  }

  public static NowChatModule_ProvideMessageDelayIntervalFactory create(
      javax.inject.Provider<NowChat> nowChatProvider) {
    // The javax provider is wrapped into a Dagger provider so both create overloads end in the
    // same constructor.
    return new NowChatModule_ProvideMessageDelayIntervalFactory(Providers.asDaggerProvider(nowChatProvider));
  }

  public static NowChatModule_ProvideMessageDelayIntervalFactory create(
      Provider<NowChat> nowChatProvider) {
    return new NowChatModule_ProvideMessageDelayIntervalFactory(nowChatProvider);
  }

  public static Pair<Long, TimeUnit> provideMessageDelayInterval(NowChat nowChat) {
    // The Pair must be non-null; a null return throws NullPointerException, though the Pair's
    // contents are not checked here.
    return Preconditions.checkNotNullFromProvides(NowChatModule.INSTANCE.provideMessageDelayInterval(nowChat));
  }
}
