/*
 * Builds SelectDeviceViewModelFactory instances for Dagger from four providers: user and widget
 * interactors, an app widget id and a UI scheduler. The get method pulls one value from each
 * provider and passes them to newInstance, which calls the constructor directly.
 */
package ru.bravania.app.feature.widgetconfig.deviceselect;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.user.domain.UserInteractor;
import ru.bravania.sdk.widget.domain.WidgetInteractor;

public final class SelectDeviceViewModelFactory_Factory implements Factory<SelectDeviceViewModelFactory> {
  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<WidgetInteractor> widgetInteractorProvider;

  /**
   * The id is supplied boxed and is unboxed in get, so a provider that returns null makes get
   * throw a NullPointerException.
   */
  private final Provider<Integer> appWidgetIdProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SelectDeviceViewModelFactory_Factory(Provider<UserInteractor> userInteractorProvider,
      Provider<WidgetInteractor> widgetInteractorProvider,
      Provider<Integer> appWidgetIdProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.userInteractorProvider = userInteractorProvider;
    this.widgetInteractorProvider = widgetInteractorProvider;
    this.appWidgetIdProvider = appWidgetIdProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SelectDeviceViewModelFactory get() {
    // No caching: each call reads every provider again and returns a new factory, in constructor
    // order (user interactor, widget interactor, id, scheduler).
    return newInstance(userInteractorProvider.get(), widgetInteractorProvider.get(), appWidgetIdProvider.get().intValue(), uiSchedulerProvider.get());
  }

  public static SelectDeviceViewModelFactory_Factory create(
      Provider<UserInteractor> userInteractorProvider,
      Provider<WidgetInteractor> widgetInteractorProvider, Provider<Integer> appWidgetIdProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SelectDeviceViewModelFactory_Factory(userInteractorProvider, widgetInteractorProvider, appWidgetIdProvider, uiSchedulerProvider);
  }

  /**
   * Lets callers that already hold the four values skip the providers; the id arrives here as a
   * plain int.
   */
  public static SelectDeviceViewModelFactory newInstance(UserInteractor userInteractor,
      WidgetInteractor widgetInteractor, int appWidgetId, Scheduler uiScheduler) {
    return new SelectDeviceViewModelFactory(userInteractor, widgetInteractor, appWidgetId, uiScheduler);
  }
}
