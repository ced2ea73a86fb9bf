/*
 * Delegates creation of an AdviceActionSelector to AdviceModule.provideAdviceActionSelector,
 * feeding it the Application taken from its provider. get() resolves the Application at call time
 * and goes through the static helper, which rejects a null result from the module.
 */
package ru.bravania.app.inapppopup.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.inapppopup.advice.AdviceActionSelector;

public final class AdviceModule_ProvideAdviceActionSelectorFactory implements Factory<AdviceActionSelector> {
  private final AdviceModule module;

  private final Provider<Application> applicationProvider;

  public AdviceModule_ProvideAdviceActionSelectorFactory(AdviceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdviceActionSelector get() {
    return provideAdviceActionSelector(module, applicationProvider.get());
  }

  public static AdviceModule_ProvideAdviceActionSelectorFactory create(AdviceModule module,
      Provider<Application> applicationProvider) {
    return new AdviceModule_ProvideAdviceActionSelectorFactory(module, applicationProvider);
  }

  public static AdviceActionSelector provideAdviceActionSelector(AdviceModule instance,
      Application application) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null selector never reaches injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideAdviceActionSelector(application));
  }
}
