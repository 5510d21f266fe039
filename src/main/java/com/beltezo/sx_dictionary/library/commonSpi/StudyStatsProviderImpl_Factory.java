/*
 * Supplies StudyStatsProviderImpl to Dagger from providers of StudentLearningStatsDao and
 * WordLastStatusDao. get() resolves both on every call, and newInstance() passes them to the
 * constructor with the stats DAO first.
 */
package com.beltezo.sx_dictionary.library.commonSpi;

import com.beltezo.sx_dictionary.features.study.data.database.dao.StudentLearningStatsDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StudyStatsProviderImpl_Factory implements Factory<StudyStatsProviderImpl> {
  /**
   * PersonalDataSyncRepositoryImpl is injected with these same two DAO types, so both consumers
   * use whatever DAO instances those bindings supply.
   */
  private final Provider<StudentLearningStatsDao> statsDaoProvider;

  private final Provider<WordLastStatusDao> wordStatusDaoProvider;

  public StudyStatsProviderImpl_Factory(Provider<StudentLearningStatsDao> statsDaoProvider,
      Provider<WordLastStatusDao> wordStatusDaoProvider) {
    this.statsDaoProvider = statsDaoProvider;
    this.wordStatusDaoProvider = wordStatusDaoProvider;
  }

  @Override
  public StudyStatsProviderImpl get() {
    return newInstance(statsDaoProvider.get(), wordStatusDaoProvider.get());
  }

  public static StudyStatsProviderImpl_Factory create(
      Provider<StudentLearningStatsDao> statsDaoProvider,
      Provider<WordLastStatusDao> wordStatusDaoProvider) {
    return new StudyStatsProviderImpl_Factory(statsDaoProvider, wordStatusDaoProvider);
  }

  public static StudyStatsProviderImpl newInstance(StudentLearningStatsDao statsDao,
      WordLastStatusDao wordStatusDao) {
    return new StudyStatsProviderImpl(statsDao, wordStatusDao);
  }
}
