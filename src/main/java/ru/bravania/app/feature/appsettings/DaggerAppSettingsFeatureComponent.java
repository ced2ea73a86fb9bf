/*
 * Builds the app-settings feature's object graph from two inputs, an AppComponent and a navigator,
 * which Builder must receive before build succeeds. The finished component hands out one builder
 * per settings screen, and each screen builder yields an Impl whose getViewModelFactory constructs
 * a new view model factory. That factory gets shared services from the outer component's
 * appComponent and, for some screens, the outer navigator. Nothing is cached: every getter call
 * fetches dependencies again and creates new objects. Each value taken from AppComponent passes
 * through checkNotNullFromComponent, so a null from a provider fails with NullPointerException
 * when a factory is requested, not when the component is built.
 */
package ru.bravania.app.feature.appsettings;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.appsettings.about.AboutViewComponent;
import ru.bravania.app.feature.appsettings.about.AboutViewModelFactory;
import ru.bravania.app.feature.appsettings.cache.CacheDataViewComponent;
import ru.bravania.app.feature.appsettings.cache.CacheDataViewModelFactory;
import ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewComponent;
import ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModelFactory;
import ru.bravania.app.feature.appsettings.main.AppSettingsViewComponent;
import ru.bravania.app.feature.appsettings.main.AppSettingsViewModelFactory;
import ru.bravania.app.feature.appsettings.sound.AppSoundViewComponent;
import ru.bravania.app.feature.appsettings.sound.AppSoundsViewComponent;
import ru.bravania.app.feature.appsettings.sound.AppSoundsViewModelFactory;
import ru.bravania.app.feature.appsettings.sound.CmdSoundViewModelFactory;
import ru.bravania.app.feature.appsettings.sound.NotificationSettingsViewComponent;
import ru.bravania.app.feature.appsettings.sound.NotificationSettingsViewModelFactory;
import ru.bravania.app.feature.appsettings.sound.NotificationSoundsViewComponent;
import ru.bravania.app.feature.appsettings.sound.NotificationSoundsViewModelFactory;
import ru.bravania.app.feature.appsettings.sound.RingtoneNameProvider;
import ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewComponent;
import ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModelFactory;

/**
 * Keeps only the two builder inputs as state; all screen subcomponents share them by holding a
 * reference to this instance and reading its fields directly.
 */
public final class DaggerAppSettingsFeatureComponent implements AppSettingsFeatureComponent {
  private final AppComponent appComponent;

  /**
   * Comes from the builder rather than from AppComponent, and is handed unchanged to the main,
   * app-sounds and notification-sounds view model factories.
   */
  private final AppSettingsFeatureNavigator navigator;

  /**
   * Reference to this instance that the screen getters pass to each child builder, so child Impls
   * can read appComponent and navigator without keeping their own copies.
   */
  private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent = this;

  /**
   * Private, so the only way in is Builder.build, which has already rejected null or missing
   * inputs; both fields are therefore non-null for the component's life.
   */
  private DaggerAppSettingsFeatureComponent(AppComponent appComponentParam,
      AppSettingsFeatureNavigator navigatorParam) {
    appComponent = appComponentParam;
    navigator = navigatorParam;


  }

  /**
   * Returns a new builder on each call, so two calls give independent subcomponents that still
   * share this component's appComponent and navigator; the other screen getters below follow the
   * same pattern.
   */
  @Override
  public AppSettingsViewComponent.Builder getAppSettingsViewComponent() {
    return new AppSettingsViewComponentBuilder(appSettingsFeatureComponent);
  }

  @Override
  public AboutViewComponent.Builder getAboutViewComponent() {
    return new AboutViewComponentBuilder(appSettingsFeatureComponent);
  }

  @Override
  public CacheDataViewComponent.Builder getCacheDataViewComponent() {
    return new CacheDataViewComponentBuilder(appSettingsFeatureComponent);
  }

  @Override
  public WidgetSettingsViewComponent.Builder getWidgetSettingsViewComponent() {
    return new WidgetSettingsViewComponentBuilder(appSettingsFeatureComponent);
  }

  @Override
  public AppSoundsViewComponent.Builder getAppSoundsViewComponent() {
    return new AppSoundsViewComponentBuilder(appSettingsFeatureComponent);
  }

