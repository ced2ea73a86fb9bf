/*
 * Wires the widget feature's object graph from an SdkComponent, a Context and a Scheduler supplied
 * through the Builder. build checks that all three were set, creates a fresh
 * AppWidgetFeatureModule and passes everything to the constructor. The constructor stores the
 * scheduler and then builds the provider chain in initialize. getWidgetManager reads through a
 * DoubleCheck provider, so the WidgetManager is created on the first request and the same instance
 * is returned afterwards. getScheduler returns the stored scheduler directly.
 */
package ru.bravania.app.feature.widget;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.SdkComponent;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.widgetsync.domain.WidgetManager;

public final class DaggerAppWidgetFeatureComponent implements AppWidgetFeatureComponent {
  private final Scheduler scheduler;

  private final DaggerAppWidgetFeatureComponent appWidgetFeatureComponent = this;

  private Provider<Context> contextProvider;

  private Provider<AppSettingsInteractor> getAppSettingsInteractorProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<WidgetManager> provideWidgetManagerProvider;

  private DaggerAppWidgetFeatureComponent(AppWidgetFeatureModule appWidgetFeatureModuleParam,
      SdkComponent sdkComponentParam, Context contextParam, Scheduler schedulerParam) {

    this.scheduler = schedulerParam;
    // initialize must run inside the constructor, because the provider fields stay null until it
    // assigns them and getWidgetManager reads them.
    initialize(appWidgetFeatureModuleParam, sdkComponentParam, contextParam, schedulerParam);

  }

  public static AppWidgetFeatureComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppWidgetFeatureModule appWidgetFeatureModuleParam,
      final SdkComponent sdkComponentParam, final Context contextParam,
      final Scheduler schedulerParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    this.getAppSettingsInteractorProvider = new SdkComponentAppSettingsInteractorProvider(sdkComponentParam);
    this.schedulerProvider = InstanceFactory.create(schedulerParam);
    // Wrapping the factory in DoubleCheck.provider memoizes the module's result. Without it, each
    // getWidgetManager call would invoke provideWidgetManager again.
    this.provideWidgetManagerProvider = DoubleCheck.provider(AppWidgetFeatureModule_ProvideWidgetManagerFactory.create(appWidgetFeatureModuleParam, contextProvider, getAppSettingsInteractorProvider, schedulerProvider));
  }

  @Override
  public WidgetManager getWidgetManager() {
    return provideWidgetManagerProvider.get();
  }

  @Override
  public Scheduler getScheduler() {
    return scheduler;
  }

  private static final class Builder implements AppWidgetFeatureComponent.Builder {
    private SdkComponent sdkComponent;

    private Context context;

    private Scheduler scheduler;

    @Override
    public Builder sdkComponent(SdkComponent sdkComponent) {
      // Each setter rejects null immediately. Calling a setter twice keeps the last value.
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public AppWidgetFeatureComponent build() {
      // A missing setter call fails here with IllegalStateException naming the absent type,
      // instead of failing later inside the graph.
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new DaggerAppWidgetFeatureComponent(new AppWidgetFeatureModule(), sdkComponent, context, scheduler);
    }
  }

  private static final class SdkComponentAppSettingsInteractorProvider implements Provider<AppSettingsInteractor> {
    private final SdkComponent sdkComponent;

    SdkComponentAppSettingsInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public AppSettingsInteractor get() {
      // The interactor is fetched from the SdkComponent on every get call rather than cached. A
      // null from the component throws NullPointerException.
      return Preconditions.checkNotNullFromComponent(sdkComponent.getAppSettingsInteractor());
    }
  }
}
