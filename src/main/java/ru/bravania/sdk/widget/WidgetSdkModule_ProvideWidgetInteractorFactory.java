/*
 * Adapts WidgetSdkModule.provideWidgetInteractor to Dagger's Factory interface. The constructor or
 * create() stores the module and four repository providers, and each get() pulls a value from
 * every provider and passes them to the module method. The factory caches nothing, so every get()
 * calls the module again, and the component wraps it in DoubleCheck so this happens once.
 */
package ru.bravania.sdk.widget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.widget.domain.WidgetIdRepository;
import ru.bravania.sdk.widget.domain.WidgetInteractor;
import ru.bravania.sdk.widget.domain.WidgetRepository;
import ru.bravania.sdk.widget.domain.WidgetSettingsRepository;
import ru.bravania.sdk.widget.domain.WidgetUpdateRepository;

public final class WidgetSdkModule_ProvideWidgetInteractorFactory implements Factory<WidgetInteractor> {
  private final WidgetSdkModule module;

  private final Provider<WidgetRepository> repositoryProvider;

  private final Provider<WidgetIdRepository> widgetIdRepositoryProvider;

  private final Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider;

  private final Provider<WidgetUpdateRepository> widgetUpdateRepositoryProvider;

  /**
   * The providers are stored without being called, so creating the factory resolves no repository
   * yet.
   */
  public WidgetSdkModule_ProvideWidgetInteractorFactory(WidgetSdkModule module,
      Provider<WidgetRepository> repositoryProvider,
      Provider<WidgetIdRepository> widgetIdRepositoryProvider,
      Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider,
      Provider<WidgetUpdateRepository> widgetUpdateRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.widgetIdRepositoryProvider = widgetIdRepositoryProvider;
    this.widgetSettingsRepositoryProvider = widgetSettingsRepositoryProvider;
    this.widgetUpdateRepositoryProvider = widgetUpdateRepositoryProvider;
  }

  @Override
  public WidgetInteractor get() {
    // On every call the providers are read in parameter order, from the widget repository to the
    // update repository.
    return provideWidgetInteractor(module, repositoryProvider.get(), widgetIdRepositoryProvider.get(), widgetSettingsRepositoryProvider.get(), widgetUpdateRepositoryProvider.get());
  }

  /**
   * This static creation path is what the component uses, and it is equivalent to the constructor.
   */
  public static WidgetSdkModule_ProvideWidgetInteractorFactory create(WidgetSdkModule module,
      Provider<WidgetRepository> repositoryProvider,
      Provider<WidgetIdRepository> widgetIdRepositoryProvider,
      Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider,
      Provider<WidgetUpdateRepository> widgetUpdateRepositoryProvider) {
    return new WidgetSdkModule_ProvideWidgetInteractorFactory(module, repositoryProvider, widgetIdRepositoryProvider, widgetSettingsRepositoryProvider, widgetUpdateRepositoryProvider);
  }

  /**
   * Lets callers that already hold the values invoke the module method directly, skipping the
   * providers. A null returned by the module is raised as a NullPointerException instead of being
   * passed on.
   */
  public static WidgetInteractor provideWidgetInteractor(WidgetSdkModule instance,
      WidgetRepository repository, WidgetIdRepository widgetIdRepository,
      WidgetSettingsRepository widgetSettingsRepository,
      WidgetUpdateRepository widgetUpdateRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetInteractor(repository, widgetIdRepository, widgetSettingsRepository, widgetUpdateRepository));
  }
}
