package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Dagger Android binding holder for the chat activity subcomponent; the private constructor keeps
 * it from being instantiated.
 */
public abstract class ActivityBuilder_BindChatActivity {
  private ActivityBuilder_BindChatActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatActivitySubcomponent.Factory builder);

  /**
   * Scoped to one activity, so scoped bindings live as long as that activity.
   */
  @ActivityScope
  public interface ChatActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
