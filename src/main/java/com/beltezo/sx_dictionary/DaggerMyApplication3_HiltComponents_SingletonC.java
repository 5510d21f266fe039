package com.beltezo.sx_dictionary;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;
import com.beltezo.sx_dictionary.core.audio.AudioPlayer;
import com.beltezo.sx_dictionary.core.common.AppCoroutineDispatchers;
import com.beltezo.sx_dictionary.core.di.AudioModule_ProvideAudioPlayerFactory;
import com.beltezo.sx_dictionary.core.di.DataStoreModule_ProvidePreferencesDataStoreFactory;
import com.beltezo.sx_dictionary.core.di.NetworkModule_ProvideDownloaderOkHttpClientFactory;
import com.beltezo.sx_dictionary.core.di.NetworkModule_ProvideMoshiFactory;
import com.beltezo.sx_dictionary.core.di.NetworkModule_ProvideOkHttpClientFactory;
import com.beltezo.sx_dictionary.core.di.NetworkModule_ProvideRetrofitFactory;
import com.beltezo.sx_dictionary.core.prefs.AppPrefs;
import com.beltezo.sx_dictionary.core.utils.PrivacyManager;
import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.di.ConcurrencyModule_ProvideSyncSessionMutexFactory;
import com.beltezo.sx_dictionary.di.CoroutineScopesModule_ProvideApplicationScopeFactory;
import com.beltezo.sx_dictionary.di.CoroutineScopesModule_ProvideIoCoroutineScopeFactory;
import com.beltezo.sx_dictionary.di.DatabaseModule_ProvideAppDatabaseFactory;
import com.beltezo.sx_dictionary.di.DispatchersModule_ProvideAppCoroutineDispatchersFactory;
import com.beltezo.sx_dictionary.di.DispatchersModule_ProvideIoDispatcherFactory;
import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService;
import com.beltezo.sx_dictionary.features.auth.data.remote.interceptor.AuthInterceptor;
import com.beltezo.sx_dictionary.features.auth.data.remote.interceptor.UnauthorizedInterceptor;
import com.beltezo.sx_dictionary.features.auth.data.repository.AuthRepositoryImpl;
import com.beltezo.sx_dictionary.features.auth.di.AuthNetworkMoudle;
import com.beltezo.sx_dictionary.features.auth.di.AuthNetworkMoudle_ProvideAuthApiServiceFactory;
import com.beltezo.sx_dictionary.features.auth.domain.usecase.ExecuteWithMembershipCheckUseCase;
import com.beltezo.sx_dictionary.features.auth.domain.usecase.GetLocalSubUsersUseCase;
import com.beltezo.sx_dictionary.features.auth.domain.usecase.GetMembershipStatusUseCase;
import com.beltezo.sx_dictionary.features.auth.domain.usecase.GetUserLoginStatusUseCase;
import com.beltezo.sx_dictionary.features.auth.ui.LoginViewModel;
import com.beltezo.sx_dictionary.features.auth.ui.LoginViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.auth.ui.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.auth.ui.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.auth.ui.RegisterViewModel;
import com.beltezo.sx_dictionary.features.auth.ui.RegisterViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.auth.ui.RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.auth.ui.RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.database_init.data.downloader.DatabaseDownloader;
import com.beltezo.sx_dictionary.features.database_init.data.remote.ConfigApiService;
import com.beltezo.sx_dictionary.features.database_init.di.AppNetworkModule_ProvideConfigApiServiceFactory;
import com.beltezo.sx_dictionary.features.database_init.domain.DatabaseInitializer;
import com.beltezo.sx_dictionary.features.database_init.presentation.SplashViewModel;
import com.beltezo.sx_dictionary.features.database_init.presentation.SplashViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.database_init.presentation.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.database_init.presentation.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.entry.ui.EntryViewModel;
import com.beltezo.sx_dictionary.features.entry.ui.EntryViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.entry.ui.EntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.entry.ui.EntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel;
import com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel;
import com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.data.remote.CourseApiService;
import com.beltezo.sx_dictionary.features.product.data.remote.LessonApiService;
import com.beltezo.sx_dictionary.features.product.data.remote.OrderApiService;
import com.beltezo.sx_dictionary.features.product.data.remote.PaymentApiService;
import com.beltezo.sx_dictionary.features.product.data.remote.ProductApiService;
import com.beltezo.sx_dictionary.features.product.data.repository.CourseRepositoryImpl;
import com.beltezo.sx_dictionary.features.product.data.repository.LessonRepositoryImpl;
import com.beltezo.sx_dictionary.features.product.data.repository.OrderRepositoryImpl;
import com.beltezo.sx_dictionary.features.product.data.repository.PaymentRepositoryImpl;
import com.beltezo.sx_dictionary.features.product.data.repository.ProductRepositoryImpl;
import com.beltezo.sx_dictionary.features.product.di.CourseNetworkModule_ProvideCourseApiServiceFactory;
import com.beltezo.sx_dictionary.features.product.di.LessonNetworkModule_ProvideLessonApiServiceFactory;
import com.beltezo.sx_dictionary.features.product.di.OrderNetworkModule_ProvideOrderApiServiceFactory;
import com.beltezo.sx_dictionary.features.product.di.PaymentNetworkModule_ProvidePaymentApiServiceFactory;
import com.beltezo.sx_dictionary.features.product.di.ProductNetworkModuleDi_ProvideProductApiServiceFactory;
import com.beltezo.sx_dictionary.features.product.domain.repository.CourseLessonRepository;
import com.beltezo.sx_dictionary.features.product.domain.repository.CourseRepository;
import com.beltezo.sx_dictionary.features.product.domain.repository.OrderRepository;
import com.beltezo.sx_dictionary.features.product.domain.repository.PaymentRepository;
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository;
import com.beltezo.sx_dictionary.features.product.domain.usecase.CheckCourseAccessUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetCourseSyllabusUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetDisplayableMembershipProductsUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetLessonPlayInfoUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetPaginatedProductsUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductDetailsUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductInfoForPaymentUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductReviewsUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductTabsUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.InitiatePaymentUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.PrepareAndInitiatePaymentUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.PrepareAppOrderUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.RequestSmsCodeForPurchaseUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.SubmitReviewUseCase;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.MembershipPurchaseViewModel;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.MembershipPurchaseViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.MembershipPurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.MembershipPurchaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.PaymentViewModel;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.PaymentViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.PaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.PaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailViewModel;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductMainViewModel;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductMainViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.HomeViewModel;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.HomeViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.SubjectCoursesViewModel;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.SubjectCoursesViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.SubjectCoursesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.SubjectCoursesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.data.remote.MembershipApiService;
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileAllocationApiService;
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileApiService;
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileOrderApiService;
import com.beltezo.sx_dictionary.features.profile.data.repository.impl.MembershipRepositoryImpl;
import com.beltezo.sx_dictionary.features.profile.data.repository.impl.ProfileAllocationRepositoryImpl;
import com.beltezo.sx_dictionary.features.profile.data.repository.impl.ProfileOrderRepositoryImpl;
import com.beltezo.sx_dictionary.features.profile.data.repository.impl.UserProfileRepositoryImpl;
import com.beltezo.sx_dictionary.features.profile.data.repository.impl.UserStatsRepositoryImpl;
import com.beltezo.sx_dictionary.features.profile.di.ProfileNetworkModule_ProvideMembershipApiServiceFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileNetworkModule_ProvideOrderApiServiceFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileNetworkModule_ProvideProfileAllocationApiServiceFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileNetworkModule_ProvideProfileApiServiceFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideAddSubAccountUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideCheckCanAddSubAccountUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideGetCombinedLoginStateUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideGetCurrentSubUserProfileUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideGetMembershipInfoUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideGetParentAccountDisplayInfoUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideGetProfileActionsUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideGetUserStatsUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideLogoutUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideMaskPhoneNumberUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideSelectSubAccountUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule_ProvideSubmitActivationCodeUseCaseFactory;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.AddSubAccountUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.AssignServiceToSubUserUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.CheckCanAddSubAccountUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.DeleteMyProfilePendingOrderUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCombinedLoginStateUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCurrentSubUserProfileUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMembershipInfoUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMyAllocationsUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMyCoursesUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMyProfileOrdersUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetParentAccountDisplayInfoUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetProfileActionsUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetUserStatsUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.LogoutUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.MaskPhoneNumberUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.SelectSubAccountUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.SubmitActivationCodeUseCase;
import com.beltezo.sx_dictionary.features.profile.ui.ProfileSharedViewModel;
import com.beltezo.sx_dictionary.features.profile.ui.ProfileSharedViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.ProfileSharedViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.ProfileSharedViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.delete_account.DeleteAccountViewModel;
import com.beltezo.sx_dictionary.features.profile.ui.delete_account.DeleteAccountViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.delete_account.DeleteAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.delete_account.DeleteAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.myCourse.MyCoursesViewModel;
import com.beltezo.sx_dictionary.features.profile.ui.myCourse.MyCoursesViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.myCourse.MyCoursesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.myCourse.MyCoursesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.order.ProfileOrderViewModel;
import com.beltezo.sx_dictionary.features.profile.ui.order.ProfileOrderViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.order.ProfileOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.order.ProfileOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.password.ChangePasswordViewModel;
import com.beltezo.sx_dictionary.features.profile.ui.password.ChangePasswordViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.password.ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.password.ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.service.ServiceAllocationViewModel;
import com.beltezo.sx_dictionary.features.profile.ui.service.ServiceAllocationViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.service.ServiceAllocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.service.ServiceAllocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.AddSubAccountViewModel;
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.AddSubAccountViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.AddSubAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.AddSubAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.ManageSubAccountsViewModel;
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.ManageSubAccountsViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.ManageSubAccountsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.ManageSubAccountsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.audio.WordAudioManager;
import com.beltezo.sx_dictionary.features.study.data.database.dao.ActivityTypeDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.EducationStageDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.ExampleDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.GradeDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.LearningPlanDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.LessonDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.PronunciationDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.StatisticsDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.StudentLearningStatsDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.VersionStageDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.VocabularyDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordVersionDao;
import com.beltezo.sx_dictionary.features.study.data.remote.StudyApiService;
import com.beltezo.sx_dictionary.features.study.data.repository.LearningPlanRepositoryImpl;
import com.beltezo.sx_dictionary.features.study.data.repository.PronunciationRepositoryImpl;
import com.beltezo.sx_dictionary.features.study.data.repository.StudentLearningStatsRepositoryImpl;
import com.beltezo.sx_dictionary.features.study.data.repository.StudyRepositoryImpl;
import com.beltezo.sx_dictionary.features.study.data.repository.UnitsStudyRepositoryImpl;
import com.beltezo.sx_dictionary.features.study.data.repository.VocabularyRepositoryImpl;
import com.beltezo.sx_dictionary.features.study.data.tts.AndroidTextToSpeechManager;
import com.beltezo.sx_dictionary.features.study.di.NetworkModule_ProvideStudyApiServiceFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideActivityTypeDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideEducationStageDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideExampleDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideGradeDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideLessonDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvidePronunciationDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideStatisticsDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideStudentLearningStatsDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideSubUserDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideUnitWordDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideUserDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideVersionStageDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideVocabularyDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideVocabularyPlanDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideWordLastStatusDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule_ProvideWordVersionDaoFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideFilterAndSortWordsUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideGeneratePracticeOptionsUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideGetActiveStudyPlanUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideGetCoursesByVersionAndStageUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideGetEducationStagesUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideGetVersionsByStageUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideHandleCourseSelectionUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideLoadCourseAndUnitsUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideLoadUnitWordListUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideLoadWordDetailsUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideToggleWordFavoriteUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule_ProvideUpdateWordProgressUseCaseFactory;
import com.beltezo.sx_dictionary.features.study.domain.repository.TaiCredentialsRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.TaiCredentialsRepositoryImpl;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.GetWordAudioUrlUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.GetWordPartAudioUrlUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordAudioUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.PlayWordFromListUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetCoursesByVersionAndStageUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetEducationStagesUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetVersionsByStageUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadCourseAndUnitsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadUnitWordListUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadWordDetailsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.generator.GeneratePracticeOptionsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.ToggleWordFavoriteUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.mistake.GetMistakeWordsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.GetActiveStudyPlanUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.HandleCourseSelectionUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.SetActivePlanUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.GetDailyRecordsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.GetDailySummaryUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.CheckCycleSuccessUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.LoadWordsByIdsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.SummarizeWordCycleUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.UpdateWordProgressUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation.CancelOralEvaluationUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation.StartOralEvaluationUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation.StopOralEvaluationUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.CycleScoreCalculator;
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.FilterAndSortWordsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.WordProgressCalculator;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan.AdjustPlanViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan.AdjustPlanViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan.AdjustPlanViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan.AdjustPlanViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.FullStudyViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.FullStudyViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.FullStudyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.FullStudyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.UnitFullStudyViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.UnitFullStudyViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.UnitFullStudyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.UnitFullStudyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook.MistakeBookViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook.MistakeBookViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook.MistakeBookViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook.MistakeBookViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study.PlanStudyViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study.PlanStudyViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study.PlanStudyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study.PlanStudyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.search.SearchViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.search.SearchViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.search.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.search.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared.StudySessionViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared.StudySessionViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared.StudySessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared.StudySessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select.UnitReviewSelectionViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select.UnitReviewSelectionViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select.UnitReviewSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select.UnitReviewSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.units.UnitWordListViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.units.UnitWordListViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.units.UnitWordListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.units.UnitWordListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test.VocabularyTestViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test.VocabularyTestViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test.VocabularyTestViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test.VocabularyTestViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager;
import com.beltezo.sx_dictionary.features.sync.data.remote.SyncApiService;
import com.beltezo.sx_dictionary.features.sync.data.remote.UpdateApiService;
import com.beltezo.sx_dictionary.features.sync.data.repository.DataSyncRepositoryImpl;
import com.beltezo.sx_dictionary.features.sync.data.repository.UpdateRepositoryImpl;
import com.beltezo.sx_dictionary.features.sync.di.SyncNetworkModule_ProvideSyncApiServiceFactory;
import com.beltezo.sx_dictionary.features.sync.di.SyncNetworkModule_ProvideUpdateApiServiceFactory;
import com.beltezo.sx_dictionary.features.sync.domain.repository.UpdateRepository;
import com.beltezo.sx_dictionary.features.sync.ui.UpdateViewModel;
import com.beltezo.sx_dictionary.features.sync.ui.UpdateViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.sync.ui.UpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.features.sync.ui.UpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.beltezo.sx_dictionary.features.sync_person.data.remote.api.SyncPersonApiService;
import com.beltezo.sx_dictionary.features.sync_person.data.repository.PersonalDataSyncRepositoryImpl;
import com.beltezo.sx_dictionary.features.sync_person.di.SyncPersonNetworkModule_ProvideSyncPersonApiServiceFactory;
import com.beltezo.sx_dictionary.features.sync_person.domain.repository.PersonalDataSyncRepository;
import com.beltezo.sx_dictionary.features.sync_person.domain.usecase.ExecuteFullSyncUseCase;
import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao;
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao;
import com.beltezo.sx_dictionary.features.user.data.repository.UserLocalDataRepositoryImpl;
import com.beltezo.sx_dictionary.features.user.domain.repository.UserLocalDataRepository;
import com.beltezo.sx_dictionary.library.commonSpi.StudyStatsProviderImpl;
import com.beltezo.sx_dictionary.profile.ui.activation.ActivationViewModel;
import com.beltezo.sx_dictionary.profile.ui.activation.ActivationViewModel_HiltModules;
import com.beltezo.sx_dictionary.profile.ui.activation.ActivationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.beltezo.sx_dictionary.profile.ui.activation.ActivationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The raw Provider casts are covered by the unchecked, rawtypes and cast suppressions. These casts
 * bind implementation providers to interface types and put typed view-model providers into a map
 * of Provider<ViewModel>.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DaggerMyApplication3_HiltComponents_SingletonC {
  // Private constructor: the class only groups the nested components and is entered through
  // builder().
  private DaggerMyApplication3_HiltComponents_SingletonC() {
  }

  // Starts the chain that ends in build(). An ApplicationContextModule must be supplied before
  // build(), or build() fails.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the two modules that carry instance state into the root component. The other provider
  // methods used below are called statically and take no module instance.
  public static final class Builder {
    /**
     * Source of the application Context. build() refuses to proceed while this is null.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional: build() substitutes a default-constructed instance when none is set. Case 9 of the
     * singleton SwitchingProvider passes this instance into the auth API factory.
     */
    private AuthNetworkMoudle authNetworkMoudle;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null. An unset module can
     * therefore only come from never calling this setter, and build() reports that case.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Rejects null at once. Leaving this module unset is allowed and is resolved in build().
     */
    public Builder authNetworkMoudle(AuthNetworkMoudle authNetworkMoudle) {
      this.authNetworkMoudle = Preconditions.checkNotNull(authNetworkMoudle);
      return this;
    }

    /**
     * Each call creates a separate SingletonCImpl. Two calls yield two independent object graphs,
     * each with its own database, Retrofit, sync Mutex and auth repository instances.
     */
    public MyApplication3_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when it was never set. The
      // check runs before any component state is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Falls back to a fresh module, so callers may skip authNetworkMoudle(...) entirely.
      if (authNetworkMoudle == null) {
        this.authNetworkMoudle = new AuthNetworkMoudle();
      }
      // Passes both modules on. The constructor fills every provider field but builds none of the
      // objects they describe.
      return new SingletonCImpl(applicationContextModule, authNetworkMoudle);
    }
  }

  // Root component that owns every application-wide binding. Its provider fields are either
  // DoubleCheck-wrapped, so the first get() builds and caches the object for the life of this
  // component, or raw SwitchingProviders whose get() builds anew. Helper methods such as the DAO
  // accessors are not cached and run their factory on each call.
  private static final class SingletonCImpl extends MyApplication3_HiltComponents.SingletonC {
    /**
     * Read only by case 9 of SwitchingProvider when it builds the auth API service.
     */
    private final AuthNetworkMoudle authNetworkMoudle;

    /**
     * Supplies the application Context for every binding below that needs one. Each use goes
     * through ApplicationContextModule_ProvideContextFactory rather than caching the Context in a
     * field.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference set by a field initializer, which runs before the constructor body. Because
     * of that, the SwitchingProviders created in initialize() never capture a null component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Cached, and built in case 11 from the same AuthRepositoryImpl that AuthInterceptor wraps.
     * setOfInterceptor() joins it with that interceptor.
     */
    Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

    /**
     * Unwrapped SwitchingProvider for id 57, so each get() on it alone would build a new
     * repository. In this component only bindUpdateRepositoryProvider reads it.
     */
    Provider<UpdateRepositoryImpl> updateRepositoryImplProvider;

    Provider<UpdateApiService> provideUpdateApiServiceProvider;

    /**
     * DoubleCheck around the raw implementation provider. It binds the UpdateRepository interface
     * to UpdateRepositoryImpl and makes one instance the one every consumer receives.
     */
    Provider<UpdateRepository> bindUpdateRepositoryProvider;

    Provider<UserProfileRepositoryImpl> userProfileRepositoryImplProvider;

    Provider<ProfileApiService> provideProfileApiServiceProvider;

    /**
     * Holds a DelegateFactory rather than a DoubleCheck. initialize() sets its delegate, and a
     * get() issued before that point would throw IllegalStateException.
     */
    Provider<Retrofit> provideRetrofitProvider;

    /**
     * Client for API calls, built from the interceptor set. It is distinct from
     * provideDownloaderOkHttpClientProvider, which is built without that set.
     */
    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<AuthInterceptor> authInterceptorProvider;

    /**
     * Singleton shared by both interceptors, many repositories and most view models. Building it
     * does not build Retrofit, because it receives the auth API as an unresolved provider.
     */
    Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    /**
     * One database per component. Every DAO accessor and several repositories start from this
     * cached instance.
     */
    Provider<AppDatabase> provideAppDatabaseProvider;

    Provider<DataStore<Preferences>> providePreferencesDataStoreProvider;

    /**
     * Application scope, id 8. Both scope fields have type CoroutineScope, so the field a case
     * reads decides which scope it gets. AuthRepositoryImpl, DatabaseInitializer and
     * UpdateViewModel read this one, while LearningPlanRepositoryImpl reads the IO scope at id 14.
     */
    Provider<CoroutineScope> provideApplicationScopeProvider;

    /**
     * Cached auth API. AuthRepositoryImpl keeps this provider itself and resolves it later, which
     * lets Retrofit finish building before the auth API asks for Retrofit.
     */
    Provider<AuthApiService> provideAuthApiServiceProvider;

    Provider<SyncTimestampManager> syncTimestampManagerProvider;

    Provider<Moshi> provideMoshiProvider;

    Provider<DatabaseDownloader> databaseDownloaderProvider;

    /**
     * Separate client for DatabaseDownloader. It does not receive the interceptor set that the API
     * client at id 3 gets.
     */
    Provider<OkHttpClient> provideDownloaderOkHttpClientProvider;

    Provider<ConfigApiService> provideConfigApiServiceProvider;

    Provider<DatabaseInitializer> databaseInitializerProvider;

    Provider<LearningPlanRepositoryImpl> learningPlanRepositoryImplProvider;

    /**
     * IO scope, id 14. It is cached separately from the application scope even though both are
     * made from the same IO dispatcher factory.
     */
    Provider<CoroutineScope> provideIoCoroutineScopeProvider;

    Provider<WordProgressCalculator> wordProgressCalculatorProvider;

    Provider<StudyRepositoryImpl> studyRepositoryImplProvider;

    Provider<GetDailySummaryUseCase> getDailySummaryUseCaseProvider;

    Provider<GetWordAudioUrlUseCase> getWordAudioUrlUseCaseProvider;

    Provider<AudioPlayer> provideAudioPlayerProvider;

    Provider<PronunciationRepositoryImpl> pronunciationRepositoryImplProvider;

    Provider<GetWordPartAudioUrlUseCase> getWordPartAudioUrlUseCaseProvider;

    Provider<WordAudioManager> wordAudioManagerProvider;

    Provider<AndroidTextToSpeechManager> androidTextToSpeechManagerProvider;

    Provider<PrivacyManager> privacyManagerProvider;

    Provider<ProductRepositoryImpl> productRepositoryImplProvider;

    /**
     * Cached interface binding. Every use case in ViewModelCImpl that takes a ProductRepository
     * reads this field, so they all share one ProductRepositoryImpl.
     */
    Provider<ProductRepository> bindProductRepositoryProvider;

    Provider<PersonalDataSyncRepositoryImpl> personalDataSyncRepositoryImplProvider;

    Provider<SyncPersonApiService> provideSyncPersonApiServiceProvider;

    Provider<PersonalDataSyncRepository> bindPersonalDataSyncRepositoryProvider;

    /**
     * One Mutex for the whole graph. DatabaseInitializer (case 52) and MainViewModel (view-model
     * case 13) receive this same instance, so while either holds the lock the other waits for it.
     */
    Provider<Mutex> provideSyncSessionMutexProvider;

    Provider<AppPrefs> appPrefsProvider;

    Provider<DataSyncRepositoryImpl> dataSyncRepositoryImplProvider;

    Provider<SyncApiService> provideSyncApiServiceProvider;

    Provider<UserLocalDataRepositoryImpl> userLocalDataRepositoryImplProvider;

    Provider<UserLocalDataRepository> bindUserLocalDataRepositoryProvider;

    Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    Provider<PaymentRepository> bindPaymentRepositoryProvider;

    Provider<OrderRepositoryImpl> orderRepositoryImplProvider;

    Provider<OrderRepository> bindOrderRepositoryProvider;

    Provider<CheckCycleSuccessUseCase> checkCycleSuccessUseCaseProvider;

    Provider<SummarizeWordCycleUseCase> summarizeWordCycleUseCaseProvider;

    Provider<CycleScoreCalculator> cycleScoreCalculatorProvider;

    Provider<CourseRepositoryImpl> courseRepositoryImplProvider;

    Provider<CourseRepository> bindCourseRepositoryProvider;

    Provider<LessonRepositoryImpl> lessonRepositoryImplProvider;

    Provider<CourseLessonRepository> bindLessonRepositoryProvider;

    /**
     * Second order API, typed ProfileOrderApiService and built in case 45 through the profile
     * module. provideOrderApiServiceProvider holds the product-side OrderApiService from case 37.
     */
    Provider<ProfileOrderApiService> provideOrderApiServiceProvider2;

    Provider<AppCoroutineDispatchers> provideAppCoroutineDispatchersProvider;

    Provider<MembershipRepositoryImpl> membershipRepositoryImplProvider;

    Provider<UserStatsRepositoryImpl> userStatsRepositoryImplProvider;

    Provider<UnitsStudyRepositoryImpl> unitsStudyRepositoryImplProvider;

    Provider<VocabularyRepositoryImpl> vocabularyRepositoryImplProvider;

    Provider<TaiCredentialsRepositoryImpl> taiCredentialsRepositoryImplProvider;

    Provider<TaiCredentialsRepository> bindTaiCredentialsRepositoryProvider;

    Provider<ProductApiService> provideProductApiServiceProvider;

    Provider<PaymentApiService> providePaymentApiServiceProvider;

    /**
     * Product-side order API at id 37, read only by OrderRepositoryImpl in case 36.
     */
    Provider<OrderApiService> provideOrderApiServiceProvider;

    Provider<CourseApiService> provideCourseApiServiceProvider;

    Provider<LessonApiService> provideLessonApiServiceProvider;

    Provider<MembershipApiService> provideMembershipApiServiceProvider;

    Provider<StudyStatsProviderImpl> studyStatsProviderImplProvider;

    Provider<ProfileAllocationApiService> provideProfileAllocationApiServiceProvider;

    Provider<StudyApiService> provideStudyApiServiceProvider;

    /**
     * Stores both modules, then fills every provider field in three passes. None of the passes
     * calls get(), so no database, network or repository object exists until something first asks
     * for it.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        AuthNetworkMoudle authNetworkMoudleParam) {
      this.authNetworkMoudle = authNetworkMoudleParam;
      this.applicationContextModule = applicationContextModuleParam;
      // Splitting the work into three initialize methods only divides the assignments. Their order
      // matters only in that each field must be set before the first get() reaches it.
      initialize(applicationContextModuleParam, authNetworkMoudleParam);
      initialize2(applicationContextModuleParam, authNetworkMoudleParam);
      initialize3(applicationContextModuleParam, authNetworkMoudleParam);

    }

    /**
     * Not cached: each call gets the cached AppDatabase and runs the DAO factory again. Cases 0, 5
     * and 33 and MainViewModel each receive the result of their own call.
     */
    SubUserDao subUserDao() {
      return StudyDaoModule_ProvideSubUserDaoFactory.provideSubUserDao(provideAppDatabaseProvider.get());
    }

    /**
     * Same per-call pattern as subUserDao(). The database is cached, but the DAO factory runs on
     * every call.
     */
    UserDao userDao() {
      return StudyDaoModule_ProvideUserDaoFactory.provideUserDao(provideAppDatabaseProvider.get());
    }

    /**
     * Builds the set that OkHttpClient receives in case 3, and getting the two interceptors here
     * is what first constructs AuthRepositoryImpl when Retrofit is built. Guava's ImmutableSet
     * keeps insertion order, auth first and then unauthorized. The two entries are different
     * classes, so the set always has two elements.
     */
    Set<Interceptor> setOfInterceptor() {
      return ImmutableSet.<Interceptor>of(authInterceptorProvider.get(), unauthorizedInterceptorProvider.get());
    }

    /**
     * Fresh per call like the other DAO accessors. LearningPlanRepositoryImpl and
     * PersonalDataSyncRepositoryImpl both take its result.
     */
    LearningPlanDao learningPlanDao() {
      return StudyDaoModule_ProvideVocabularyPlanDaoFactory.provideVocabularyPlanDao(provideAppDatabaseProvider.get());
    }

    WordLastStatusDao wordLastStatusDao() {
      return StudyDaoModule_ProvideWordLastStatusDaoFactory.provideWordLastStatusDao(provideAppDatabaseProvider.get());
    }

    WordVersionDao wordVersionDao() {
      return StudyDaoModule_ProvideWordVersionDaoFactory.provideWordVersionDao(provideAppDatabaseProvider.get());
    }

    StatisticsDao statisticsDao() {
      return StudyDaoModule_ProvideStatisticsDaoFactory.provideStatisticsDao(provideAppDatabaseProvider.get());
    }

    UnitWordDao unitWordDao() {
      return StudyDaoModule_ProvideUnitWordDaoFactory.provideUnitWordDao(provideAppDatabaseProvider.get());
    }

    StudentLearningStatsDao studentLearningStatsDao() {
      return StudyDaoModule_ProvideStudentLearningStatsDaoFactory.provideStudentLearningStatsDao(provideAppDatabaseProvider.get());
    }

    /**
     * Unscoped: each caller gets a new repository wrapping a new call's DAO. Callers include cases
     * 13, 17 and 39 and several view models. State held inside one of these instances is not seen
     * by another.
     */
    StudentLearningStatsRepositoryImpl studentLearningStatsRepositoryImpl(
        ) {
      return new StudentLearningStatsRepositoryImpl(studentLearningStatsDao());
    }

    EducationStageDao educationStageDao() {
      return StudyDaoModule_ProvideEducationStageDaoFactory.provideEducationStageDao(provideAppDatabaseProvider.get());
    }

    VersionStageDao versionStageDao() {
      return StudyDaoModule_ProvideVersionStageDaoFactory.provideVersionStageDao(provideAppDatabaseProvider.get());
    }

    GradeDao gradeDao() {
      return StudyDaoModule_ProvideGradeDaoFactory.provideGradeDao(provideAppDatabaseProvider.get());
    }

    LessonDao lessonDao() {
      return StudyDaoModule_ProvideLessonDaoFactory.provideLessonDao(provideAppDatabaseProvider.get());
    }

    VocabularyDao vocabularyDao() {
      return StudyDaoModule_ProvideVocabularyDaoFactory.provideVocabularyDao(provideAppDatabaseProvider.get());
    }

    ExampleDao exampleDao() {
      return StudyDaoModule_ProvideExampleDaoFactory.provideExampleDao(provideAppDatabaseProvider.get());
    }

    PronunciationDao pronunciationDao() {
      return StudyDaoModule_ProvidePronunciationDaoFactory.providePronunciationDao(provideAppDatabaseProvider.get());
    }

    ActivityTypeDao activityTypeDao() {
      return StudyDaoModule_ProvideActivityTypeDaoFactory.provideActivityTypeDao(provideAppDatabaseProvider.get());
    }

    /**
     * Built on every call, and both profile order use cases call it. GetMyProfileOrdersUseCase and
     * DeleteMyProfilePendingOrderUseCase in one ProfileOrderViewModel therefore hold different
     * repository objects over the same cached API service and dispatchers.
     */
    ProfileOrderRepositoryImpl profileOrderRepositoryImpl() {
      return new ProfileOrderRepositoryImpl(provideOrderApiServiceProvider2.get(), provideAppCoroutineDispatchersProvider.get());
    }

    /**
     * Same per-call pattern as profileOrderRepositoryImpl(), over the cached allocation API and
     * dispatchers.
     */
    ProfileAllocationRepositoryImpl profileAllocationRepositoryImpl() {
      return new ProfileAllocationRepositoryImpl(provideProfileAllocationApiServiceProvider.get(), provideAppCoroutineDispatchersProvider.get());
    }

    /**
     * First pass: database, preferences and application scope, then the network and auth chain,
     * then study and audio bindings. Each binding is a DoubleCheck around a SwitchingProvider
     * whose id selects the construction case below.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final AuthNetworkMoudle authNetworkMoudleParam) {
      // Ids do not follow field order; here id 6, and 2 for Retrofit further down. The id is the
      // only link between a field and its case in SwitchingProvider.get(). Changing one without
      // the other hands out the wrong type, which fails with ClassCastException where the value is
      // used.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 6));
      this.providePreferencesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 7));
      this.provideApplicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 8));
      // Retrofit depends on itself through the auth chain, so it is wired through a delegate.
      this.provideRetrofitProvider = new DelegateFactory<>();
      // Assigned before the Retrofit delegate is set. That is allowed because case 9 reads
      // provideRetrofitProvider only when its own get() runs.
      this.provideAuthApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<AuthApiService>(singletonCImpl, 9));
      this.syncTimestampManagerProvider = DoubleCheck.provider(new SwitchingProvider<SyncTimestampManager>(singletonCImpl, 10));
      // Id 5 is assigned after ids 9 and 10, which it depends on, but the order is not required.
      // Any order works while no get() happens during construction.
      this.authRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepositoryImpl>(singletonCImpl, 5));
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(singletonCImpl, 4));
      this.unauthorizedInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<UnauthorizedInterceptor>(singletonCImpl, 11));
      // Id 3: the OkHttpClient depends on both interceptors above, and Retrofit depends on this
      // client.
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 12));
      // Closes the Retrofit loop: from here on, provideRetrofitProvider.get() forwards to a cached
      // id-2 provider. On the first call, Retrofit (2) asks for OkHttpClient (3), whose
      // setOfInterceptor() builds AuthInterceptor (4) and so AuthRepositoryImpl (5). That
      // repository is built with the database, DataStore, application scope, the unresolved
      // AuthApiService provider and SyncTimestampManager. UnauthorizedInterceptor (11) then reuses
      // the cached repository, Moshi (12) is built, and Retrofit returns.
      DelegateFactory.setDelegate(provideRetrofitProvider, DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2)));
      // Every Retrofit-backed API service below has this shape: a cached provider whose case calls
      // provideRetrofitProvider.get(). All API services therefore share one Retrofit and one
      // interceptor client.
      this.provideProfileApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ProfileApiService>(singletonCImpl, 1));
      this.userProfileRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UserProfileRepositoryImpl>(singletonCImpl, 0));
      // Id 14, the IO scope. Both scopes are built with
      // DispatchersModule_ProvideIoDispatcherFactory but cached separately, which gives two
      // distinct scope objects.
      this.provideIoCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 14));
      this.wordProgressCalculatorProvider = DoubleCheck.provider(new SwitchingProvider<WordProgressCalculator>(singletonCImpl, 15));
      // LearningPlanRepositoryImpl (13) is assigned after its IO scope (14) and calculator (15),
      // though as above the order is free.
      this.learningPlanRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<LearningPlanRepositoryImpl>(singletonCImpl, 13));
      this.studyRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<StudyRepositoryImpl>(singletonCImpl, 16));
      this.getDailySummaryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetDailySummaryUseCase>(singletonCImpl, 17));
      this.getWordAudioUrlUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetWordAudioUrlUseCase>(singletonCImpl, 18));
      this.provideAudioPlayerProvider = DoubleCheck.provider(new SwitchingProvider<AudioPlayer>(singletonCImpl, 20));
      this.pronunciationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PronunciationRepositoryImpl>(singletonCImpl, 22));
      this.getWordPartAudioUrlUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetWordPartAudioUrlUseCase>(singletonCImpl, 21));
      // WordAudioManager (19) is assigned after its pieces 18, 20, 21 and 22. Case 19 passes two
      // of them as providers and resolves the others immediately.
      this.wordAudioManagerProvider = DoubleCheck.provider(new SwitchingProvider<WordAudioManager>(singletonCImpl, 19));
      this.androidTextToSpeechManagerProvider = DoubleCheck.provider(new SwitchingProvider<AndroidTextToSpeechManager>(singletonCImpl, 23));
    }

    /**
     * Second pass: privacy, product, personal sync, data sync, payment, order, cycle scoring and
     * course bindings.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam,
        final AuthNetworkMoudle authNetworkMoudleParam) {
      this.privacyManagerProvider = DoubleCheck.provider(new SwitchingProvider<PrivacyManager>(singletonCImpl, 24));
      this.provideProductApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ProductApiService>(singletonCImpl, 26));
      // Raw SwitchingProvider, so get() on this field alone would build a new
      // ProductRepositoryImpl each time. Consumers use the DoubleCheck on the next line instead.
      this.productRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 25);
      // The raw Provider cast adapts a Provider<ProductRepositoryImpl> to
      // Provider<ProductRepository>. The same pattern repeats for the personal sync, user local
      // data, payment, order, course, lesson, update and TaiCredentials repositories.
      this.bindProductRepositoryProvider = DoubleCheck.provider((Provider) productRepositoryImplProvider);
      this.provideSyncPersonApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<SyncPersonApiService>(singletonCImpl, 28));
      this.personalDataSyncRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 27);
      this.bindPersonalDataSyncRepositoryProvider = DoubleCheck.provider((Provider) personalDataSyncRepositoryImplProvider);
      // The Mutex factory takes no input; the DoubleCheck makes its result the single sync-session
      // lock.
      this.provideSyncSessionMutexProvider = DoubleCheck.provider(new SwitchingProvider<Mutex>(singletonCImpl, 29));
      this.appPrefsProvider = DoubleCheck.provider(new SwitchingProvider<AppPrefs>(singletonCImpl, 30));
      this.provideSyncApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<SyncApiService>(singletonCImpl, 32));
      // Assigned after its API at id 32; like every other field here it reads that API only when
      // get() runs.
      this.dataSyncRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<DataSyncRepositoryImpl>(singletonCImpl, 31));
      this.userLocalDataRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 33);
      this.bindUserLocalDataRepositoryProvider = DoubleCheck.provider((Provider) userLocalDataRepositoryImplProvider);
      this.providePaymentApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<PaymentApiService>(singletonCImpl, 35));
      this.paymentRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 34);
      this.bindPaymentRepositoryProvider = DoubleCheck.provider((Provider) paymentRepositoryImplProvider);
      this.provideOrderApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<OrderApiService>(singletonCImpl, 37));
      this.orderRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 36);
      this.bindOrderRepositoryProvider = DoubleCheck.provider((Provider) orderRepositoryImplProvider);
      // Cycle scoring is wired bottom-up here (40, 39, 38), though the order is again free.
      // CheckCycleSuccessUseCase wraps the cached SummarizeWordCycleUseCase, which
      // WordLearningViewModel also receives directly.
      this.cycleScoreCalculatorProvider = DoubleCheck.provider(new SwitchingProvider<CycleScoreCalculator>(singletonCImpl, 40));
      this.summarizeWordCycleUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SummarizeWordCycleUseCase>(singletonCImpl, 39));
      this.checkCycleSuccessUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CheckCycleSuccessUseCase>(singletonCImpl, 38));
      this.provideCourseApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<CourseApiService>(singletonCImpl, 42));
      this.courseRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 41);
      this.bindCourseRepositoryProvider = DoubleCheck.provider((Provider) courseRepositoryImplProvider);
    }

    /**
     * Third pass: lesson, profile-side services, membership and stats, the database initializer
     * and its downloader, units study, update, vocabulary and the TaiCredentials bindings.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final ApplicationContextModule applicationContextModuleParam,
        final AuthNetworkMoudle authNetworkMoudleParam) {
      this.provideLessonApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<LessonApiService>(singletonCImpl, 44));
      this.lessonRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 43);
      this.bindLessonRepositoryProvider = DoubleCheck.provider((Provider) lessonRepositoryImplProvider);
      // The profile order API lands in the field with the numeric suffix; mixing it up with
      // provideOrderApiServiceProvider would hand the wrong API type to its consumer.
      this.provideOrderApiServiceProvider2 = DoubleCheck.provider(new SwitchingProvider<ProfileOrderApiService>(singletonCImpl, 45));
      this.provideAppCoroutineDispatchersProvider = DoubleCheck.provider(new SwitchingProvider<AppCoroutineDispatchers>(singletonCImpl, 46));
      this.provideMembershipApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<MembershipApiService>(singletonCImpl, 48));
      this.membershipRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<MembershipRepositoryImpl>(singletonCImpl, 47));
      this.studyStatsProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<StudyStatsProviderImpl>(singletonCImpl, 50));
      this.userStatsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UserStatsRepositoryImpl>(singletonCImpl, 49));
      this.provideProfileAllocationApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ProfileAllocationApiService>(singletonCImpl, 51));
      // Downloader client, id 54, cached separately from the API client at id 3.
      this.provideDownloaderOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 54));
      this.databaseDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseDownloader>(singletonCImpl, 53));
      this.provideConfigApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigApiService>(singletonCImpl, 55));
      // DatabaseInitializer (52) resolves the mutex, downloader, AppPrefs, config API, data sync
      // repository and application scope at once. It receives the database only as a provider.
      this.databaseInitializerProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseInitializer>(singletonCImpl, 52));
      this.unitsStudyRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UnitsStudyRepositoryImpl>(singletonCImpl, 56));
      this.provideUpdateApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<UpdateApiService>(singletonCImpl, 58));
      // Same raw-provider-plus-DoubleCheck binding pattern as the product repository in
      // initialize2().
      this.updateRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 57);
      this.bindUpdateRepositoryProvider = DoubleCheck.provider((Provider) updateRepositoryImplProvider);
      this.vocabularyRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<VocabularyRepositoryImpl>(singletonCImpl, 59));
      this.provideStudyApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<StudyApiService>(singletonCImpl, 61));
      // TaiCredentialsRepositoryImpl at id 60 depends on the study API at id 61, assigned on the
      // line above.
      this.taiCredentialsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 60);
      this.bindTaiCredentialsRepositoryProvider = DoubleCheck.provider((Provider) taiCredentialsRepositoryImplProvider);
    }

    /**
     * The body is empty, so this component sets no fields on MyApplication3.
     */
    @Override
    public void injectMyApplication3(MyApplication3 myApplication3) {
    }

    /**
     * Empty set: no module contributes a value to this flag, so Hilt falls back to its own default
     * for fragment getContext() handling.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new builder bound to this root. The caller must set a
     * SavedStateHandleHolder before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call yields a fresh ServiceCBuilder tied to this root. The service components it builds
     * hold no bindings of their own.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * One class serves every singleton binding, and the int id picks a case in get(). It holds the
     * component rather than the dependencies and reads provider fields only at get() time. That is
     * why the fields may be assigned in any order during construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed per instance. It must match one of the cases 0 to 61, or get() throws.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Builds a new object on every call; caching comes only from the DoubleCheck that wraps most
       * instances. The (T) casts are unchecked, so a wrong id shows up as ClassCastException at
       * the consumer, not here.
       */
      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          // Takes the cached profile API plus fresh user and sub-user DAOs. Resolving the profile
          // API builds Retrofit, and with it the whole auth chain, if they do not exist yet.
          case 0: // com.beltezo.sx_dictionary.features.profile.data.repository.impl.UserProfileRepositoryImpl 
          return (T) new UserProfileRepositoryImpl(singletonCImpl.provideProfileApiServiceProvider.get(), singletonCImpl.userDao(), singletonCImpl.subUserDao());

          case 1: // com.beltezo.sx_dictionary.features.profile.data.remote.ProfileApiService 
          return (T) ProfileNetworkModule_ProvideProfileApiServiceFactory.provideProfileApiService(singletonCImpl.provideRetrofitProvider.get());

          // Uses the interceptor client from id 3, not the downloader client from id 54. It also
          // takes the cached Moshi, which StartOralEvaluationUseCase reads too.
          case 2: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideMoshiProvider.get());

          // setOfInterceptor() is evaluated here, so building this client is what constructs both
          // interceptors.
          case 3: // okhttp3.OkHttpClient 
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.setOfInterceptor());

          // Interceptor and repository are both cached, so AuthInterceptor and
          // UnauthorizedInterceptor wrap the same AuthRepositoryImpl.
          case 4: // com.beltezo.sx_dictionary.features.auth.data.remote.interceptor.AuthInterceptor 
          return (T) new AuthInterceptor(singletonCImpl.authRepositoryImplProvider.get());

          // Receives provideAuthApiServiceProvider itself, without get(). Calling get() here would
          // request Retrofit while Retrofit is still being built through the interceptors.
          // Everything else is resolved now: the cached database and DAOs from it, DataStore, the
          // application scope and SyncTimestampManager.
          case 5: // com.beltezo.sx_dictionary.features.auth.data.repository.AuthRepositoryImpl 
          return (T) new AuthRepositoryImpl(singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.subUserDao(), singletonCImpl.userDao(), singletonCImpl.providePreferencesDataStoreProvider.get(), singletonCImpl.provideApplicationScopeProvider.get(), singletonCImpl.provideAuthApiServiceProvider, singletonCImpl.syncTimestampManagerProvider.get());

          // The Context comes from the module each time. The DoubleCheck around id 6 makes this
          // case run once per component.
          case 6: // com.beltezo.sx_dictionary.database.AppDatabase 
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Same Context lookup as case 6. The DataStore is cached, so every holder of this
          // provider sees one instance.
          case 7: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          return (T) DataStoreModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Application scope. The IO dispatcher factory is called here and again in case 14, and
          // the two resulting scopes are separate objects.
          case 8: // kotlinx.coroutines.CoroutineScope 
          return (T) CoroutineScopesModule_ProvideApplicationScopeFactory.provideApplicationScope(DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher());

          // Apart from the Context lookups, this is the only case that passes a module instance:
          // the one build() stored or created by default.
          case 9: // com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService 
          return (T) AuthNetworkMoudle_ProvideAuthApiServiceFactory.provideAuthApiService(singletonCImpl.authNetworkMoudle, singletonCImpl.provideRetrofitProvider.get());

          // Cached. AuthRepositoryImpl, PersonalDataSyncRepositoryImpl, DataSyncRepositoryImpl,
          // MainViewModel and LogoutUseCase share this one timestamp manager.
          case 10: // com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager 
          return (T) new SyncTimestampManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Same cached AuthRepositoryImpl as case 4, so both interceptors reference one
          // repository object.
          case 11: // com.beltezo.sx_dictionary.features.auth.data.remote.interceptor.UnauthorizedInterceptor 
          return (T) new UnauthorizedInterceptor(singletonCImpl.authRepositoryImplProvider.get());

          // No dependencies. It is cached, so Retrofit and StartOralEvaluationUseCase share one
          // Moshi.
          case 12: // com.squareup.moshi.Moshi 
          return (T) NetworkModule_ProvideMoshiFactory.provideMoshi();

          // The widest study binding. It takes the cached database and five DAOs, each fetched
          // fresh, plus the IO scope (id 14, not the application scope). It also takes the cached
          // WordProgressCalculator and a new StudentLearningStatsRepositoryImpl.
          case 13: // com.beltezo.sx_dictionary.features.study.data.repository.LearningPlanRepositoryImpl 
          return (T) new LearningPlanRepositoryImpl(singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.learningPlanDao(), singletonCImpl.wordLastStatusDao(), singletonCImpl.wordVersionDao(), singletonCImpl.statisticsDao(), singletonCImpl.unitWordDao(), singletonCImpl.provideIoCoroutineScopeProvider.get(), singletonCImpl.wordProgressCalculatorProvider.get(), singletonCImpl.studentLearningStatsRepositoryImpl());

          case 14: // kotlinx.coroutines.CoroutineScope 
          // IO scope built from the same dispatcher factory as case 8 but cached under its own
          // field.
          return (T) CoroutineScopesModule_ProvideIoCoroutineScopeFactory.provideIoCoroutineScope(DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher());

          // No inputs. It is cached, so UpdateWordProgressUseCase (view-model case 58) and
          // LearningPlanRepositoryImpl share it.
          case 15: // com.beltezo.sx_dictionary.features.study.domain.usecase.utility.WordProgressCalculator 
          return (T) new WordProgressCalculator();

          // Eight DAOs, each a fresh call against the cached database, plus the cached
          // AuthRepositoryImpl. Building it does not resolve Retrofit.
          case 16: // com.beltezo.sx_dictionary.features.study.data.repository.StudyRepositoryImpl 
          return (T) new StudyRepositoryImpl(singletonCImpl.educationStageDao(), singletonCImpl.versionStageDao(), singletonCImpl.gradeDao(), singletonCImpl.lessonDao(), singletonCImpl.unitWordDao(), singletonCImpl.vocabularyDao(), singletonCImpl.exampleDao(), singletonCImpl.wordVersionDao(), singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.statisticsDao(), singletonCImpl.wordLastStatusDao());

          // Gets a new stats repository from the unscoped helper. Because this use case is cached,
          // that repository is created once and kept.
          case 17: // com.beltezo.sx_dictionary.features.study.domain.usecase.stats.GetDailySummaryUseCase 
          return (T) new GetDailySummaryUseCase(singletonCImpl.studentLearningStatsRepositoryImpl(), singletonCImpl.authRepositoryImplProvider.get());

          // Built from the cached StudyRepositoryImpl. It is handed to WordAudioManager only as a
          // provider, so its value is resolved whenever that manager calls get().
          case 18: // com.beltezo.sx_dictionary.features.study.domain.usecase.audio.GetWordAudioUrlUseCase 
          return (T) new GetWordAudioUrlUseCase(singletonCImpl.studyRepositoryImplProvider.get());

          // Gets the audio player twice, once resolved and once as its provider, and the URL use
          // case only as a provider. Both providers are DoubleCheck-wrapped, so a later get()
          // returns the same objects the rest of the graph holds.
          case 19: // com.beltezo.sx_dictionary.features.study.audio.WordAudioManager 
          return (T) new WordAudioManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAudioPlayerProvider.get(), singletonCImpl.getWordAudioUrlUseCaseProvider, singletonCImpl.getWordPartAudioUrlUseCaseProvider.get(), singletonCImpl.pronunciationRepositoryImplProvider.get(), singletonCImpl.provideAudioPlayerProvider);

          // Cached player built from the application Context. WordAudioManager is the only
          // consumer here.
          case 20: // com.beltezo.sx_dictionary.core.audio.AudioPlayer 
          return (T) AudioModule_ProvideAudioPlayerFactory.provideAudioPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Built from the cached PronunciationRepositoryImpl, so it and WordAudioManager share
          // one pronunciation repository.
          case 21: // com.beltezo.sx_dictionary.features.study.domain.usecase.audio.GetWordPartAudioUrlUseCase 
          return (T) new GetWordPartAudioUrlUseCase(singletonCImpl.pronunciationRepositoryImplProvider.get());

          // Wraps a fresh PronunciationDao. The repository itself is cached, so this case runs
          // once.
          case 22: // com.beltezo.sx_dictionary.features.study.data.repository.PronunciationRepositoryImpl 
          return (T) new PronunciationRepositoryImpl(singletonCImpl.pronunciationDao());

          // Cached, so PlayWordAudioUseCase and the unit word list and word learning view models
          // share one text-to-speech manager.
          case 23: // com.beltezo.sx_dictionary.features.study.data.tts.AndroidTextToSpeechManager 
          return (T) new AndroidTextToSpeechManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Only EntryViewModel (view-model case 9) reads it.
          case 24: // com.beltezo.sx_dictionary.core.utils.PrivacyManager 
          return (T) new PrivacyManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached through the unwrapped id-25 provider, which the DoubleCheck in
          // bindProductRepositoryProvider wraps, so in practice it runs once.
          case 25: // com.beltezo.sx_dictionary.features.product.data.repository.ProductRepositoryImpl 
          return (T) new ProductRepositoryImpl(singletonCImpl.provideProductApiServiceProvider.get());

          // Shares the single Retrofit with every other API service.
          case 26: // com.beltezo.sx_dictionary.features.product.data.remote.ProductApiService 
          return (T) ProductNetworkModuleDi_ProvideProductApiServiceFactory.provideProductApiService(singletonCImpl.provideRetrofitProvider.get());

          // Combines the personal sync API with local state: SyncTimestampManager,
          // AuthRepositoryImpl, the database and three fresh DAOs.
          case 27: // com.beltezo.sx_dictionary.features.sync_person.data.repository.PersonalDataSyncRepositoryImpl 
          return (T) new PersonalDataSyncRepositoryImpl(singletonCImpl.provideSyncPersonApiServiceProvider.get(), singletonCImpl.syncTimestampManagerProvider.get(), singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.studentLearningStatsDao(), singletonCImpl.learningPlanDao(), singletonCImpl.wordLastStatusDao());

          case 28: // com.beltezo.sx_dictionary.features.sync_person.data.remote.api.SyncPersonApiService 
          return (T) SyncPersonNetworkModule_ProvideSyncPersonApiServiceFactory.provideSyncPersonApiService(singletonCImpl.provideRetrofitProvider.get());

          // Mutex with no inputs; see provideSyncSessionMutexProvider for who shares it.
          case 29: // kotlinx.coroutines.sync.Mutex 
          return (T) ConcurrencyModule_ProvideSyncSessionMutexFactory.provideSyncSessionMutex();

          // Cached. DataSyncRepositoryImpl, DatabaseInitializer, MainViewModel and
          // ProfileSharedViewModel all hold this instance.
          case 30: // com.beltezo.sx_dictionary.core.prefs.AppPrefs 
          return (T) new AppPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Pulls ten DAOs, each a fresh call against the same cached database, plus the sync API,
          // timestamps and AppPrefs. DatabaseInitializer, MainViewModel and ProfileSharedViewModel
          // hold this one cached instance.
          case 31: // com.beltezo.sx_dictionary.features.sync.data.repository.DataSyncRepositoryImpl 
          return (T) new DataSyncRepositoryImpl(singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideSyncApiServiceProvider.get(), singletonCImpl.activityTypeDao(), singletonCImpl.educationStageDao(), singletonCImpl.wordVersionDao(), singletonCImpl.gradeDao(), singletonCImpl.lessonDao(), singletonCImpl.unitWordDao(), singletonCImpl.versionStageDao(), singletonCImpl.vocabularyDao(), singletonCImpl.exampleDao(), singletonCImpl.pronunciationDao(), singletonCImpl.syncTimestampManagerProvider.get(), singletonCImpl.appPrefsProvider.get());

          case 32: // com.beltezo.sx_dictionary.features.sync.data.remote.SyncApiService 
          return (T) SyncNetworkModule_ProvideSyncApiServiceFactory.provideSyncApiService(singletonCImpl.provideRetrofitProvider.get());

          // Two fresh DAOs; the result is cached only through bindUserLocalDataRepositoryProvider.
          case 33: // com.beltezo.sx_dictionary.features.user.data.repository.UserLocalDataRepositoryImpl 
          return (T) new UserLocalDataRepositoryImpl(singletonCImpl.userDao(), singletonCImpl.subUserDao());

          // Reached via the id-34 raw provider and cached by bindPaymentRepositoryProvider.
          case 34: // com.beltezo.sx_dictionary.features.product.data.repository.PaymentRepositoryImpl 
          return (T) new PaymentRepositoryImpl(singletonCImpl.providePaymentApiServiceProvider.get());

          case 35: // com.beltezo.sx_dictionary.features.product.data.remote.PaymentApiService 
          return (T) PaymentNetworkModule_ProvidePaymentApiServiceFactory.providePaymentApiService(singletonCImpl.provideRetrofitProvider.get());

          case 36: // com.beltezo.sx_dictionary.features.product.data.repository.OrderRepositoryImpl 
          // Reads the product-side OrderApiService (id 37), not the profile order API (id 45).
          return (T) new OrderRepositoryImpl(singletonCImpl.provideOrderApiServiceProvider.get());

          case 37: // com.beltezo.sx_dictionary.features.product.data.remote.OrderApiService 
          return (T) OrderNetworkModule_ProvideOrderApiServiceFactory.provideOrderApiService(singletonCImpl.provideRetrofitProvider.get());

          // Holds the cached SummarizeWordCycleUseCase. PlanStudyViewModel and
          // UnitFullStudyViewModel receive this cached instance.
          case 38: // com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.CheckCycleSuccessUseCase 
          return (T) new CheckCycleSuccessUseCase(singletonCImpl.summarizeWordCycleUseCaseProvider.get());

          // Mixes a fresh StudentLearningStatsRepositoryImpl with the cached CycleScoreCalculator.
          // Because this use case is cached, its stats repository is created once and kept.
          case 39: // com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.SummarizeWordCycleUseCase 
          return (T) new SummarizeWordCycleUseCase(singletonCImpl.studentLearningStatsRepositoryImpl(), singletonCImpl.cycleScoreCalculatorProvider.get());

          case 40: // com.beltezo.sx_dictionary.features.study.domain.usecase.utility.CycleScoreCalculator 
          return (T) new CycleScoreCalculator();

          case 41: // com.beltezo.sx_dictionary.features.product.data.repository.CourseRepositoryImpl 
          // Cached through bindCourseRepositoryProvider. GetCourseSyllabusUseCase and
          // CheckCourseAccessUseCase share it.
          return (T) new CourseRepositoryImpl(singletonCImpl.provideCourseApiServiceProvider.get());

          case 42: // com.beltezo.sx_dictionary.features.product.data.remote.CourseApiService 
          return (T) CourseNetworkModule_ProvideCourseApiServiceFactory.provideCourseApiService(singletonCImpl.provideRetrofitProvider.get());

          case 43: // com.beltezo.sx_dictionary.features.product.data.repository.LessonRepositoryImpl 
          // Cached through bindLessonRepositoryProvider, which is typed CourseLessonRepository.
          return (T) new LessonRepositoryImpl(singletonCImpl.provideLessonApiServiceProvider.get());

          case 44: // com.beltezo.sx_dictionary.features.product.data.remote.LessonApiService 
          return (T) LessonNetworkModule_ProvideLessonApiServiceFactory.provideLessonApiService(singletonCImpl.provideRetrofitProvider.get());

          // ProfileOrderApiService built through the profile module. It is separate from the
          // OrderApiService of case 37, though both come from the same Retrofit.
          case 45: // com.beltezo.sx_dictionary.features.profile.data.remote.ProfileOrderApiService 
          return (T) ProfileNetworkModule_ProvideOrderApiServiceFactory.provideOrderApiService(singletonCImpl.provideRetrofitProvider.get());

          // No input. It is shared by the two profile repositories that
          // profileOrderRepositoryImpl() and profileAllocationRepositoryImpl() build per call.
          case 46: // com.beltezo.sx_dictionary.core.common.AppCoroutineDispatchers 
          return (T) DispatchersModule_ProvideAppCoroutineDispatchersFactory.provideAppCoroutineDispatchers();

          case 47: // com.beltezo.sx_dictionary.features.profile.data.repository.impl.MembershipRepositoryImpl 
          // Cached. GetMembershipStatusUseCase and GetMembershipInfoUseCase both read this
          // instance.
          return (T) new MembershipRepositoryImpl(singletonCImpl.provideMembershipApiServiceProvider.get());

          case 48: // com.beltezo.sx_dictionary.features.profile.data.remote.MembershipApiService 
          return (T) ProfileNetworkModule_ProvideMembershipApiServiceFactory.provideMembershipApiService(singletonCImpl.provideRetrofitProvider.get());

          // Reads stats through StudyStatsProviderImpl (50), which is built from two fresh DAOs.
          case 49: // com.beltezo.sx_dictionary.features.profile.data.repository.impl.UserStatsRepositoryImpl 
          return (T) new UserStatsRepositoryImpl(singletonCImpl.studyStatsProviderImplProvider.get());

          case 50: // com.beltezo.sx_dictionary.library.commonSpi.StudyStatsProviderImpl 
          return (T) new StudyStatsProviderImpl(singletonCImpl.studentLearningStatsDao(), singletonCImpl.wordLastStatusDao());

          case 51: // com.beltezo.sx_dictionary.features.profile.data.remote.ProfileAllocationApiService 
          return (T) ProfileNetworkModule_ProvideProfileAllocationApiServiceFactory.provideProfileAllocationApiService(singletonCImpl.provideRetrofitProvider.get());

          // The database is passed as provideAppDatabaseProvider, unresolved, and the initializer
          // gets the one cached AppDatabase from it on each get(). Resolving
          // dataSyncRepositoryImplProvider here still builds the database, and the config and sync
          // APIs build Retrofit, so constructing the initializer brings up both.
          case 52: // com.beltezo.sx_dictionary.features.database_init.domain.DatabaseInitializer 
          return (T) new DatabaseInitializer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSyncSessionMutexProvider.get(), singletonCImpl.databaseDownloaderProvider.get(), singletonCImpl.appPrefsProvider.get(), singletonCImpl.provideAppDatabaseProvider, singletonCImpl.provideConfigApiServiceProvider.get(), singletonCImpl.dataSyncRepositoryImplProvider.get(), singletonCImpl.provideApplicationScopeProvider.get());

          case 53: // com.beltezo.sx_dictionary.features.database_init.data.downloader.DatabaseDownloader 
          // Uses the downloader client from id 54, not the interceptor client.
          return (T) new DatabaseDownloader(singletonCImpl.provideDownloaderOkHttpClientProvider.get());

          case 54: // okhttp3.OkHttpClient 
          // No inputs; cached under its own field, separate from id 3.
          return (T) NetworkModule_ProvideDownloaderOkHttpClientFactory.provideDownloaderOkHttpClient();

          case 55: // com.beltezo.sx_dictionary.features.database_init.data.remote.ConfigApiService 
          return (T) AppNetworkModule_ProvideConfigApiServiceFactory.provideConfigApiService(singletonCImpl.provideRetrofitProvider.get());

          case 56: // com.beltezo.sx_dictionary.features.study.data.repository.UnitsStudyRepositoryImpl 
          // Only a fresh LessonDao.
          return (T) new UnitsStudyRepositoryImpl(singletonCImpl.lessonDao());

          case 57: // com.beltezo.sx_dictionary.features.sync.data.repository.UpdateRepositoryImpl 
          // Reached via the id-57 raw provider and cached by bindUpdateRepositoryProvider.
          return (T) new UpdateRepositoryImpl(singletonCImpl.provideUpdateApiServiceProvider.get());

          case 58: // com.beltezo.sx_dictionary.features.sync.data.remote.UpdateApiService 
          return (T) SyncNetworkModule_ProvideUpdateApiServiceFactory.provideUpdateApiService(singletonCImpl.provideRetrofitProvider.get());

          case 59: // com.beltezo.sx_dictionary.features.study.data.repository.VocabularyRepositoryImpl 
          // Shares the cached PronunciationRepositoryImpl with GetWordPartAudioUrlUseCase and
          // WordAudioManager.
          return (T) new VocabularyRepositoryImpl(singletonCImpl.vocabularyDao(), singletonCImpl.pronunciationRepositoryImplProvider.get());

          case 60: // com.beltezo.sx_dictionary.features.study.domain.repository.TaiCredentialsRepositoryImpl 
          // Reached via the id-60 raw provider and cached by bindTaiCredentialsRepositoryProvider.
          return (T) new TaiCredentialsRepositoryImpl(singletonCImpl.provideStudyApiServiceProvider.get());

          case 61: // com.beltezo.sx_dictionary.features.study.data.remote.StudyApiService 
          // Only TaiCredentialsRepositoryImpl reads this API.
          return (T) NetworkModule_ProvideStudyApiServiceFactory.provideStudyApiService(singletonCImpl.provideRetrofitProvider.get());

          // Any id without a case ends here, and the id becomes the error message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for the activity-retained component. build() demands a SavedStateHandleHolder.
  private static final class ActivityRetainedCBuilder implements MyApplication3_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected here with NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MyApplication3_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Hilt component that lives across configuration changes of an activity. Its only binding is the
  // ActivityRetainedLifecycle, and it passes itself down to the activity and view-model builders.
  private static final class ActivityRetainedCImpl extends MyApplication3_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached per instance of this component, so each retained component has exactly one lifecycle
     * object.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call makes a new activity builder bound to this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Returns the same lifecycle object on every call for this component instance, because the
     * provider is DoubleCheck-wrapped.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-dispatch scheme as the singleton SwitchingProvider, but for this component, with a
     * single case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 is valid here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Requires a non-null Activity. The built component keeps only its parents, not the activity
  // itself.
  private static final class ActivityCBuilder implements MyApplication3_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyApplication3_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Per-activity component with no cached bindings of its own. It hands out the view-model
  // factory, the key map and the fragment and view builders.
  private static final class ActivityCImpl extends MyApplication3_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The body is empty, so MainActivity receives no field injection from this component.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Builds a new InternalFactoryFactory on each call. It combines the key map below with a fresh
     * ViewModelCBuilder, which Hilt's factory uses to build view-model components.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists which view-model classes Hilt may create through its factory: 36 entries, one per view
     * model, in alphabetical order by class name. The keys are class-name strings from the
     * LazyMapKey holders, and LazyClassKeyMap matches a requested Class by its name. The Boolean
     * values come from each KeyModule.provide().
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Adding a view model means adding an entry here and a matching provider entry in
      // getHiltViewModelMap(). ImmutableMap.Builder.build() throws IllegalArgumentException on a
      // duplicate key, and the expected size is only a sizing hint.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(36).put(ActivationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActivationViewModel_HiltModules.KeyModule.provide()).put(AddSubAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddSubAccountViewModel_HiltModules.KeyModule.provide()).put(AdjustPlanViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AdjustPlanViewModel_HiltModules.KeyModule.provide()).put(ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChangePasswordViewModel_HiltModules.KeyModule.provide()).put(DailyRecordsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DailyRecordsViewModel_HiltModules.KeyModule.provide()).put(DeleteAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeleteAccountViewModel_HiltModules.KeyModule.provide()).put(DrillViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DrillViewModel_HiltModules.KeyModule.provide()).put(EntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EntryViewModel_HiltModules.KeyModule.provide()).put(FullStudyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FullStudyViewModel_HiltModules.KeyModule.provide()).put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide()).put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginViewModel_HiltModules.KeyModule.provide()).put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide()).put(ManageSubAccountsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ManageSubAccountsViewModel_HiltModules.KeyModule.provide()).put(MembershipPurchaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MembershipPurchaseViewModel_HiltModules.KeyModule.provide()).put(MistakeBookViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MistakeBookViewModel_HiltModules.KeyModule.provide()).put(MyCoursesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyCoursesViewModel_HiltModules.KeyModule.provide()).put(PaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PaymentViewModel_HiltModules.KeyModule.provide()).put(PlanStudyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlanStudyViewModel_HiltModules.KeyModule.provide()).put(PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlayerViewModel_HiltModules.KeyModule.provide()).put(ProductDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProductDetailViewModel_HiltModules.KeyModule.provide()).put(ProductMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProductMainViewModel_HiltModules.KeyModule.provide()).put(ProfileOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileOrderViewModel_HiltModules.KeyModule.provide()).put(ProfileSharedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileSharedViewModel_HiltModules.KeyModule.provide()).put(RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RegisterViewModel_HiltModules.KeyModule.provide()).put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchViewModel_HiltModules.KeyModule.provide()).put(ServiceAllocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ServiceAllocationViewModel_HiltModules.KeyModule.provide()).put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide()).put(StudySessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StudySessionViewModel_HiltModules.KeyModule.provide()).put(StudyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StudyViewModel_HiltModules.KeyModule.provide()).put(SubjectCoursesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SubjectCoursesViewModel_HiltModules.KeyModule.provide()).put(UnitFullStudyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UnitFullStudyViewModel_HiltModules.KeyModule.provide()).put(UnitReviewSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UnitReviewSelectionViewModel_HiltModules.KeyModule.provide()).put(UnitWordListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UnitWordListViewModel_HiltModules.KeyModule.provide()).put(UpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UpdateViewModel_HiltModules.KeyModule.provide()).put(VocabularyTestViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VocabularyTestViewModel_HiltModules.KeyModule.provide()).put(WordLearningViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WordLearningViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Fresh builder on each call, sharing this activity's singleton and retained parents.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Passes this activity component down, so fragment components can delegate view-model lookups
     * to it.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * View components made here chain to the activity, not to any fragment.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  // Requires a non-null Fragment before build().
  private static final class FragmentCBuilder implements MyApplication3_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MyApplication3_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Holds its three parents and adds no bindings.
  private static final class FragmentCImpl extends MyApplication3_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so a fragment gets a new factory built from the same 36 keys.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component, so views inside the fragment get a component chained to it.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Requires a non-null View. It stores the view only until build(), and the built component does
  // not keep it.
  private static final class ViewWithFragmentCBuilder implements MyApplication3_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication3_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Leaf component under a fragment. It holds its four parents and provides nothing further.
  private static final class ViewWithFragmentCImpl extends MyApplication3_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Builder for views attached directly to an activity, with no fragment parent.
  private static final class ViewCBuilder implements MyApplication3_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication3_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Leaf component with no bindings. It only keeps references to its parents.
  private static final class ViewCImpl extends MyApplication3_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Needs both a SavedStateHandle and a ViewModelLifecycle before build().
  private static final class ViewModelCBuilder implements MyApplication3_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MyApplication3_HiltComponents.ViewModelC build() {
      // Each missing input triggers IllegalStateException naming its type, checked in this order.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Only the handle is stored on the component; the lifecycle reaches initialize() alone.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Component used to construct view models. Its view-model providers are unwrapped
  // SwitchingProviders, so each get() builds a new view model. Use-case providers wrapped in
  // DoubleCheck are cached per instance of this component. Helper methods below build a fresh use
  // case per call from singleton dependencies.
  private static final class ViewModelCImpl extends MyApplication3_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed as-is to the AdjustPlan, Drill, FullStudy, Payment, PlanStudy, ProductDetail, Study,
     * UnitFullStudy, UnitReviewSelection, UnitWordList and Search view models.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Cached for this component instance. Every ActivationViewModel built from it shares this use
     * case.
     */
    Provider<SubmitActivationCodeUseCase> provideSubmitActivationCodeUseCaseProvider;

    /**
     * Unwrapped, so each get() makes a new ActivationViewModel.
     */
    Provider<ActivationViewModel> activationViewModelProvider;

    Provider<AddSubAccountUseCase> provideAddSubAccountUseCaseProvider;

    Provider<AddSubAccountViewModel> addSubAccountViewModelProvider;

    Provider<AdjustPlanViewModel> adjustPlanViewModelProvider;

    Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    Provider<DailyRecordsViewModel> dailyRecordsViewModelProvider;

    Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    Provider<DrillViewModel> drillViewModelProvider;

    Provider<EntryViewModel> entryViewModelProvider;

    Provider<FullStudyViewModel> fullStudyViewModelProvider;

    Provider<HomeViewModel> homeViewModelProvider;

    Provider<LoginViewModel> loginViewModelProvider;

    /**
     * Cached per component. MainViewModel and ProfileSharedViewModel both read it, so when both
     * come from one component they share one LogoutUseCase.
     */
    Provider<LogoutUseCase> provideLogoutUseCaseProvider;

    Provider<MainViewModel> mainViewModelProvider;

    Provider<CheckCanAddSubAccountUseCase> provideCheckCanAddSubAccountUseCaseProvider;

    Provider<ManageSubAccountsViewModel> manageSubAccountsViewModelProvider;

    Provider<MembershipPurchaseViewModel> membershipPurchaseViewModelProvider;

    Provider<MistakeBookViewModel> mistakeBookViewModelProvider;

    Provider<MyCoursesViewModel> myCoursesViewModelProvider;

    Provider<PaymentViewModel> paymentViewModelProvider;

    /**
     * Cached per component. PlanStudy, UnitFullStudy and WordLearning view models built from one
     * component share it.
     */
    Provider<ToggleWordFavoriteUseCase> provideToggleWordFavoriteUseCaseProvider;

    Provider<PlanStudyViewModel> planStudyViewModelProvider;

    Provider<PlayerViewModel> playerViewModelProvider;

    Provider<ProductDetailViewModel> productDetailViewModelProvider;

    Provider<ProductMainViewModel> productMainViewModelProvider;

    Provider<ProfileOrderViewModel> profileOrderViewModelProvider;

    Provider<GetCombinedLoginStateUseCase> provideGetCombinedLoginStateUseCaseProvider;

    Provider<MaskPhoneNumberUseCase> provideMaskPhoneNumberUseCaseProvider;

    Provider<GetParentAccountDisplayInfoUseCase> provideGetParentAccountDisplayInfoUseCaseProvider;

    Provider<GetCurrentSubUserProfileUseCase> provideGetCurrentSubUserProfileUseCaseProvider;

    Provider<GetMembershipInfoUseCase> provideGetMembershipInfoUseCaseProvider;

    Provider<GetUserStatsUseCase> provideGetUserStatsUseCaseProvider;

    Provider<GetProfileActionsUseCase> provideGetProfileActionsUseCaseProvider;

    Provider<SelectSubAccountUseCase> provideSelectSubAccountUseCaseProvider;

    Provider<ProfileSharedViewModel> profileSharedViewModelProvider;

    Provider<RegisterViewModel> registerViewModelProvider;

    Provider<SearchViewModel> searchViewModelProvider;

    Provider<ServiceAllocationViewModel> serviceAllocationViewModelProvider;

    Provider<SplashViewModel> splashViewModelProvider;

    Provider<StudySessionViewModel> studySessionViewModelProvider;

    Provider<GetEducationStagesUseCase> provideGetEducationStagesUseCaseProvider;

    Provider<GetVersionsByStageUseCase> provideGetVersionsByStageUseCaseProvider;

    Provider<GetCoursesByVersionAndStageUseCase> provideGetCoursesByVersionAndStageUseCaseProvider;

    Provider<GetActiveStudyPlanUseCase> provideGetActiveStudyPlanUseCaseProvider;

    Provider<HandleCourseSelectionUseCase> provideHandleCourseSelectionUseCaseProvider;

    Provider<StudyViewModel> studyViewModelProvider;

    Provider<SubjectCoursesViewModel> subjectCoursesViewModelProvider;

    Provider<UnitFullStudyViewModel> unitFullStudyViewModelProvider;

    Provider<UnitReviewSelectionViewModel> unitReviewSelectionViewModelProvider;

    Provider<LoadCourseAndUnitsUseCase> provideLoadCourseAndUnitsUseCaseProvider;

    Provider<LoadUnitWordListUseCase> provideLoadUnitWordListUseCaseProvider;

    Provider<FilterAndSortWordsUseCase> provideFilterAndSortWordsUseCaseProvider;

    Provider<UnitWordListViewModel> unitWordListViewModelProvider;

    Provider<UpdateViewModel> updateViewModelProvider;

    Provider<VocabularyTestViewModel> vocabularyTestViewModelProvider;

    Provider<LoadWordDetailsUseCase> provideLoadWordDetailsUseCaseProvider;

    Provider<GeneratePracticeOptionsUseCase> provideGeneratePracticeOptionsUseCaseProvider;

    Provider<UpdateWordProgressUseCase> provideUpdateWordProgressUseCaseProvider;

    Provider<WordLearningViewModel> wordLearningViewModelProvider;

    /**
     * Stores the handle, then fills all providers in three passes. Nothing is built until a
     * provider from getHiltViewModelMap() is asked for its view model.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * New on each call. It combines a fresh stats repository with the cached study and auth
     * repositories.
     */
    GetDailyRecordsUseCase getDailyRecordsUseCase() {
      return new GetDailyRecordsUseCase(singletonCImpl.studentLearningStatsRepositoryImpl(), singletonCImpl.studyRepositoryImplProvider.get(), singletonCImpl.authRepositoryImplProvider.get());
    }

    /**
     * Fresh per call over the cached StudyRepositoryImpl. Most study view models below call it
     * once each.
     */
    LoadWordsByIdsUseCase loadWordsByIdsUseCase() {
      return new LoadWordsByIdsUseCase(singletonCImpl.studyRepositoryImplProvider.get());
    }

    /**
     * Fresh wrapper around three singletons. Two view models get different PlayWordAudioUseCase
     * objects that drive the same WordAudioManager and text-to-speech manager.
     */
    PlayWordAudioUseCase playWordAudioUseCase() {
      return new PlayWordAudioUseCase(singletonCImpl.getWordAudioUrlUseCaseProvider.get(), singletonCImpl.wordAudioManagerProvider.get(), singletonCImpl.androidTextToSpeechManagerProvider.get());
    }

    /**
     * Each call also builds a new PlayWordAudioUseCase through playWordAudioUseCase().
     */
    PlayWordFromListUseCase playWordFromListUseCase() {
      return new PlayWordFromListUseCase(playWordAudioUseCase());
    }

    /**
     * Like the other product use cases, new per call over the one cached ProductRepository.
     * HomeViewModel and SubjectCoursesViewModel each get their own.
     */
    GetPaginatedProductsUseCase getPaginatedProductsUseCase() {
      return new GetPaginatedProductsUseCase(singletonCImpl.bindProductRepositoryProvider.get());
    }

    /**
     * New per call. LoginViewModel, MainViewModel, ManageSubAccountsViewModel and UpdateViewModel
     * each get their own, all over the cached PersonalDataSyncRepository.
     */
    ExecuteFullSyncUseCase executeFullSyncUseCase() {
      return new ExecuteFullSyncUseCase(singletonCImpl.bindPersonalDataSyncRepositoryProvider.get());
    }

    GetDisplayableMembershipProductsUseCase getDisplayableMembershipProductsUseCase(
        ) {
      return new GetDisplayableMembershipProductsUseCase(singletonCImpl.bindProductRepositoryProvider.get());
    }

    /**
     * Fresh per call. MembershipPurchaseViewModel calls it directly, and
     * executeWithMembershipCheckUseCase() calls it again for its own copy.
     */
    GetUserLoginStatusUseCase getUserLoginStatusUseCase() {
      return new GetUserLoginStatusUseCase(singletonCImpl.authRepositoryImplProvider.get());
    }

    RequestSmsCodeForPurchaseUseCase requestSmsCodeForPurchaseUseCase() {
      return new RequestSmsCodeForPurchaseUseCase(singletonCImpl.bindProductRepositoryProvider.get());
    }

    /**
     * Combines the cached learning plan, study and auth repositories.
     */
    GetMistakeWordsUseCase getMistakeWordsUseCase() {
      return new GetMistakeWordsUseCase(singletonCImpl.learningPlanRepositoryImplProvider.get(), singletonCImpl.studyRepositoryImplProvider.get(), singletonCImpl.authRepositoryImplProvider.get());
    }

    GetMyCoursesUseCase getMyCoursesUseCase() {
      return new GetMyCoursesUseCase(singletonCImpl.bindProductRepositoryProvider.get());
    }

    GetProductInfoForPaymentUseCase getProductInfoForPaymentUseCase() {
      return new GetProductInfoForPaymentUseCase(singletonCImpl.bindProductRepositoryProvider.get());
    }

    /**
     * Called directly by PaymentViewModel and ProfileOrderViewModel, and once more inside
     * prepareAndInitiatePaymentUseCase(). Each call produces a separate object.
     */
    InitiatePaymentUseCase initiatePaymentUseCase() {
      return new InitiatePaymentUseCase(singletonCImpl.bindPaymentRepositoryProvider.get());
    }

    PrepareAppOrderUseCase prepareAppOrderUseCase() {
      return new PrepareAppOrderUseCase(singletonCImpl.bindOrderRepositoryProvider.get());
    }

    /**
     * Example: building PaymentViewModel (case 20) calls initiatePaymentUseCase() twice, once for
     * its own argument and once here. That gives two InitiatePaymentUseCase objects over the same
     * cached PaymentRepository.
     */
    PrepareAndInitiatePaymentUseCase prepareAndInitiatePaymentUseCase() {
      return new PrepareAndInitiatePaymentUseCase(singletonCImpl.bindOrderRepositoryProvider.get(), singletonCImpl.bindPaymentRepositoryProvider.get(), initiatePaymentUseCase());
    }

    GetProductDetailsUseCase getProductDetailsUseCase() {
      return new GetProductDetailsUseCase(singletonCImpl.bindProductRepositoryProvider.get());
    }

    GetCourseSyllabusUseCase getCourseSyllabusUseCase() {
      return new GetCourseSyllabusUseCase(singletonCImpl.bindCourseRepositoryProvider.get());
    }

    /**
     * Reads bindLessonRepositoryProvider, typed CourseLessonRepository.
     */
    GetLessonPlayInfoUseCase getLessonPlayInfoUseCase() {
      return new GetLessonPlayInfoUseCase(singletonCImpl.bindLessonRepositoryProvider.get());
    }

    /**
     * Needs the cached auth repository as well as the course repository.
     */
    CheckCourseAccessUseCase checkCourseAccessUseCase() {
      return new CheckCourseAccessUseCase(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.bindCourseRepositoryProvider.get());
    }

    GetProductReviewsUseCase getProductReviewsUseCase() {
      return new GetProductReviewsUseCase(singletonCImpl.bindProductRepositoryProvider.get());
    }

    SubmitReviewUseCase submitReviewUseCase() {
      return new SubmitReviewUseCase(singletonCImpl.bindProductRepositoryProvider.get());
    }

    GetProductTabsUseCase getProductTabsUseCase() {
      return new GetProductTabsUseCase(singletonCImpl.bindProductRepositoryProvider.get());
    }

    /**
     * Builds a new ProfileOrderRepositoryImpl through the singleton helper on each call.
     */
    GetMyProfileOrdersUseCase getMyProfileOrdersUseCase() {
      return new GetMyProfileOrdersUseCase(singletonCImpl.profileOrderRepositoryImpl());
    }

    DeleteMyProfilePendingOrderUseCase deleteMyProfilePendingOrderUseCase() {
      return new DeleteMyProfilePendingOrderUseCase(singletonCImpl.profileOrderRepositoryImpl());
    }

    /**
     * Both allocation use cases call profileAllocationRepositoryImpl(). ServiceAllocationViewModel
     * therefore holds two repository objects sharing one API service and one set of dispatchers.
     */
    GetMyAllocationsUseCase getMyAllocationsUseCase() {
      return new GetMyAllocationsUseCase(singletonCImpl.profileAllocationRepositoryImpl());
    }

    AssignServiceToSubUserUseCase assignServiceToSubUserUseCase() {
      return new AssignServiceToSubUserUseCase(singletonCImpl.profileAllocationRepositoryImpl());
    }

    /**
     * Local sub-users are read through the cached auth repository.
     */
    GetLocalSubUsersUseCase getLocalSubUsersUseCase() {
      return new GetLocalSubUsersUseCase(singletonCImpl.authRepositoryImplProvider.get());
    }

    /**
     * Fresh per call over the cached learning plan repository; only StudyViewModel uses it.
     */
    SetActivePlanUseCase setActivePlanUseCase() {
      return new SetActivePlanUseCase(singletonCImpl.learningPlanRepositoryImplProvider.get());
    }

    /**
     * Combines auth state with the cached MembershipRepositoryImpl, the same one
     * GetMembershipInfoUseCase uses.
     */
    GetMembershipStatusUseCase getMembershipStatusUseCase() {
      return new GetMembershipStatusUseCase(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.membershipRepositoryImplProvider.get());
    }

    /**
     * Builds its two inner use cases fresh, so StudyViewModel gets its own login-status and
     * membership-status objects.
     */
    ExecuteWithMembershipCheckUseCase executeWithMembershipCheckUseCase() {
      return new ExecuteWithMembershipCheckUseCase(getUserLoginStatusUseCase(), getMembershipStatusUseCase());
    }

    /**
     * Uses the application Context and the singleton Moshi. It is not cached, and only
     * WordLearningViewModel calls it.
     */
    StartOralEvaluationUseCase startOralEvaluationUseCase() {
      return new StartOralEvaluationUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMoshiProvider.get());
    }

    /**
     * First pass, ids 0 to 24. Use cases a view model needs are assigned with DoubleCheck; view
     * models are not.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.provideSubmitActivationCodeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SubmitActivationCodeUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1));
      // Id 0 reads the id-1 provider only at get() time, so the use-case field above could just as
      // well be assigned after it.
      this.activationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.provideAddSubAccountUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AddSubAccountUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
      this.addSubAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.adjustPlanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.dailyRecordsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.deleteAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.drillViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.entryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.fullStudyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      // Cached per component; see the field declaration for its two readers.
      this.provideLogoutUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LogoutUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14));
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.provideCheckCanAddSubAccountUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CheckCanAddSubAccountUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16));
      this.manageSubAccountsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.membershipPurchaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.mistakeBookViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.myCoursesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.provideToggleWordFavoriteUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ToggleWordFavoriteUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22));
      this.planStudyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.playerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.productDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Second pass, ids 25 to 45 and 50. The eight cached use cases for ProfileSharedViewModel (28
     * to 35) are assigned here.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.productMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.profileOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.provideGetCombinedLoginStateUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCombinedLoginStateUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28));
      this.provideMaskPhoneNumberUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<MaskPhoneNumberUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30));
      this.provideGetParentAccountDisplayInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetParentAccountDisplayInfoUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29));
      this.provideGetCurrentSubUserProfileUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCurrentSubUserProfileUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31));
      this.provideGetMembershipInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetMembershipInfoUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32));
      this.provideGetUserStatsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetUserStatsUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33));
      this.provideGetProfileActionsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetProfileActionsUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34));
      this.provideSelectSubAccountUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SelectSubAccountUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35));
      this.profileSharedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.serviceAllocationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.studySessionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.provideGetEducationStagesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetEducationStagesUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41));
      this.provideGetVersionsByStageUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetVersionsByStageUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42));
      this.provideGetCoursesByVersionAndStageUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCoursesByVersionAndStageUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43));
      this.provideGetActiveStudyPlanUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetActiveStudyPlanUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44));
      this.provideHandleCourseSelectionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<HandleCourseSelectionUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45));
      this.studyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.subjectCoursesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.unitFullStudyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.unitReviewSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.provideLoadCourseAndUnitsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LoadCourseAndUnitsUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50));
    }

    /**
     * Third pass, ids 49 and 51 to 59: word list, update, vocabulary test, word learning and
     * search.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.provideLoadUnitWordListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LoadUnitWordListUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51));
      this.provideFilterAndSortWordsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FilterAndSortWordsUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52));
      this.unitWordListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.updateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.vocabularyTestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.provideLoadWordDetailsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LoadWordDetailsUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56));
      this.provideGeneratePracticeOptionsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GeneratePracticeOptionsUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57));
      this.provideUpdateWordProgressUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateWordProgressUseCase>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58));
      this.wordLearningViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
    }

    /**
     * Built anew on each call, with the same 36 class-name keys as getViewModelKeys(). Each value
     * is the raw provider for one view model cast to Provider<ViewModel>, and calling get() on it
     * constructs a new instance.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(36).put(ActivationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) activationViewModelProvider)).put(AddSubAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addSubAccountViewModelProvider)).put(AdjustPlanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) adjustPlanViewModelProvider)).put(ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) changePasswordViewModelProvider)).put(DailyRecordsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dailyRecordsViewModelProvider)).put(DeleteAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deleteAccountViewModelProvider)).put(DrillViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) drillViewModelProvider)).put(EntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) entryViewModelProvider)).put(FullStudyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fullStudyViewModelProvider)).put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) homeViewModelProvider)).put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginViewModelProvider)).put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainViewModelProvider)).put(ManageSubAccountsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) manageSubAccountsViewModelProvider)).put(MembershipPurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) membershipPurchaseViewModelProvider)).put(MistakeBookViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mistakeBookViewModelProvider)).put(MyCoursesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) myCoursesViewModelProvider)).put(PaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) paymentViewModelProvider)).put(PlanStudyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) planStudyViewModelProvider)).put(PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) playerViewModelProvider)).put(ProductDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) productDetailViewModelProvider)).put(ProductMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) productMainViewModelProvider)).put(ProfileOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileOrderViewModelProvider)).put(ProfileSharedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileSharedViewModelProvider)).put(RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) registerViewModelProvider)).put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchViewModelProvider)).put(ServiceAllocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) serviceAllocationViewModelProvider)).put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) splashViewModelProvider)).put(StudySessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) studySessionViewModelProvider)).put(StudyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) studyViewModelProvider)).put(SubjectCoursesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) subjectCoursesViewModelProvider)).put(UnitFullStudyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) unitFullStudyViewModelProvider)).put(UnitReviewSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) unitReviewSelectionViewModelProvider)).put(UnitWordListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) unitWordListViewModelProvider)).put(UpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) updateViewModelProvider)).put(VocabularyTestViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) vocabularyTestViewModelProvider)).put(WordLearningViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) wordLearningViewModelProvider)).build());
    }

    /**
     * Empty: no view model here is created through assisted injection.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Dispatches view-model-scope ids 0 to 59. It reaches singletons through singletonCImpl, and
     * the per-component use cases and SavedStateHandle through viewModelCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Must match one of the cases below, or get() throws AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each case builds a new object; only the DoubleCheck-wrapped use-case providers reuse
        // results.
        switch (id) {
          // The activation use case comes from this component's cached provider.
          case 0: // com.beltezo.sx_dictionary.profile.ui.activation.ActivationViewModel 
          return (T) new ActivationViewModel(viewModelCImpl.provideSubmitActivationCodeUseCaseProvider.get());

          case 1: // com.beltezo.sx_dictionary.features.profile.domain.usecase.SubmitActivationCodeUseCase 
          // Built from the cached profile and auth repositories. Resolving the profile repository
          // builds Retrofit if it does not exist yet.
          return (T) ProfileUseCaseModule_ProvideSubmitActivationCodeUseCaseFactory.provideSubmitActivationCodeUseCase(singletonCImpl.userProfileRepositoryImplProvider.get(), singletonCImpl.authRepositoryImplProvider.get());

          case 2: // com.beltezo.sx_dictionary.features.profile.ui.subAccount.AddSubAccountViewModel 
          return (T) new AddSubAccountViewModel(viewModelCImpl.provideAddSubAccountUseCaseProvider.get());

          case 3: // com.beltezo.sx_dictionary.features.profile.domain.usecase.AddSubAccountUseCase 
          // Resolves the auth API now, which needs Retrofit and so the whole auth chain.
          return (T) ProfileUseCaseModule_ProvideAddSubAccountUseCaseFactory.provideAddSubAccountUseCase(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.provideAuthApiServiceProvider.get());

          case 4: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan.AdjustPlanViewModel 
          // Uses repositories, the auth API, the application Context and the handle directly, with
          // no use-case wrappers.
          return (T) new AdjustPlanViewModel(singletonCImpl.learningPlanRepositoryImplProvider.get(), singletonCImpl.studyRepositoryImplProvider.get(), singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.provideAuthApiServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 5: // com.beltezo.sx_dictionary.features.profile.ui.password.ChangePasswordViewModel 
          return (T) new ChangePasswordViewModel(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.provideAuthApiServiceProvider.get());

          case 6: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsViewModel 
          // Mixes a fresh GetDailyRecordsUseCase with the singleton GetDailySummaryUseCase.
          return (T) new DailyRecordsViewModel(viewModelCImpl.getDailyRecordsUseCase(), singletonCImpl.getDailySummaryUseCaseProvider.get());

          case 7: // com.beltezo.sx_dictionary.features.profile.ui.delete_account.DeleteAccountViewModel 
          // Needs both the profile and auth APIs, so Retrofit must be built.
          return (T) new DeleteAccountViewModel(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.provideProfileApiServiceProvider.get(), singletonCImpl.provideAuthApiServiceProvider.get());

          case 8: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel 
          // Three fresh helpers (word loading, playback and stats) plus the cached auth repository
          // and the handle.
          return (T) new DrillViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.loadWordsByIdsUseCase(), singletonCImpl.authRepositoryImplProvider.get(), viewModelCImpl.playWordFromListUseCase(), singletonCImpl.studentLearningStatsRepositoryImpl());

          case 9: // com.beltezo.sx_dictionary.features.entry.ui.EntryViewModel 
          // Its only input is the singleton PrivacyManager.
          return (T) new EntryViewModel(singletonCImpl.privacyManagerProvider.get());

          case 10: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.FullStudyViewModel 
          // Same playback and word-loading helpers as DrillViewModel, but without a stats
          // repository.
          return (T) new FullStudyViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.playWordFromListUseCase(), viewModelCImpl.loadWordsByIdsUseCase(), singletonCImpl.authRepositoryImplProvider.get());

          case 11: // com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.getPaginatedProductsUseCase());

          case 12: // com.beltezo.sx_dictionary.features.auth.ui.LoginViewModel 
          // Gets its own fresh ExecuteFullSyncUseCase.
          return (T) new LoginViewModel(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.provideAuthApiServiceProvider.get(), viewModelCImpl.executeFullSyncUseCase());

          case 13: // com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel 
          // Takes the shared sync Mutex, AppPrefs, SyncTimestampManager, DataSyncRepositoryImpl,
          // the auth repository and profile API, and the local user repository. It also gets two
          // fresh DAOs, a fresh full-sync use case and the cached LogoutUseCase.
          return (T) new MainViewModel(singletonCImpl.provideSyncSessionMutexProvider.get(), singletonCImpl.appPrefsProvider.get(), singletonCImpl.syncTimestampManagerProvider.get(), singletonCImpl.dataSyncRepositoryImplProvider.get(), singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.provideProfileApiServiceProvider.get(), singletonCImpl.bindUserLocalDataRepositoryProvider.get(), singletonCImpl.userDao(), singletonCImpl.subUserDao(), viewModelCImpl.executeFullSyncUseCase(), viewModelCImpl.provideLogoutUseCaseProvider.get());

          case 14: // com.beltezo.sx_dictionary.features.profile.domain.usecase.LogoutUseCase 
          // Cached for this component. It combines the auth repository, personal sync repository
          // and timestamps.
          return (T) ProfileUseCaseModule_ProvideLogoutUseCaseFactory.provideLogoutUseCase(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.bindPersonalDataSyncRepositoryProvider.get(), singletonCImpl.syncTimestampManagerProvider.get());

          case 15: // com.beltezo.sx_dictionary.features.profile.ui.subAccount.ManageSubAccountsViewModel 
          // Gets the cached CheckCanAddSubAccountUseCase and a fresh full-sync use case.
          return (T) new ManageSubAccountsViewModel(singletonCImpl.authRepositoryImplProvider.get(), viewModelCImpl.provideCheckCanAddSubAccountUseCaseProvider.get(), singletonCImpl.provideAuthApiServiceProvider.get(), viewModelCImpl.executeFullSyncUseCase());

          case 16: // com.beltezo.sx_dictionary.features.profile.domain.usecase.CheckCanAddSubAccountUseCase 
          return (T) ProfileUseCaseModule_ProvideCheckCanAddSubAccountUseCaseFactory.provideCheckCanAddSubAccountUseCase(singletonCImpl.authRepositoryImplProvider.get());

          case 17: // com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.MembershipPurchaseViewModel 
          // Three fresh use cases plus the cached auth repository.
          return (T) new MembershipPurchaseViewModel(viewModelCImpl.getDisplayableMembershipProductsUseCase(), viewModelCImpl.getUserLoginStatusUseCase(), viewModelCImpl.requestSmsCodeForPurchaseUseCase(), singletonCImpl.authRepositoryImplProvider.get());

          case 18: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook.MistakeBookViewModel 
          return (T) new MistakeBookViewModel(viewModelCImpl.getMistakeWordsUseCase());

          case 19: // com.beltezo.sx_dictionary.features.profile.ui.myCourse.MyCoursesViewModel 
          return (T) new MyCoursesViewModel(viewModelCImpl.getMyCoursesUseCase(), singletonCImpl.authRepositoryImplProvider.get());

          case 20: // com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.PaymentViewModel 
          // Four use cases, two of which each contain their own InitiatePaymentUseCase; see
          // prepareAndInitiatePaymentUseCase().
          return (T) new PaymentViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getProductInfoForPaymentUseCase(), viewModelCImpl.initiatePaymentUseCase(), viewModelCImpl.prepareAppOrderUseCase(), viewModelCImpl.prepareAndInitiatePaymentUseCase());

          case 21: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study.PlanStudyViewModel 
          // Shares the singleton CheckCycleSuccessUseCase and learning plan repository with
          // UnitFullStudyViewModel, which takes the same argument list.
          return (T) new PlanStudyViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.authRepositoryImplProvider.get(), viewModelCImpl.loadWordsByIdsUseCase(), viewModelCImpl.playWordFromListUseCase(), singletonCImpl.checkCycleSuccessUseCaseProvider.get(), viewModelCImpl.provideToggleWordFavoriteUseCaseProvider.get(), singletonCImpl.learningPlanRepositoryImplProvider.get());

          case 22: // com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.ToggleWordFavoriteUseCase 
          return (T) StudyUseCaseModule_ProvideToggleWordFavoriteUseCaseFactory.provideToggleWordFavoriteUseCase(singletonCImpl.learningPlanRepositoryImplProvider.get());

          case 23: // com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel 
          // Its only input is the auth API.
          return (T) new PlayerViewModel(singletonCImpl.provideAuthApiServiceProvider.get());

          case 24: // com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailViewModel 
          // Seven use cases and services, all fresh except the auth repository and auth API, plus
          // the handle.
          return (T) new ProductDetailViewModel(viewModelCImpl.getProductDetailsUseCase(), viewModelCImpl.getCourseSyllabusUseCase(), viewModelCImpl.getLessonPlayInfoUseCase(), viewModelCImpl.checkCourseAccessUseCase(), singletonCImpl.authRepositoryImplProvider.get(), viewModelCImpl.getProductReviewsUseCase(), viewModelCImpl.submitReviewUseCase(), singletonCImpl.provideAuthApiServiceProvider.get(), viewModelCImpl.savedStateHandle);

          case 25: // com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductMainViewModel 
          return (T) new ProductMainViewModel(viewModelCImpl.getProductTabsUseCase());

          case 26: // com.beltezo.sx_dictionary.features.profile.ui.order.ProfileOrderViewModel 
          // The two order use cases each hold their own ProfileOrderRepositoryImpl.
          return (T) new ProfileOrderViewModel(viewModelCImpl.getMyProfileOrdersUseCase(), viewModelCImpl.deleteMyProfilePendingOrderUseCase(), viewModelCImpl.initiatePaymentUseCase());

          case 27: // com.beltezo.sx_dictionary.features.profile.ui.ProfileSharedViewModel 
          // Eleven arguments: three singletons and eight use cases cached by this component.
          return (T) new ProfileSharedViewModel(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.appPrefsProvider.get(), singletonCImpl.dataSyncRepositoryImplProvider.get(), viewModelCImpl.provideGetCombinedLoginStateUseCaseProvider.get(), viewModelCImpl.provideGetParentAccountDisplayInfoUseCaseProvider.get(), viewModelCImpl.provideGetCurrentSubUserProfileUseCaseProvider.get(), viewModelCImpl.provideGetMembershipInfoUseCaseProvider.get(), viewModelCImpl.provideGetUserStatsUseCaseProvider.get(), viewModelCImpl.provideLogoutUseCaseProvider.get(), viewModelCImpl.provideGetProfileActionsUseCaseProvider.get(), viewModelCImpl.provideSelectSubAccountUseCaseProvider.get());

          case 28: // com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCombinedLoginStateUseCase 
          return (T) ProfileUseCaseModule_ProvideGetCombinedLoginStateUseCaseFactory.provideGetCombinedLoginStateUseCase(singletonCImpl.authRepositoryImplProvider.get());

          case 29: // com.beltezo.sx_dictionary.features.profile.domain.usecase.GetParentAccountDisplayInfoUseCase 
          // Reads the cached MaskPhoneNumberUseCase (id 30) of this component.
          return (T) ProfileUseCaseModule_ProvideGetParentAccountDisplayInfoUseCaseFactory.provideGetParentAccountDisplayInfoUseCase(singletonCImpl.authRepositoryImplProvider.get(), viewModelCImpl.provideMaskPhoneNumberUseCaseProvider.get());

          case 30: // com.beltezo.sx_dictionary.features.profile.domain.usecase.MaskPhoneNumberUseCase 
          // No inputs.
          return (T) ProfileUseCaseModule_ProvideMaskPhoneNumberUseCaseFactory.provideMaskPhoneNumberUseCase();

          case 31: // com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCurrentSubUserProfileUseCase 
          return (T) ProfileUseCaseModule_ProvideGetCurrentSubUserProfileUseCaseFactory.provideGetCurrentSubUserProfileUseCase(singletonCImpl.authRepositoryImplProvider.get());

          case 32: // com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMembershipInfoUseCase 
          return (T) ProfileUseCaseModule_ProvideGetMembershipInfoUseCaseFactory.provideGetMembershipInfoUseCase(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.membershipRepositoryImplProvider.get());

          case 33: // com.beltezo.sx_dictionary.features.profile.domain.usecase.GetUserStatsUseCase 
          // Reads the cached UserStatsRepositoryImpl, itself built over StudyStatsProviderImpl.
          return (T) ProfileUseCaseModule_ProvideGetUserStatsUseCaseFactory.provideGetUserStatsUseCase(singletonCImpl.userStatsRepositoryImplProvider.get());

          case 34: // com.beltezo.sx_dictionary.features.profile.domain.usecase.GetProfileActionsUseCase 
          // No inputs.
          return (T) ProfileUseCaseModule_ProvideGetProfileActionsUseCaseFactory.provideGetProfileActionsUseCase();

          case 35: // com.beltezo.sx_dictionary.features.profile.domain.usecase.SelectSubAccountUseCase 
          return (T) ProfileUseCaseModule_ProvideSelectSubAccountUseCaseFactory.provideSelectSubAccountUseCase(singletonCImpl.authRepositoryImplProvider.get());

          case 36: // com.beltezo.sx_dictionary.features.auth.ui.RegisterViewModel 
          return (T) new RegisterViewModel(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.provideAuthApiServiceProvider.get());

          case 37: // com.beltezo.sx_dictionary.features.profile.ui.service.ServiceAllocationViewModel 
          return (T) new ServiceAllocationViewModel(viewModelCImpl.getMyAllocationsUseCase(), viewModelCImpl.assignServiceToSubUserUseCase(), viewModelCImpl.getLocalSubUsersUseCase());

          case 38: // com.beltezo.sx_dictionary.features.database_init.presentation.SplashViewModel 
          // Resolving the initializer builds its downloader, data sync repository and config API.
          // Through them it also builds the database and Retrofit if they do not exist yet.
          return (T) new SplashViewModel(singletonCImpl.databaseInitializerProvider.get());

          case 39: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared.StudySessionViewModel 
          // No dependencies, so each get() gives a new, independent instance.
          return (T) new StudySessionViewModel();

          case 40: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel 
          // Ten arguments: five cached study use cases from this component, a fresh
          // SetActivePlanUseCase and membership-check chain, the auth and learning plan
          // singletons, and the handle.
          return (T) new StudyViewModel(viewModelCImpl.provideGetEducationStagesUseCaseProvider.get(), viewModelCImpl.provideGetVersionsByStageUseCaseProvider.get(), viewModelCImpl.setActivePlanUseCase(), viewModelCImpl.provideGetCoursesByVersionAndStageUseCaseProvider.get(), viewModelCImpl.provideGetActiveStudyPlanUseCaseProvider.get(), viewModelCImpl.provideHandleCourseSelectionUseCaseProvider.get(), singletonCImpl.authRepositoryImplProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.learningPlanRepositoryImplProvider.get(), viewModelCImpl.executeWithMembershipCheckUseCase());

          case 41: // com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetEducationStagesUseCase 
          return (T) StudyUseCaseModule_ProvideGetEducationStagesUseCaseFactory.provideGetEducationStagesUseCase(singletonCImpl.studyRepositoryImplProvider.get());

          case 42: // com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetVersionsByStageUseCase 
          return (T) StudyUseCaseModule_ProvideGetVersionsByStageUseCaseFactory.provideGetVersionsByStageUseCase(singletonCImpl.studyRepositoryImplProvider.get());

          case 43: // com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetCoursesByVersionAndStageUseCase 
          return (T) StudyUseCaseModule_ProvideGetCoursesByVersionAndStageUseCaseFactory.provideGetCoursesByVersionAndStageUseCase(singletonCImpl.studyRepositoryImplProvider.get());

          case 44: // com.beltezo.sx_dictionary.features.study.domain.usecase.plan.GetActiveStudyPlanUseCase 
          return (T) StudyUseCaseModule_ProvideGetActiveStudyPlanUseCaseFactory.provideGetActiveStudyPlanUseCase(singletonCImpl.learningPlanRepositoryImplProvider.get());

          case 45: // com.beltezo.sx_dictionary.features.study.domain.usecase.plan.HandleCourseSelectionUseCase 
          return (T) StudyUseCaseModule_ProvideHandleCourseSelectionUseCaseFactory.provideHandleCourseSelectionUseCase(singletonCImpl.learningPlanRepositoryImplProvider.get());

          case 46: // com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.SubjectCoursesViewModel 
          // Same use case type as HomeViewModel, but each view model gets its own fresh instance.
          return (T) new SubjectCoursesViewModel(viewModelCImpl.getPaginatedProductsUseCase());

          case 47: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.UnitFullStudyViewModel 
          return (T) new UnitFullStudyViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.authRepositoryImplProvider.get(), viewModelCImpl.loadWordsByIdsUseCase(), viewModelCImpl.playWordFromListUseCase(), singletonCImpl.checkCycleSuccessUseCaseProvider.get(), viewModelCImpl.provideToggleWordFavoriteUseCaseProvider.get(), singletonCImpl.learningPlanRepositoryImplProvider.get());

          case 48: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select.UnitReviewSelectionViewModel 
          // Uses the study and learning plan repositories directly, plus the Context and handle.
          return (T) new UnitReviewSelectionViewModel(singletonCImpl.studyRepositoryImplProvider.get(), singletonCImpl.learningPlanRepositoryImplProvider.get(), viewModelCImpl.loadWordsByIdsUseCase(), singletonCImpl.authRepositoryImplProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 49: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.units.UnitWordListViewModel 
          // Three cached content use cases plus text-to-speech, auth, WordAudioManager, the
          // Context and the handle.
          return (T) new UnitWordListViewModel(viewModelCImpl.provideLoadCourseAndUnitsUseCaseProvider.get(), viewModelCImpl.provideLoadUnitWordListUseCaseProvider.get(), viewModelCImpl.provideFilterAndSortWordsUseCaseProvider.get(), singletonCImpl.androidTextToSpeechManagerProvider.get(), singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.wordAudioManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 50: // com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadCourseAndUnitsUseCase 
          // Built from the cached units study and study repositories.
          return (T) StudyUseCaseModule_ProvideLoadCourseAndUnitsUseCaseFactory.provideLoadCourseAndUnitsUseCase(singletonCImpl.unitsStudyRepositoryImplProvider.get(), singletonCImpl.studyRepositoryImplProvider.get());

          case 51: // com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadUnitWordListUseCase 
          return (T) StudyUseCaseModule_ProvideLoadUnitWordListUseCaseFactory.provideLoadUnitWordListUseCase(singletonCImpl.studyRepositoryImplProvider.get());

          case 52: // com.beltezo.sx_dictionary.features.study.domain.usecase.utility.FilterAndSortWordsUseCase 
          // No inputs.
          return (T) StudyUseCaseModule_ProvideFilterAndSortWordsUseCaseFactory.provideFilterAndSortWordsUseCase();

          case 53: // com.beltezo.sx_dictionary.features.sync.ui.UpdateViewModel 
          // Shares the DatabaseInitializer and application-scope singletons with SplashViewModel
          // and the rest of the graph.
          return (T) new UpdateViewModel(singletonCImpl.bindUpdateRepositoryProvider.get(), singletonCImpl.databaseInitializerProvider.get(), viewModelCImpl.executeFullSyncUseCase(), singletonCImpl.provideApplicationScopeProvider.get());

          case 54: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test.VocabularyTestViewModel 
          // Takes repositories directly, plus fresh playback, word-loading and stats helpers.
          return (T) new VocabularyTestViewModel(singletonCImpl.studyRepositoryImplProvider.get(), singletonCImpl.authRepositoryImplProvider.get(), viewModelCImpl.playWordFromListUseCase(), viewModelCImpl.loadWordsByIdsUseCase(), singletonCImpl.studentLearningStatsRepositoryImpl());

          case 55: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel 
          // Sixteen arguments. Four are use cases cached by this component, and three are fresh
          // helpers: word loading, oral-evaluation start and stats. Two are oral-evaluation use
          // cases constructed inline with no dependencies. The rest are singletons: audio URL,
          // learning plan, WordAudioManager, TaiCredentials, text-to-speech and cycle summary,
          // plus the Context.
          return (T) new WordLearningViewModel(viewModelCImpl.provideLoadWordDetailsUseCaseProvider.get(), viewModelCImpl.provideGeneratePracticeOptionsUseCaseProvider.get(), viewModelCImpl.provideToggleWordFavoriteUseCaseProvider.get(), viewModelCImpl.provideUpdateWordProgressUseCaseProvider.get(), singletonCImpl.getWordAudioUrlUseCaseProvider.get(), viewModelCImpl.loadWordsByIdsUseCase(), singletonCImpl.learningPlanRepositoryImplProvider.get(), viewModelCImpl.startOralEvaluationUseCase(), new StopOralEvaluationUseCase(), new CancelOralEvaluationUseCase(), singletonCImpl.wordAudioManagerProvider.get(), singletonCImpl.bindTaiCredentialsRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.androidTextToSpeechManagerProvider.get(), singletonCImpl.studentLearningStatsRepositoryImpl(), singletonCImpl.summarizeWordCycleUseCaseProvider.get());

          case 56: // com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadWordDetailsUseCase 
          // Combines the cached study and learning plan repositories.
          return (T) StudyUseCaseModule_ProvideLoadWordDetailsUseCaseFactory.provideLoadWordDetailsUseCase(singletonCImpl.studyRepositoryImplProvider.get(), singletonCImpl.learningPlanRepositoryImplProvider.get());

          case 57: // com.beltezo.sx_dictionary.features.study.domain.usecase.generator.GeneratePracticeOptionsUseCase 
          // Reads the cached VocabularyRepositoryImpl.
          return (T) StudyUseCaseModule_ProvideGeneratePracticeOptionsUseCaseFactory.provideGeneratePracticeOptionsUseCase(singletonCImpl.vocabularyRepositoryImplProvider.get());

          case 58: // com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.UpdateWordProgressUseCase 
          // Shares the singleton WordProgressCalculator with LearningPlanRepositoryImpl.
          return (T) StudyUseCaseModule_ProvideUpdateWordProgressUseCaseFactory.provideUpdateWordProgressUseCase(singletonCImpl.learningPlanRepositoryImplProvider.get(), singletonCImpl.wordProgressCalculatorProvider.get());

          case 59: // com.beltezo.sx_dictionary.features.study.ui.viewmodel.search.SearchViewModel 
          // Takes a DAO directly, from a fresh call against the cached database, instead of a
          // repository.
          return (T) new SearchViewModel(singletonCImpl.vocabularyDao(), viewModelCImpl.savedStateHandle);

          // Unknown ids fail here with the id as message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Requires a non-null Service before build().
  private static final class ServiceCBuilder implements MyApplication3_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MyApplication3_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Leaf component for services. It keeps the root reference and does not keep the Service passed
  // to it.
  private static final class ServiceCImpl extends MyApplication3_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
