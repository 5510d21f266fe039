/*
 * Builds the app's dependency-injection component tree with Dagger and Hilt. SingletonC is the
 * root, and each nested builder module makes one subcomponent a child of whichever component
 * installs it. The resulting chains are SingletonC, ActivityRetainedC, ActivityC, FragmentC,
 * ViewWithFragmentC, plus ServiceC under SingletonC, ViewModelC under ActivityRetainedC and ViewC
 * under ActivityC. A child sees all its ancestors' bindings, so it can only be built from an
 * existing parent, and a module's bindings reach only the component that lists it and that
 * component's descendants. The entry-point interfaces each component implements let Hilt's
 * managers pull the next builder or an injector out of an already built component.
 */
package com.beltezo.sx_dictionary;

import com.beltezo.sx_dictionary.core.di.AudioModule;
import com.beltezo.sx_dictionary.core.di.CoroutineScopesModule;
import com.beltezo.sx_dictionary.core.di.DataStoreModule;
import com.beltezo.sx_dictionary.core.di.NetworkModule;
import com.beltezo.sx_dictionary.core.di.TTSModule;
import com.beltezo.sx_dictionary.di.ConcurrencyModule;
import com.beltezo.sx_dictionary.di.DatabaseModule;
import com.beltezo.sx_dictionary.di.DispatchersModule;
import com.beltezo.sx_dictionary.di.FeatureInterfaceModule;
import com.beltezo.sx_dictionary.features.auth.di.AuthNetworkMoudle;
import com.beltezo.sx_dictionary.features.auth.di.AuthRepositoryModule;
import com.beltezo.sx_dictionary.features.auth.di.InterceptorModule;
import com.beltezo.sx_dictionary.features.auth.ui.LoginViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.auth.ui.RegisterViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.database_init.di.AppNetworkModule;
import com.beltezo.sx_dictionary.features.database_init.presentation.SplashViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.entry.ui.EntryViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.player.viewmodel.PlayerViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.di.CourseNetworkModule;
import com.beltezo.sx_dictionary.features.product.di.LessonNetworkModule;
import com.beltezo.sx_dictionary.features.product.di.OrderNetworkModule;
import com.beltezo.sx_dictionary.features.product.di.PaymentNetworkModule;
import com.beltezo.sx_dictionary.features.product.di.ProductNetworkModuleDi;
import com.beltezo.sx_dictionary.features.product.di.ProductRepositoryModule;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.MembershipPurchaseViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.PaymentViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductMainViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.HomeViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.SubjectCoursesViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.di.ProfileNetworkModule;
import com.beltezo.sx_dictionary.features.profile.di.ProfileRepositoryModule;
import com.beltezo.sx_dictionary.features.profile.di.ProfileUseCaseModule;
import com.beltezo.sx_dictionary.features.profile.ui.ProfileSharedViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.delete_account.DeleteAccountViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.myCourse.MyCoursesViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.order.ProfileOrderViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.password.ChangePasswordViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.service.ServiceAllocationViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.AddSubAccountViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.ManageSubAccountsViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.di.StudyDaoModule;
import com.beltezo.sx_dictionary.features.study.di.StudyRepositoryModule;
import com.beltezo.sx_dictionary.features.study.di.StudyUseCaseModule;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan.AdjustPlanViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.FullStudyViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study.UnitFullStudyViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook.MistakeBookViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.plan_study.PlanStudyViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.search.SearchViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared.StudySessionViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select.UnitReviewSelectionViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.units.UnitWordListViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.vocab_test.VocabularyTestViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.sync.di.SyncNetworkModule;
import com.beltezo.sx_dictionary.features.sync.di.SyncRepositoryModule;
import com.beltezo.sx_dictionary.features.sync.ui.UpdateViewModel_HiltModules;
import com.beltezo.sx_dictionary.features.sync_person.di.SyncPersonNetworkModule;
import com.beltezo.sx_dictionary.features.sync_person.di.SyncPersonRepositoryModule;
import com.beltezo.sx_dictionary.features.user.di.UsersRepositoryModule;
import com.beltezo.sx_dictionary.profile.ui.activation.ActivationViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a holder for the component declarations. It keeps no state, and all its members
 * are nested types.
 */
public final class MyApplication3_HiltComponents {
  /**
   * The constructor is private, so the holder itself cannot be instantiated.
   */
  private MyApplication3_HiltComponents() {
  }

