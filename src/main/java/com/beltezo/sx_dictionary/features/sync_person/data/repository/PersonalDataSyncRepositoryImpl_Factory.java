/*
 * Supplies PersonalDataSyncRepositoryImpl objects to Dagger. It holds one Provider for each of the
 * repository's seven dependencies and resolves them only when get() is called. create() wraps the
 * providers in a factory. get() pulls a value from every provider and passes them to
 * newInstance(). newInstance() calls the constructor directly, so it also works when the
 * dependencies are already resolved. The only state is the seven final provider fields, set once
 * by the constructor.
 */
package com.beltezo.sx_dictionary.features.sync_person.data.repository;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.study.data.database.dao.LearningPlanDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.StudentLearningStatsDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao;
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager;
import com.beltezo.sx_dictionary.features.sync_person.data.remote.api.SyncPersonApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersonalDataSyncRepositoryImpl_Factory implements Factory<PersonalDataSyncRepositoryImpl> {
  /**
   * The providers are stored rather than their values, so nothing is looked up until get() runs.
   */
  private final Provider<SyncPersonApiService> apiServiceProvider;

  private final Provider<SyncTimestampManager> timestampManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<StudentLearningStatsDao> studentLearningStatsDaoProvider;

  private final Provider<LearningPlanDao> learningPlanDaoProvider;

  private final Provider<WordLastStatusDao> wordLastStatusDaoProvider;

  public PersonalDataSyncRepositoryImpl_Factory(
      Provider<SyncPersonApiService> apiServiceProvider,
      Provider<SyncTimestampManager> timestampManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<StudentLearningStatsDao> studentLearningStatsDaoProvider,
      Provider<LearningPlanDao> learningPlanDaoProvider,
      Provider<WordLastStatusDao> wordLastStatusDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.timestampManagerProvider = timestampManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.studentLearningStatsDaoProvider = studentLearningStatsDaoProvider;
    this.learningPlanDaoProvider = learningPlanDaoProvider;
    this.wordLastStatusDaoProvider = wordLastStatusDaoProvider;
  }

  @Override
  public PersonalDataSyncRepositoryImpl get() {
    // Each call asks every provider again and builds a new repository; whether the dependencies
    // are shared between repositories depends on how each provider is scoped. The argument order
    // here must match newInstance() and the repository constructor.
    return newInstance(apiServiceProvider.get(), timestampManagerProvider.get(), authRepositoryProvider.get(), appDatabaseProvider.get(), studentLearningStatsDaoProvider.get(), learningPlanDaoProvider.get(), wordLastStatusDaoProvider.get());
  }

  /**
   * Does the same as the constructor and checks nothing, so a null provider only shows up as a
   * NullPointerException on the first get().
   */
  public static PersonalDataSyncRepositoryImpl_Factory create(
      Provider<SyncPersonApiService> apiServiceProvider,
      Provider<SyncTimestampManager> timestampManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<StudentLearningStatsDao> studentLearningStatsDaoProvider,
      Provider<LearningPlanDao> learningPlanDaoProvider,
      Provider<WordLastStatusDao> wordLastStatusDaoProvider) {
    return new PersonalDataSyncRepositoryImpl_Factory(apiServiceProvider, timestampManagerProvider, authRepositoryProvider, appDatabaseProvider, studentLearningStatsDaoProvider, learningPlanDaoProvider, wordLastStatusDaoProvider);
  }

  public static PersonalDataSyncRepositoryImpl newInstance(SyncPersonApiService apiService,
      SyncTimestampManager timestampManager, AuthRepository authRepository,
      AppDatabase appDatabase, StudentLearningStatsDao studentLearningStatsDao,
      LearningPlanDao learningPlanDao, WordLastStatusDao wordLastStatusDao) {
    // A plain constructor call with no null check on the result, unlike provides-method factories
    // that route their result through Preconditions.
    return new PersonalDataSyncRepositoryImpl(apiService, timestampManager, authRepository, appDatabase, studentLearningStatsDao, learningPlanDao, wordLastStatusDao);
  }
}