  @Override
  public NotificationSoundsViewComponent.Builder getNotificationSoundsViewComponent() {
    return new NotificationSoundsViewComponentBuilder(appSettingsFeatureComponent);
  }

  @Override
  public NotificationSettingsViewComponent.Builder getNotificationSettingsViewComponent() {
    return new NotificationSettingsViewComponentBuilder(appSettingsFeatureComponent);
  }

  @Override
  public AppSoundViewComponent.Builder getAppSoundViewComponent() {
    return new AppSoundViewComponentBuilder(appSettingsFeatureComponent);
  }

  @Override
  public DiagnosticsViewComponent.Builder getDiagnosticsViewComponent() {
    return new DiagnosticsViewComponentBuilder(appSettingsFeatureComponent);
  }

  /**
   * Delegates to AppComponent on every call without storing the result; a null from AppComponent
   * raises NullPointerException here instead of being returned.
   */
  @Override
  public Scheduler getUiScheduler() {
    return Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler());
  }

  /**
   * Builds a new SettingsViewModelFactory per call, fed only with the UI scheduler fetched again
   * from AppComponent.
   */
  @Override
  public SettingsViewModelFactory getViewModelFactory() {
    return new SettingsViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  /**
   * Entry point for callers: set appComponent and navigator on the returned builder, in either
   * order, then call build.
   */
  public static AppSettingsFeatureComponent.Builder builder() {
    return new DaggerAppSettingsFeatureComponent.Builder();
  }

  /**
   * Mutable holder for the inputs; setters may be called more than once and the last non-null
   * value wins, since each simply overwrites its field.
   */
  private static final class Builder implements AppSettingsFeatureComponent.Builder {
    private AppComponent appComponent;

    private AppSettingsFeatureNavigator navigator;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    @Deprecated
    public Builder module(AppSettingsFeatureModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder navigator(AppSettingsFeatureNavigator navigator) {
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    /**
     * Throws IllegalStateException if appComponent or navigator was never set; appComponent is
     * checked first, so a builder missing both reports AppComponent.
     */
    @Override
    public AppSettingsFeatureComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(navigator, AppSettingsFeatureNavigator.class);
      return new DaggerAppSettingsFeatureComponent(appComponent, navigator);
    }
  }

  /**
   * Takes no inputs of its own, so build cannot fail; it just binds a new Impl to the enclosing
   * feature component.
   */
  private static final class AppSettingsViewComponentBuilder implements AppSettingsViewComponent.Builder {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private AppSettingsViewComponentBuilder(
        DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;
    }

    @Override
    public AppSettingsViewComponent build() {
      return new AppSettingsViewComponentImpl(appSettingsFeatureComponent);
    }
  }

  private static final class AppSettingsViewComponentImpl implements AppSettingsViewComponent {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private final AppSettingsViewComponentImpl appSettingsViewComponentImpl = this;

    private AppSettingsViewComponentImpl(DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;


    }

    /**
     * Creates a fresh factory from the settings interactor, demo manager, navigator and UI
     * scheduler, in that constructor order; each AppComponent getter is called again on every
     * invocation.
     */
    @Override
    public AppSettingsViewModelFactory getViewModelFactory() {
      return new AppSettingsViewModelFactory(Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getDemoManager()), appSettingsFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Unlike the no-argument screen builders, this one needs a key before build.
   */
  private static final class AppSoundViewComponentBuilder implements AppSoundViewComponent.Builder {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private String key;

    private AppSoundViewComponentBuilder(
        DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;
    }

    /**
     * Stores the key after a null check; calling it again replaces the earlier key.
     */
    @Override
    public AppSoundViewComponentBuilder key(String key) {
      this.key = Preconditions.checkNotNull(key);
      return this;
    }

    /**
     * Fails with IllegalStateException when key was never set, for example builder.build() alone;
     * builder.key("a").build() instead yields an Impl whose factories all receive "a".
     */
    @Override
    public AppSoundViewComponent build() {
      Preconditions.checkBuilderRequirement(key, String.class);
      return new AppSoundViewComponentImpl(appSettingsFeatureComponent, key);
    }
  }

  private static final class AppSoundViewComponentImpl implements AppSoundViewComponent {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private final AppSoundViewComponentImpl appSoundViewComponentImpl = this;

    /**
     * Fixed at construction and passed as the first argument to every CmdSoundViewModelFactory
     * this Impl creates.
     */
    private final String key;

    private AppSoundViewComponentImpl(DaggerAppSettingsFeatureComponent appSettingsFeatureComponent,
        String keyParam) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;

      this.key = keyParam;
    }

    /**
     * Arguments go key, settings interactor, command sound player, UI scheduler; the command sound
     * player is requested by no other screen in this component.
     */
    @Override
    public CmdSoundViewModelFactory getViewModelFactory() {
      return new CmdSoundViewModelFactory(key, Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getCmdSoundPlayer()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Builder with no inputs; build always returns a new Impl bound to the feature component.
   */
  private static final class AppSoundsViewComponentBuilder implements AppSoundsViewComponent.Builder {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private AppSoundsViewComponentBuilder(
        DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;
    }

    @Override
    public AppSoundsViewComponent build() {
      return new AppSoundsViewComponentImpl(appSettingsFeatureComponent);
    }
  }

  private static final class AppSoundsViewComponentImpl implements AppSoundsViewComponent {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private final AppSoundsViewComponentImpl appSoundsViewComponentImpl = this;

    private AppSoundsViewComponentImpl(DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;


    }

    /**
     * Passes navigator first, then the settings interactor and UI scheduler; this order differs
     * from the main screen's factory, so match each constructor's signature when editing.
     */
    @Override
    public AppSoundsViewModelFactory getViewModelFactory() {
      return new AppSoundsViewModelFactory(appSettingsFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class NotificationSoundsViewComponentBuilder implements NotificationSoundsViewComponent.Builder {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private NotificationSoundsViewComponentBuilder(
        DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;
    }

    @Override
    public NotificationSoundsViewComponent build() {
      return new NotificationSoundsViewComponentImpl(appSettingsFeatureComponent);
    }
  }

  private static final class NotificationSoundsViewComponentImpl implements NotificationSoundsViewComponent {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private final NotificationSoundsViewComponentImpl notificationSoundsViewComponentImpl = this;

    private NotificationSoundsViewComponentImpl(
        DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;


    }

    /**
     * Constructor order here is settings interactor, navigator, UI scheduler, and the AppComponent
     * services are fetched afresh on each call.
     */
    @Override
    public NotificationSoundsViewModelFactory getViewModelFactory() {
      return new NotificationSoundsViewModelFactory(Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getAppSettingsInteractor()), appSettingsFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Requires both a RingtoneNameProvider and a key; both are supplied by the caller rather than
   * taken from AppComponent.
   */
  private static final class NotificationSettingsViewComponentBuilder implements NotificationSettingsViewComponent.Builder {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private RingtoneNameProvider ringtoneNameProvider;

    private String key;

    private NotificationSettingsViewComponentBuilder(
        DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;
    }

    /**
     * The null check happens on set, so build only has to detect a setter that was never called.
     */
    @Override
    public NotificationSettingsViewComponentBuilder ringtoneNameProvider(
        RingtoneNameProvider ringtoneNameProvider) {
      this.ringtoneNameProvider = Preconditions.checkNotNull(ringtoneNameProvider);
      return this;
    }

    @Override
    public NotificationSettingsViewComponentBuilder key(String key) {
      this.key = Preconditions.checkNotNull(key);
      return this;
    }

    /**
     * Checks ringtoneNameProvider before key, so a builder missing both throws
     * IllegalStateException naming RingtoneNameProvider.
     */
    @Override
    public NotificationSettingsViewComponent build() {
      Preconditions.checkBuilderRequirement(ringtoneNameProvider, RingtoneNameProvider.class);
      Preconditions.checkBuilderRequirement(key, String.class);
      return new NotificationSettingsViewComponentImpl(appSettingsFeatureComponent, ringtoneNameProvider, key);
    }
  }

  /**
   * Holds both caller-supplied values for its lifetime, so every factory it returns shares the
   * same key and provider.
   */
  private static final class NotificationSettingsViewComponentImpl implements NotificationSettingsViewComponent {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private final NotificationSettingsViewComponentImpl notificationSettingsViewComponentImpl = this;

    private final String key;

    private final RingtoneNameProvider ringtoneNameProvider;

    /**
     * Parameters arrive as provider then key, matching the call in build; swapping them would not
     * compile because the types differ.
     */
    private NotificationSettingsViewComponentImpl(
        DaggerAppSettingsFeatureComponent appSettingsFeatureComponent,
        RingtoneNameProvider ringtoneNameProviderParam, String keyParam) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;

      this.key = keyParam;
      this.ringtoneNameProvider = ringtoneNameProviderParam;
    }

    /**
     * Combines the two builder inputs with the settings interactor, notification manager and UI
     * scheduler; key and ringtoneNameProvider stay the same across calls while the AppComponent
     * services are fetched again each time.
     */
    @Override
    public NotificationSettingsViewModelFactory getViewModelFactory() {
      return new NotificationSettingsViewModelFactory(key, ringtoneNameProvider, Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getNotificationManager()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class AboutViewComponentBuilder implements AboutViewComponent.Builder {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private AboutViewComponentBuilder(
        DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;
    }

    @Override
    public AboutViewComponent build() {
      return new AboutViewComponentImpl(appSettingsFeatureComponent);
    }
  }

  /**
   * Like the other no-input screens, this Impl holds only the outer component reference and reads
   * everything else through it.
   */
  private static final class AboutViewComponentImpl implements AboutViewComponent {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private final AboutViewComponentImpl aboutViewComponentImpl = this;

    private AboutViewComponentImpl(DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;


    }

    /**
     * The about screen's factory uses the feature config interactor plus the UI scheduler and,
     * unlike most screens here, does not take the settings interactor.
     */
    @Override
    public AboutViewModelFactory getViewModelFactory() {
      return new AboutViewModelFactory(Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getFeatureConfigInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class CacheDataViewComponentBuilder implements CacheDataViewComponent.Builder {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private CacheDataViewComponentBuilder(
        DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;
    }

    @Override
    public CacheDataViewComponent build() {
      return new CacheDataViewComponentImpl(appSettingsFeatureComponent);
    }
  }

  private static final class CacheDataViewComponentImpl implements CacheDataViewComponent {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private final CacheDataViewComponentImpl cacheDataViewComponentImpl = this;

    private CacheDataViewComponentImpl(DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;


    }

    /**
     * Four dependencies in order: track interactor, history interactor, settings interactor, UI
     * scheduler; each is fetched from AppComponent and null-checked per call.
     */
    @Override
    public CacheDataViewModelFactory getViewModelFactory() {
      return new CacheDataViewModelFactory(Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getTrackInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getHistoryInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class WidgetSettingsViewComponentBuilder implements WidgetSettingsViewComponent.Builder {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private WidgetSettingsViewComponentBuilder(
        DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;
    }

    @Override
    public WidgetSettingsViewComponent build() {
      return new WidgetSettingsViewComponentImpl(appSettingsFeatureComponent);
    }
  }

  private static final class WidgetSettingsViewComponentImpl implements WidgetSettingsViewComponent {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private final WidgetSettingsViewComponentImpl widgetSettingsViewComponentImpl = this;

    private WidgetSettingsViewComponentImpl(DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;


    }

    /**
     * Adds the security interactor and demo manager to the settings interactor and UI scheduler,
     * in that constructor order.
     */
    @Override
    public WidgetSettingsViewModelFactory getViewModelFactory() {
      return new WidgetSettingsViewModelFactory(Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getSecurityInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getDemoManager()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class DiagnosticsViewComponentBuilder implements DiagnosticsViewComponent.Builder {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private DiagnosticsViewComponentBuilder(
        DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;
    }

    @Override
    public DiagnosticsViewComponent build() {
      return new DiagnosticsViewComponentImpl(appSettingsFeatureComponent);
    }
  }

  private static final class DiagnosticsViewComponentImpl implements DiagnosticsViewComponent {
    private final DaggerAppSettingsFeatureComponent appSettingsFeatureComponent;

    private final DiagnosticsViewComponentImpl diagnosticsViewComponentImpl = this;

    private DiagnosticsViewComponentImpl(DaggerAppSettingsFeatureComponent appSettingsFeatureComponent) {
      this.appSettingsFeatureComponent = appSettingsFeatureComponent;


    }

    /**
     * Five dependencies: push kit manager, then device, diagnostics and profile interactors, then
     * the UI scheduler, each fetched and null-checked on every call.
     */
    @Override
    public DiagnosticsViewModelFactory getViewModelFactory() {
      return new DiagnosticsViewModelFactory(Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getPushKitManager()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getDiagnosticsInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getProfileInteractor()), Preconditions.checkNotNullFromComponent(appSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }
}
