/*
 * Creates a FeedbackManager by giving the Application, fetched from its provider on each get, to
 * AppModule.provideFeedbackManager. Neither the Application nor the manager is cached in this
 * factory. Any single-instance behaviour must come from scoping applied outside it.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.feedback.FeedbackManager;

public final class AppModule_ProvideFeedbackManagerFactory implements Factory<FeedbackManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideFeedbackManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeedbackManager get() {
    return provideFeedbackManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideFeedbackManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideFeedbackManagerFactory(module, applicationProvider);
  }

  public static FeedbackManager provideFeedbackManager(AppModule instance, Application application) {
    // Null from the module throws here, so injected FeedbackManager references are always
    // non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackManager(application));
  }
}
