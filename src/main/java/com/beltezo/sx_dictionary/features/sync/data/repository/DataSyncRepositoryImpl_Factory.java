/*
 * Assembles a DataSyncRepositoryImpl from fourteen dependencies: the database, the sync API
 * service, ten DAOs, the sync timestamp manager and app preferences. The constructor only stores
 * the providers. Each get() asks every provider for a value in a fixed order and hands all of them
 * to newInstance, which calls the repository constructor. create() and the public constructor are
 * two equal ways to build the factory. newInstance lets callers that already hold the dependencies
 * skip the providers.
 */
package com.beltezo.sx_dictionary.features.sync.data.repository;

import com.beltezo.sx_dictionary.core.prefs.AppPrefs;
import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.ActivityTypeDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.EducationStageDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.ExampleDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.GradeDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.LessonDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.PronunciationDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.VersionStageDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.VocabularyDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordVersionDao;
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager;
import com.beltezo.sx_dictionary.features.sync.data.remote.SyncApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataSyncRepositoryImpl_Factory implements Factory<DataSyncRepositoryImpl> {
  /**
   * The fourteen provider fields are set once in the constructor and read only in get(). Nothing
   * is resolved while the factory is built, so a dependency that cannot be created fails on the
   * first get(), not here.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SyncApiService> syncApiServiceProvider;

  private final Provider<ActivityTypeDao> activityTypeDaoProvider;

  private final Provider<EducationStageDao> educationStageDaoProvider;

  private final Provider<WordVersionDao> wordVersionDaoProvider;

  private final Provider<GradeDao> gradeDaoProvider;

  private final Provider<LessonDao> lessonDaoProvider;

  /**
   * Typed as UnitWordDao; it fills the repository's unitWordMappingDao parameter, the eighth
   * constructor argument.
   */
  private final Provider<UnitWordDao> unitWordMappingDaoProvider;

  private final Provider<VersionStageDao> versionStageDaoProvider;

  private final Provider<VocabularyDao> vocabularyDaoProvider;

  private final Provider<ExampleDao> exampleDaoProvider;

  private final Provider<PronunciationDao> pronunciationDaoProvider;

  private final Provider<SyncTimestampManager> syncTimestampManagerProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  /**
   * Parameter order matches create() and newInstance(). All fourteen types differ, so passing a
   * provider into the wrong slot is a compile error rather than a silent mix-up.
   */
  public DataSyncRepositoryImpl_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<SyncApiService> syncApiServiceProvider,
      Provider<ActivityTypeDao> activityTypeDaoProvider,
      Provider<EducationStageDao> educationStageDaoProvider,
      Provider<WordVersionDao> wordVersionDaoProvider, Provider<GradeDao> gradeDaoProvider,
      Provider<LessonDao> lessonDaoProvider,
      Provider<UnitWordDao> unitWordMappingDaoProvider,
      Provider<VersionStageDao> versionStageDaoProvider,
      Provider<VocabularyDao> vocabularyDaoProvider, Provider<ExampleDao> exampleDaoProvider,
      Provider<PronunciationDao> pronunciationDaoProvider,
      Provider<SyncTimestampManager> syncTimestampManagerProvider,
      Provider<AppPrefs> appPrefsProvider) {
    // These are assignments only: a null provider is stored as is and would surface as a
    // NullPointerException on the first get().
    this.appDatabaseProvider = appDatabaseProvider;
    this.syncApiServiceProvider = syncApiServiceProvider;
    this.activityTypeDaoProvider = activityTypeDaoProvider;
    this.educationStageDaoProvider = educationStageDaoProvider;
    this.wordVersionDaoProvider = wordVersionDaoProvider;
    this.gradeDaoProvider = gradeDaoProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.unitWordMappingDaoProvider = unitWordMappingDaoProvider;
    this.versionStageDaoProvider = versionStageDaoProvider;
    this.vocabularyDaoProvider = vocabularyDaoProvider;
    this.exampleDaoProvider = exampleDaoProvider;
    this.pronunciationDaoProvider = pronunciationDaoProvider;
    this.syncTimestampManagerProvider = syncTimestampManagerProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public DataSyncRepositoryImpl get() {
    // Each call resolves all fourteen providers again, left to right, and builds a new repository.
    // Whether the same DAO or database object comes back each time depends on how those providers
    // are bound, not on this factory.
    return newInstance(appDatabaseProvider.get(), syncApiServiceProvider.get(), activityTypeDaoProvider.get(), educationStageDaoProvider.get(), wordVersionDaoProvider.get(), gradeDaoProvider.get(), lessonDaoProvider.get(), unitWordMappingDaoProvider.get(), versionStageDaoProvider.get(), vocabularyDaoProvider.get(), exampleDaoProvider.get(), pronunciationDaoProvider.get(), syncTimestampManagerProvider.get(), appPrefsProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same fourteen providers in the same order
   * and adding no checks.
   */
  public static DataSyncRepositoryImpl_Factory create(
      Provider<AppDatabase> appDatabaseProvider, Provider<SyncApiService> syncApiServiceProvider,
      Provider<ActivityTypeDao> activityTypeDaoProvider,
      Provider<EducationStageDao> educationStageDaoProvider,
      Provider<WordVersionDao> wordVersionDaoProvider, Provider<GradeDao> gradeDaoProvider,
      Provider<LessonDao> lessonDaoProvider,
      Provider<UnitWordDao> unitWordMappingDaoProvider,
      Provider<VersionStageDao> versionStageDaoProvider,
      Provider<VocabularyDao> vocabularyDaoProvider, Provider<ExampleDao> exampleDaoProvider,
      Provider<PronunciationDao> pronunciationDaoProvider,
      Provider<SyncTimestampManager> syncTimestampManagerProvider,
      Provider<AppPrefs> appPrefsProvider) {
    return new DataSyncRepositoryImpl_Factory(appDatabaseProvider, syncApiServiceProvider, activityTypeDaoProvider, educationStageDaoProvider, wordVersionDaoProvider, gradeDaoProvider, lessonDaoProvider, unitWordMappingDaoProvider, versionStageDaoProvider, vocabularyDaoProvider, exampleDaoProvider, pronunciationDaoProvider, syncTimestampManagerProvider, appPrefsProvider);
  }

  /**
   * Builds the repository directly from already-resolved values, bypassing the providers. Adding,
   * removing or reordering a repository constructor parameter needs the same change here, in
   * get(), in create() and in the constructor.
   */
  public static DataSyncRepositoryImpl newInstance(AppDatabase appDatabase,
      SyncApiService syncApiService, ActivityTypeDao activityTypeDao,
      EducationStageDao educationStageDao, WordVersionDao wordVersionDao, GradeDao gradeDao,
      LessonDao lessonDao, UnitWordDao unitWordMappingDao, VersionStageDao versionStageDao,
      VocabularyDao vocabularyDao, ExampleDao exampleDao, PronunciationDao pronunciationDao,
      SyncTimestampManager syncTimestampManager, AppPrefs appPrefs) {
    return new DataSyncRepositoryImpl(appDatabase, syncApiService, activityTypeDao, educationStageDao, wordVersionDao, gradeDao, lessonDao, unitWordMappingDao, versionStageDao, vocabularyDao, exampleDao, pronunciationDao, syncTimestampManager, appPrefs);
  }
}
