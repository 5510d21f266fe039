/*
 * Builds SearchViewModel for dependency injection. It keeps one Provider for each constructor
 * argument, and on every get() it asks both for a current value and passes them to newInstance, so
 * each call makes a new view model. create() only wraps the providers; newInstance() is the plain
 * constructor call.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.search;

import androidx.lifecycle.SavedStateHandle;
import com.beltezo.sx_dictionary.features.study.data.database.dao.VocabularyDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<VocabularyDao> vocabularyDaoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchViewModel_Factory(Provider<VocabularyDao> vocabularyDaoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.vocabularyDaoProvider = vocabularyDaoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(vocabularyDaoProvider.get(), savedStateHandleProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<VocabularyDao> vocabularyDaoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchViewModel_Factory(vocabularyDaoProvider, savedStateHandleProvider);
  }

  public static SearchViewModel newInstance(VocabularyDao vocabularyDao,
      SavedStateHandle savedStateHandle) {
    return new SearchViewModel(vocabularyDao, savedStateHandle);
  }
}
