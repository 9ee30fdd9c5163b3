/*
 * Dagger factory that asks the module's createNotificationAttributes for AudioAttributes on every
 * get call, with nothing cached here; a null result makes checkNotNullFromProvides throw a
 * NullPointerException.
 */
package app.di3;

import android.media.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class AudioAttributesFactory implements Factory<AudioAttributes> {
  private final AppModule component;

  public AudioAttributesFactory(AppModule component) {
    this.component = component;
  }

  public static AudioAttributesFactory create(AppModule component) {
    return new AudioAttributesFactory(component);
  }

  public static AudioAttributes provideAudioAttributes(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.createNotificationAttributes());
  }

  @Override
  public AudioAttributes get() {
    return provideAudioAttributes(component);
  }
}
