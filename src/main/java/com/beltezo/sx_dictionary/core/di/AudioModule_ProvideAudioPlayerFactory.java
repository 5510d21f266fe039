/*
 * Dagger factory for AudioPlayer. get() takes a Context from its provider and passes it to
 * AudioModule.provideAudioPlayer. A null result becomes an exception in checkNotNullFromProvides.
 */
package com.beltezo.sx_dictionary.core.di;

import android.content.Context;
import com.beltezo.sx_dictionary.core.audio.AudioPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AudioModule_ProvideAudioPlayerFactory implements Factory<AudioPlayer> {
  private final Provider<Context> contextProvider;

  public AudioModule_ProvideAudioPlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPlayer get() {
    // No caching here: each get() calls the module again, so a new player per call unless the
    // caller keeps one.
    return provideAudioPlayer(contextProvider.get());
  }

  public static AudioModule_ProvideAudioPlayerFactory create(Provider<Context> contextProvider) {
    return new AudioModule_ProvideAudioPlayerFactory(contextProvider);
  }

  public static AudioPlayer provideAudioPlayer(Context context) {
    return Preconditions.checkNotNullFromProvides(AudioModule.INSTANCE.provideAudioPlayer(context));
  }
}