  /**
   * SingletonC lists this module, and that is what makes ServiceC a direct child of the singleton
   * graph.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  abstract interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC's Dagger builder as Hilt's generic ServiceComponentBuilder, so code that
     * asks for that type gets a ServiceC builder without naming ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * SingletonC also lists this module, so ActivityRetainedC is a direct child of the root and
   * inherits every singleton binding.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Requests for ActivityRetainedComponentBuilder resolve to ActivityRetainedC.Builder.
     * SingletonC hands that builder out through the ActivityRetainedComponentBuilderEntryPoint it
     * implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * This module sits in ActivityRetainedC, not in the root, so an ActivityC can only be created
   * from an existing ActivityRetainedC.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager uses the entry point on ActivityRetainedC to get an ActivityC
     * builder through the generic ActivityComponentBuilder type.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * This module is also installed in ActivityRetainedC, which makes ViewModelC a sibling of
   * ActivityC. View models therefore see retained and singleton bindings, but nothing bound only
   * at activity level.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  abstract interface ViewModelCBuilderModule {
    /**
     * The view-model factory path asks for ViewModelComponentBuilder, and this binding answers
     * with ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityC installs this module, so plain view components hang directly under the activity
   * rather than under a fragment.
   */
  @dagger.Module(subcomponents = ViewC.class)
  abstract interface ViewCBuilderModule {
    /**
     * Lets ViewComponentManager get a ViewC builder, through the entry point ActivityC implements,
     * by asking for ViewComponentBuilder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityC installs this module, so each FragmentC inherits the bindings of the activity that
   * hosts it.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  abstract interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager, through ActivityC's FragmentComponentBuilderEntryPoint,
     * obtain a FragmentC builder through the generic type.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * FragmentC installs this module, so ViewWithFragmentC sees fragment, activity, retained and
   * singleton bindings; ViewC lacks the fragment level.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Requests for ViewWithFragmentComponentBuilder resolve to ViewWithFragmentC.Builder, reached
     * through the entry point on FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          AppNetworkModule.class,
          ApplicationContextModule.class,
          AudioModule.class,
          AuthNetworkMoudle.class,
          AuthRepositoryModule.class,
          ConcurrencyModule.class,
          CoroutineScopesModule.class,
          com.beltezo.sx_dictionary.di.CoroutineScopesModule.class,
          CourseNetworkModule.class,
          DataStoreModule.class,
          DatabaseModule.class,
          DispatchersModule.class,
          FeatureInterfaceModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          InterceptorModule.class,
          LessonNetworkModule.class,
          MyApplication3_HiltComponents.ActivityRetainedCBuilderModule.class,
          MyApplication3_HiltComponents.ServiceCBuilderModule.class,
          NetworkModule.class,
          com.beltezo.sx_dictionary.features.study.di.NetworkModule.class,
          OrderNetworkModule.class,
          PaymentNetworkModule.class,
          ProductNetworkModuleDi.class,
          ProductRepositoryModule.class,
          ProfileNetworkModule.class,
          ProfileRepositoryModule.class,
          StudyDaoModule.class,
          StudyRepositoryModule.class,
          SyncNetworkModule.class,
          SyncPersonNetworkModule.class,
          SyncPersonRepositoryModule.class,
          SyncRepositoryModule.class,
          TTSModule.class,
          UsersRepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication3_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Activity-level child of ActivityRetainedC. It installs the builder modules for FragmentC and
   * ViewC, and the matching entry points let FragmentComponentManager and ViewComponentManager
   * fetch those builders. MainActivity_GeneratedInjector makes this the component that injects
   * MainActivity. DefaultViewModelFactories.ActivityEntryPoint and the HiltViewModelFactory
   * creator entry point give the activity the factory through which its Hilt view models are
   * created.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Has an empty body because all builder methods come from ActivityComponentBuilder, and the
    // @Binds in ActivityCBuilderModule returns it as that type.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The BindsModules put each listed view model class into the provider map that
   * HiltViewModelFactory reads. Every view model listed here also has its KeyModule listed in
   * ActivityRetainedC, and the two lists are kept in step. ProfileUseCaseModule and
   * StudyUseCaseModule sit at this level, not in the root. Their bindings therefore exist only
   * inside view-model graphs, and unscoped ones are not shared between view models.
   */
  @Subcomponent(
      modules = {
          ActivationViewModel_HiltModules.BindsModule.class,
          AddSubAccountViewModel_HiltModules.BindsModule.class,
          AdjustPlanViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          DailyRecordsViewModel_HiltModules.BindsModule.class,
          DeleteAccountViewModel_HiltModules.BindsModule.class,
          DrillViewModel_HiltModules.BindsModule.class,
          EntryViewModel_HiltModules.BindsModule.class,
          FullStudyViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          ManageSubAccountsViewModel_HiltModules.BindsModule.class,
          MembershipPurchaseViewModel_HiltModules.BindsModule.class,
          MistakeBookViewModel_HiltModules.BindsModule.class,
          MyCoursesViewModel_HiltModules.BindsModule.class,
          PaymentViewModel_HiltModules.BindsModule.class,
          PlanStudyViewModel_HiltModules.BindsModule.class,
          PlayerViewModel_HiltModules.BindsModule.class,
          ProductDetailViewModel_HiltModules.BindsModule.class,
          ProductMainViewModel_HiltModules.BindsModule.class,
          ProfileOrderViewModel_HiltModules.BindsModule.class,
          ProfileSharedViewModel_HiltModules.BindsModule.class,
          ProfileUseCaseModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          ServiceAllocationViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          StudySessionViewModel_HiltModules.BindsModule.class,
          StudyUseCaseModule.class,
          StudyViewModel_HiltModules.BindsModule.class,
          SubjectCoursesViewModel_HiltModules.BindsModule.class,
          UnitFullStudyViewModel_HiltModules.BindsModule.class,
          UnitReviewSelectionViewModel_HiltModules.BindsModule.class,
          UnitWordListViewModel_HiltModules.BindsModule.class,
          UpdateViewModel_HiltModules.BindsModule.class,
          VocabularyTestViewModel_HiltModules.BindsModule.class,
          WordLearningViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Has an empty body because its methods are inherited from ViewModelComponentBuilder, which
    // Dagger implements for ViewModelC.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Fragment child of ActivityC that installs only the ViewWithFragmentC builder module.
   * FragmentEntryPoint supplies the fragment's default view-model factory.
   * ViewWithFragmentComponentBuilderEntryPoint lets ViewComponentManager build components for
   * views attached to a fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Has an empty body because all builder methods come from FragmentComponentBuilder, the type
     * FragmentCBuilderModule binds it to.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf with no modules and no children, so it only passes down what FragmentC and its ancestors
   * bind.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Declared so that ViewWithFragmentCBuilderModule has a concrete builder to bind as
     * ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Leaf child of ActivityC with no modules. Unlike ViewWithFragmentC, a view built here cannot
   * receive fragment-level bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Has an empty body because its methods are inherited from ViewComponentBuilder and
     * implemented by Dagger.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of the root that Hilt keeps across activity re-creation. Its KeyModules add the view
   * model class keys that mark which view models the Hilt factory handles, matching the
   * BindsModules in ViewModelC. It installs the builder modules for ActivityC and ViewModelC, plus
   * the lifecycle and SavedStateHandle modules those children inherit. Its entry points give
   * ActivityComponentManager an ActivityC builder and expose the retained lifecycle.
   */
  @Subcomponent(
      modules = {
          ActivationViewModel_HiltModules.KeyModule.class,
          AddSubAccountViewModel_HiltModules.KeyModule.class,
          AdjustPlanViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          DailyRecordsViewModel_HiltModules.KeyModule.class,
          DeleteAccountViewModel_HiltModules.KeyModule.class,
          DrillViewModel_HiltModules.KeyModule.class,
          EntryViewModel_HiltModules.KeyModule.class,
          FullStudyViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          ManageSubAccountsViewModel_HiltModules.KeyModule.class,
          MembershipPurchaseViewModel_HiltModules.KeyModule.class,
          MistakeBookViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MyCoursesViewModel_HiltModules.KeyModule.class,
          PaymentViewModel_HiltModules.KeyModule.class,
          PlanStudyViewModel_HiltModules.KeyModule.class,
          PlayerViewModel_HiltModules.KeyModule.class,
          ProductDetailViewModel_HiltModules.KeyModule.class,
          ProductMainViewModel_HiltModules.KeyModule.class,
          ProfileOrderViewModel_HiltModules.KeyModule.class,
          ProfileSharedViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          ServiceAllocationViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          StudySessionViewModel_HiltModules.KeyModule.class,
          StudyViewModel_HiltModules.KeyModule.class,
          SubjectCoursesViewModel_HiltModules.KeyModule.class,
          UnitFullStudyViewModel_HiltModules.KeyModule.class,
          UnitReviewSelectionViewModel_HiltModules.KeyModule.class,
          UnitWordListViewModel_HiltModules.KeyModule.class,
          UpdateViewModel_HiltModules.KeyModule.class,
          VocabularyTestViewModel_HiltModules.KeyModule.class,
          WordLearningViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // This builder is bound as ActivityRetainedComponentBuilder in ActivityRetainedCBuilderModule,
    // and SingletonC hands it out.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Leaf child of SingletonC with no modules of its own, so a service sees only singleton-level
   * bindings and never activity ones.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound as ServiceComponentBuilder by ServiceCBuilderModule and reached through SingletonC's
     * ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }
}
