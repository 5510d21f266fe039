/*
 * Enters AddSubAccountViewModel into two Dagger map multibindings, both under a lazy class key.
 * KeyModule supplies a constant true value for that key. BindsModule maps the same key to the view
 * model instance, typed as ViewModel.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddSubAccountViewModel_HiltModules {
  private AddSubAccountViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddSubAccountViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddSubAccountViewModel.class)
    public abstract ViewModel binds(AddSubAccountViewModel vm);
  }
}
