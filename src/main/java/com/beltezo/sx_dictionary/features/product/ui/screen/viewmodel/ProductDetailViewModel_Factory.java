/*
 * Assembles ProductDetailViewModel for injection from nine providers. These are six product use
 * cases (details, syllabus, lesson play info, course access check, review listing and review
 * submission), the auth repository, the auth API service and the saved state handle. get()
 * resolves every provider and passes the values to newInstance, which calls the constructor in the
 * same order. create and the public constructor only store the providers, and every get() call
 * builds a new view model.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService;
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.product.domain.usecase.CheckCourseAccessUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetCourseSyllabusUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetLessonPlayInfoUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductDetailsUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductReviewsUseCase;
import com.beltezo.sx_dictionary.features.product.domain.usecase.SubmitReviewUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductDetailViewModel_Factory implements Factory<ProductDetailViewModel> {
  /**
   * The fields follow the constructor's parameter order, and the get() call follows the same
   * order; keep all three in step when adding a dependency.
   */
  private final Provider<GetProductDetailsUseCase> getProductDetailsUseCaseProvider;

  private final Provider<GetCourseSyllabusUseCase> getCourseSyllabusUseCaseProvider;

  private final Provider<GetLessonPlayInfoUseCase> getLessonPlayInfoUseCaseProvider;

  private final Provider<CheckCourseAccessUseCase> checkCourseAccessUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<GetProductReviewsUseCase> getProductReviewsUseCaseProvider;

  private final Provider<SubmitReviewUseCase> submitReviewUseCaseProvider;

  /**
   * The auth repository and the auth API service are passed through unchanged as two separate
   * dependencies.
   */
  private final Provider<AuthApiService> apiServiceProvider;

  /**
   * The saved state handle is the last parameter here, unlike PaymentViewModel_Factory where it
   * comes first; the order follows each view model's own constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * This only stores the providers; nothing is resolved or checked here, so a provider that fails
   * shows up only when get() runs.
   */
  public ProductDetailViewModel_Factory(
      Provider<GetProductDetailsUseCase> getProductDetailsUseCaseProvider,
      Provider<GetCourseSyllabusUseCase> getCourseSyllabusUseCaseProvider,
      Provider<GetLessonPlayInfoUseCase> getLessonPlayInfoUseCaseProvider,
      Provider<CheckCourseAccessUseCase> checkCourseAccessUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<GetProductReviewsUseCase> getProductReviewsUseCaseProvider,
      Provider<SubmitReviewUseCase> submitReviewUseCaseProvider,
      Provider<AuthApiService> apiServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getProductDetailsUseCaseProvider = getProductDetailsUseCaseProvider;
    this.getCourseSyllabusUseCaseProvider = getCourseSyllabusUseCaseProvider;
    this.getLessonPlayInfoUseCaseProvider = getLessonPlayInfoUseCaseProvider;
    this.checkCourseAccessUseCaseProvider = checkCourseAccessUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.getProductReviewsUseCaseProvider = getProductReviewsUseCaseProvider;
    this.submitReviewUseCaseProvider = submitReviewUseCaseProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProductDetailViewModel get() {
    // All nine providers are resolved left to right before construction; a failure in any provider
    // aborts the call, and the providers after it are not asked.
    return newInstance(getProductDetailsUseCaseProvider.get(), getCourseSyllabusUseCaseProvider.get(), getLessonPlayInfoUseCaseProvider.get(), checkCourseAccessUseCaseProvider.get(), authRepositoryProvider.get(), getProductReviewsUseCaseProvider.get(), submitReviewUseCaseProvider.get(), apiServiceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * This static creator has the same nine-provider signature as the constructor; it only wraps the
   * providers and resolves none of them.
   */
  public static ProductDetailViewModel_Factory create(
      Provider<GetProductDetailsUseCase> getProductDetailsUseCaseProvider,
      Provider<GetCourseSyllabusUseCase> getCourseSyllabusUseCaseProvider,
      Provider<GetLessonPlayInfoUseCase> getLessonPlayInfoUseCaseProvider,
      Provider<CheckCourseAccessUseCase> checkCourseAccessUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<GetProductReviewsUseCase> getProductReviewsUseCaseProvider,
      Provider<SubmitReviewUseCase> submitReviewUseCaseProvider,
      Provider<AuthApiService> apiServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProductDetailViewModel_Factory(getProductDetailsUseCaseProvider, getCourseSyllabusUseCaseProvider, getLessonPlayInfoUseCaseProvider, checkCourseAccessUseCaseProvider, authRepositoryProvider, getProductReviewsUseCaseProvider, submitReviewUseCaseProvider, apiServiceProvider, savedStateHandleProvider);
  }

  /**
   * This is the direct construction path, without providers. Each parameter type is distinct, so
   * passing arguments in the wrong order fails to compile instead of miswiring, for example, the
   * two review use cases.
   */
  public static ProductDetailViewModel newInstance(
      GetProductDetailsUseCase getProductDetailsUseCase,
      GetCourseSyllabusUseCase getCourseSyllabusUseCase,
      GetLessonPlayInfoUseCase getLessonPlayInfoUseCase,
      CheckCourseAccessUseCase checkCourseAccessUseCase, AuthRepository authRepository,
      GetProductReviewsUseCase getProductReviewsUseCase, SubmitReviewUseCase submitReviewUseCase,
      AuthApiService apiService, SavedStateHandle savedStateHandle) {
    return new ProductDetailViewModel(getProductDetailsUseCase, getCourseSyllabusUseCase, getLessonPlayInfoUseCase, checkCourseAccessUseCase, authRepository, getProductReviewsUseCase, submitReviewUseCase, apiService, savedStateHandle);
  }
}
