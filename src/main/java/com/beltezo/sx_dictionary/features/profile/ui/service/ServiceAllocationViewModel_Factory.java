/*
 * Supplies ServiceAllocationViewModel instances to Dagger from three providers, one for each use
 * case the view model takes. The constructor only stores the providers, so nothing is resolved
 * until get() runs. Each get() call resolves all three providers and hands the results to
 * newInstance, which calls the view model constructor. The static create method wraps providers in
 * a new factory. newInstance lets a caller that already holds the use cases skip the providers.
 */
package com.beltezo.sx_dictionary.features.profile.ui.service;

import com.beltezo.sx_dictionary.features.auth.domain.usecase.GetLocalSubUsersUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.AssignServiceToSubUserUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMyAllocationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceAllocationViewModel_Factory implements Factory<ServiceAllocationViewModel> {
  private final Provider<GetMyAllocationsUseCase> getMyAllocationsUseCaseProvider;

  private final Provider<AssignServiceToSubUserUseCase> assignServiceToSubUserUseCaseProvider;

  private final Provider<GetLocalSubUsersUseCase> getLocalSubUsersUseCaseProvider;

  public ServiceAllocationViewModel_Factory(
      Provider<GetMyAllocationsUseCase> getMyAllocationsUseCaseProvider,
      Provider<AssignServiceToSubUserUseCase> assignServiceToSubUserUseCaseProvider,
      Provider<GetLocalSubUsersUseCase> getLocalSubUsersUseCaseProvider) {
    this.getMyAllocationsUseCaseProvider = getMyAllocationsUseCaseProvider;
    this.assignServiceToSubUserUseCaseProvider = assignServiceToSubUserUseCaseProvider;
    this.getLocalSubUsersUseCaseProvider = getLocalSubUsersUseCaseProvider;
  }

  @Override
  public ServiceAllocationViewModel get() {
    // The arguments follow the constructor's order: allocations lookup, service assignment, then
    // local sub-users. The three types are distinct, so swapping any two would fail to compile
    // rather than mix up dependencies.
    return newInstance(getMyAllocationsUseCaseProvider.get(), assignServiceToSubUserUseCaseProvider.get(), getLocalSubUsersUseCaseProvider.get());
  }

  public static ServiceAllocationViewModel_Factory create(
      Provider<GetMyAllocationsUseCase> getMyAllocationsUseCaseProvider,
      Provider<AssignServiceToSubUserUseCase> assignServiceToSubUserUseCaseProvider,
      Provider<GetLocalSubUsersUseCase> getLocalSubUsersUseCaseProvider) {
    return new ServiceAllocationViewModel_Factory(getMyAllocationsUseCaseProvider, assignServiceToSubUserUseCaseProvider, getLocalSubUsersUseCaseProvider);
  }

  public static ServiceAllocationViewModel newInstance(
      GetMyAllocationsUseCase getMyAllocationsUseCase,
      AssignServiceToSubUserUseCase assignServiceToSubUserUseCase,
      GetLocalSubUsersUseCase getLocalSubUsersUseCase) {
    return new ServiceAllocationViewModel(getMyAllocationsUseCase, assignServiceToSubUserUseCase, getLocalSubUsersUseCase);
  }
}
