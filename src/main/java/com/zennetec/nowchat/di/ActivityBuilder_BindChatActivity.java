/*
 * Wires ChatActivity into dagger.android injection: a subcomponent factory builds one injector per
 * activity instance, and that injector's inject call fills the activity's injected members.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.ChatActivity;

public abstract class ActivityBuilder_BindChatActivity {
  private ActivityBuilder_BindChatActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatActivitySubcomponent.Factory builder);

  /**
   * Bindings marked ActivityScope are held once per subcomponent, so once per injected
   * ChatActivity.
   */
  @ActivityScope
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    @Override
    void inject(ChatActivity instance);

    interface Factory extends AndroidInjector.Factory<ChatActivity> {
      @Override
      AndroidInjector<ChatActivity> create(ChatActivity instance);
    }
  }
}
