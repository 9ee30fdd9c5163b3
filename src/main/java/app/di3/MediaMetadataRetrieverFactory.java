/*
 * Holds only a static helper that gets a MediaMetadataRetriever from the module and throws a
 * NullPointerException if it is null.
 */
package app.di3;

import android.media.MediaMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class MediaMetadataRetrieverFactory {
  public static MediaMetadataRetriever provideMediaMetadataRetriever(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.createMediaRetriever());
  }
}
