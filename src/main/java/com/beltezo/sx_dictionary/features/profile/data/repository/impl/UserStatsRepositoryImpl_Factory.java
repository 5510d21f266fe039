/*
 * Builds UserStatsRepositoryImpl for Dagger from a provider of StudyStatsProvider. get() asks the
 * provider for an instance and passes it to newInstance, which calls the constructor. create()
 * wraps a provider in a new factory.
 */
package com.beltezo.sx_dictionary.features.profile.data.repository.impl;

import com.beltezo.sx_dictionary.features.profile.domain.spi.StudyStatsProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserStatsRepositoryImpl_Factory implements Factory<UserStatsRepositoryImpl> {
  private final Provider<StudyStatsProvider> studyStatsProvider;

  public UserStatsRepositoryImpl_Factory(Provider<StudyStatsProvider> studyStatsProvider) {
    this.studyStatsProvider = studyStatsProvider;
  }

  @Override
  public UserStatsRepositoryImpl get() {
    // The injected StudyStatsProvider is read anew on every call, and each get() returns a
    // separate repository instance.
    return newInstance(studyStatsProvider.get());
  }

  public static UserStatsRepositoryImpl_Factory create(
      Provider<StudyStatsProvider> studyStatsProvider) {
    return new UserStatsRepositoryImpl_Factory(studyStatsProvider);
  }

  public static UserStatsRepositoryImpl newInstance(StudyStatsProvider studyStatsProvider) {
    return new UserStatsRepositoryImpl(studyStatsProvider);
  }
}
