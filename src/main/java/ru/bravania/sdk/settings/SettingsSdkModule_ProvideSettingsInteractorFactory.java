/*
 * Adapts SettingsSdkModule.provideSettingsInteractor to Dagger's Factory interface: get() reads
 * the current repository and scheduler from their providers and passes them to the module through
 * the static provideSettingsInteractor helper. Nothing is cached here, so each get() calls the
 * module again; the component wraps this factory in DoubleCheck to keep a single instance.
 */
package ru.bravania.sdk.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.settings.domain.SettingsInteractor;
import ru.bravania.sdk.settings.domain.SettingsRepository;

public final class SettingsSdkModule_ProvideSettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final SettingsSdkModule module;

  private final Provider<SettingsRepository> repositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public SettingsSdkModule_ProvideSettingsInteractorFactory(SettingsSdkModule module,
      Provider<SettingsRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideSettingsInteractor(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static SettingsSdkModule_ProvideSettingsInteractorFactory create(SettingsSdkModule module,
      Provider<SettingsRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    return new SettingsSdkModule_ProvideSettingsInteractorFactory(module, repositoryProvider, schedulerProvider);
  }

  public static SettingsInteractor provideSettingsInteractor(SettingsSdkModule instance,
      SettingsRepository repository, Scheduler scheduler) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsInteractor(repository, scheduler));
  }
}
