/*
 * Supplies AdviceStorage by handing the Application from its provider to
 * AdviceModule.provideAdviceStorage. get() looks up the Application on each call, and the static
 * helper turns a null module result into a NullPointerException.
 */
package ru.bravania.app.inapppopup.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.inapppopup.advice.AdviceStorage;

public final class AdviceModule_ProvideAdviceStorageFactory implements Factory<AdviceStorage> {
  private final AdviceModule module;

  private final Provider<Application> applicationProvider;

  public AdviceModule_ProvideAdviceStorageFactory(AdviceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdviceStorage get() {
    // No caching happens here: each get() invokes the module method again, so any single-instance
    // behaviour rests with the module or with how this provider is bound.
    return provideAdviceStorage(module, applicationProvider.get());
  }

  public static AdviceModule_ProvideAdviceStorageFactory create(AdviceModule module,
      Provider<Application> applicationProvider) {
    return new AdviceModule_ProvideAdviceStorageFactory(module, applicationProvider);
  }

  public static AdviceStorage provideAdviceStorage(AdviceModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdviceStorage(application));
  }
}
