/*
 * Creates EntryViewModel instances, each given a PrivacyManager taken from a provider.
 */
package com.beltezo.sx_dictionary.features.entry.ui;

import com.beltezo.sx_dictionary.core.utils.PrivacyManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EntryViewModel_Factory implements Factory<EntryViewModel> {
  private final Provider<PrivacyManager> privacyManagerProvider;

  public EntryViewModel_Factory(Provider<PrivacyManager> privacyManagerProvider) {
    this.privacyManagerProvider = privacyManagerProvider;
  }

  @Override
  public EntryViewModel get() {
    // Every call builds a new view model and fetches a PrivacyManager again, so sharing that
    // manager depends on the provider's binding.
    return newInstance(privacyManagerProvider.get());
  }

  public static EntryViewModel_Factory create(Provider<PrivacyManager> privacyManagerProvider) {
    return new EntryViewModel_Factory(privacyManagerProvider);
  }

  /**
   * Constructs directly from a given manager, with no provider involved.
   */
  public static EntryViewModel newInstance(PrivacyManager privacyManager) {
    return new EntryViewModel(privacyManager);
  }
}
