/*
 * Dagger factory that builds FeedbackComposeViewModelFactory from five providers. The constructor
 * or create only stores the providers and does not call them. Each get call then pulls one value
 * from every provider, in constructor-argument order, and passes them to newInstance. newInstance
 * is the plain constructor call and needs no providers.
 */
package ru.bravania.app.feature.feedback.compose;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.feedback.FeedbackFeatureNavigator;
import ru.bravania.app.feedback.FeedbackManager;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.feedback.domain.FeedbackInteractor;

public final class FeedbackComposeViewModelFactory_Factory implements Factory<FeedbackComposeViewModelFactory> {
  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<FeedbackInteractor> feedbackInteractorProvider;

  private final Provider<FeedbackFeatureNavigator> navigatorProvider;

  private final Provider<FeedbackManager> feedbackManagerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public FeedbackComposeViewModelFactory_Factory(
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<FeedbackInteractor> feedbackInteractorProvider,
      Provider<FeedbackFeatureNavigator> navigatorProvider,
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.feedbackInteractorProvider = feedbackInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.feedbackManagerProvider = feedbackManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Providers are read on every call, so a new FeedbackComposeViewModelFactory is built each time.
   * Whether two results share dependencies depends on how each provider is scoped.
   */
  @Override
  public FeedbackComposeViewModelFactory get() {
    return newInstance(appSettingsInteractorProvider.get(), feedbackInteractorProvider.get(), navigatorProvider.get(), feedbackManagerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it only wraps the given providers and
   * does no work until get is called.
   */
  public static FeedbackComposeViewModelFactory_Factory create(
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<FeedbackInteractor> feedbackInteractorProvider,
      Provider<FeedbackFeatureNavigator> navigatorProvider,
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new FeedbackComposeViewModelFactory_Factory(appSettingsInteractorProvider, feedbackInteractorProvider, navigatorProvider, feedbackManagerProvider, uiSchedulerProvider);
  }

  /**
   * Argument order must match the FeedbackComposeViewModelFactory constructor: settings
   * interactor, feedback interactor, navigator, manager, then the UI scheduler.
   */
  public static FeedbackComposeViewModelFactory newInstance(
      AppSettingsInteractor appSettingsInteractor, FeedbackInteractor feedbackInteractor,
      FeedbackFeatureNavigator navigator, FeedbackManager feedbackManager, Scheduler uiScheduler) {
    return new FeedbackComposeViewModelFactory(appSettingsInteractor, feedbackInteractor, navigator, feedbackManager, uiScheduler);
  }
}
