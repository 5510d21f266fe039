/*
 * Builds MembershipRepositoryImpl for Dagger from a provider of MembershipApiService. get() reads
 * the provider and passes the service to newInstance, which calls the repository constructor.
 * create() wraps a provider in a new factory.
 */
package com.beltezo.sx_dictionary.features.profile.data.repository.impl;

import com.beltezo.sx_dictionary.features.profile.data.remote.MembershipApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MembershipRepositoryImpl_Factory implements Factory<MembershipRepositoryImpl> {
  private final Provider<MembershipApiService> membershipApiServiceProvider;

  public MembershipRepositoryImpl_Factory(
      Provider<MembershipApiService> membershipApiServiceProvider) {
    this.membershipApiServiceProvider = membershipApiServiceProvider;
  }

  @Override
  public MembershipRepositoryImpl get() {
    // The provider is read on every call, so each get() yields a new repository around the service
    // the provider returns then.
    return newInstance(membershipApiServiceProvider.get());
  }

  public static MembershipRepositoryImpl_Factory create(
      Provider<MembershipApiService> membershipApiServiceProvider) {
    return new MembershipRepositoryImpl_Factory(membershipApiServiceProvider);
  }

  public static MembershipRepositoryImpl newInstance(MembershipApiService membershipApiService) {
    return new MembershipRepositoryImpl(membershipApiService);
  }
}
