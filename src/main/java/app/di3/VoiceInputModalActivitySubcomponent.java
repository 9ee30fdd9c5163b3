/*
 * Injector for VoiceInputModalActivity, created per activity instance through the nested Builder
 * factory.
 */
package app.di3;

import com.zennetec.voice.VoiceInputModalActivity;

import dagger.android.AndroidInjector;

public interface VoiceInputModalActivitySubcomponent extends AndroidInjector<VoiceInputModalActivity> {
  public interface Builder extends AndroidInjector.Factory<VoiceInputModalActivity> {}
}
