/*
 * Builds MyCoursesViewModel instances for Dagger from a provider of the courses use case and a
 * provider of the auth repository. get asks the use-case provider first, then the repository
 * provider, and passes both to newInstance. create and the constructor only store the two
 * providers and do no resolving.
 */
package com.beltezo.sx_dictionary.features.profile.ui.myCourse;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMyCoursesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyCoursesViewModel_Factory implements Factory<MyCoursesViewModel> {
  private final Provider<GetMyCoursesUseCase> getMyCoursesUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public MyCoursesViewModel_Factory(Provider<GetMyCoursesUseCase> getMyCoursesUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.getMyCoursesUseCaseProvider = getMyCoursesUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public MyCoursesViewModel get() {
    // A new view model is constructed on each call; sharing of the dependencies depends on the
    // providers' scoping.
    return newInstance(getMyCoursesUseCaseProvider.get(), authRepositoryProvider.get());
  }

  public static MyCoursesViewModel_Factory create(
      Provider<GetMyCoursesUseCase> getMyCoursesUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new MyCoursesViewModel_Factory(getMyCoursesUseCaseProvider, authRepositoryProvider);
  }

  /**
   * Static entry point that builds the view model directly from already resolved dependencies.
   */
  public static MyCoursesViewModel newInstance(GetMyCoursesUseCase getMyCoursesUseCase,
      AuthRepository authRepository) {
    return new MyCoursesViewModel(getMyCoursesUseCase, authRepository);
  }
}
