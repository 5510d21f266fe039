/*
 * Hands Dagger the application CoroutineScope: get() on the one shared factory instance calls a
 * static method that fetches the scope from CoroutineScopesModule.INSTANCE.
 */
package com.beltezo.sx_dictionary.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopesModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {

    private static final class InstanceHolder {
        static final CoroutineScopesModule_ProvideApplicationScopeFactory INSTANCE = new CoroutineScopesModule_ProvideApplicationScopeFactory();
    }

    public static CoroutineScopesModule_ProvideApplicationScopeFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineScope provideApplicationScope() {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null scope.
        return Preconditions.checkNotNullFromProvides(CoroutineScopesModule.INSTANCE.provideApplicationScope());
    }

    @Override
    public CoroutineScope get() {
        return provideApplicationScope();
    }
}
