/*
 * Builds the security-settings feature's object graph from an AppComponent and a navigator given
 * to the builder. The builder rejects null arguments and refuses to build until both are set. Each
 * factory request reads the interactors and the UI scheduler from the AppComponent and joins them
 * with the stored navigator. The nested view component keeps a reference to this same instance, so
 * its factory draws on the same AppComponent and navigator.
 */
package ru.bravania.app.feature.securitysettings;

import dagger.internal.Preconditions;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.securitysettings.access.deprecated.AppSecurityViewComponent;
import ru.bravania.app.feature.securitysettings.access.deprecated.AppSecurityViewModelFactory;
import ru.bravania.app.feature.securitysettings.navigator.SecuritySettingsFeatureNavigator;

/**
 * Component for the security settings screens: it keeps the parent AppComponent and the navigator,
 * and builds a new factory on every request.
 */
public final class DaggerSecuritySettingsFeatureComponent implements SecuritySettingsFeatureComponent {
  private final AppComponent appComponent;

  private final SecuritySettingsFeatureNavigator navigator;

  /**
   * A self-reference that the nested builder and component keep, so they can read this instance's
   * private appComponent and navigator.
   */
  private final DaggerSecuritySettingsFeatureComponent securitySettingsFeatureComponent = this;

  private DaggerSecuritySettingsFeatureComponent(AppComponent appComponentParam,
      SecuritySettingsFeatureNavigator navigatorParam) {
    this.appComponent = appComponentParam;
    this.navigator = navigatorParam;
  }

  /**
   * Each call returns a fresh, empty builder.
   */
  public static SecuritySettingsFeatureComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public SecuritySettingsFeatureViewModelFactory getViewModelFactory() {
    // checkNotNullFromComponent throws if the AppComponent hands back null. The four arguments
    // must stay in the factory constructor's order: security interactor, settings interactor,
    // navigator, scheduler.
    return new SecuritySettingsFeatureViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getSecurityInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getAppSettingsInteractor()), navigator, Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  @Override
  public AppSecurityViewComponent.Builder getAppSecurityViewComponent() {
    // A new builder on each call. The component it builds caches nothing, so each of its factory
    // requests creates a new factory too.
    return new AppSecurityViewComponentBuilder(securitySettingsFeatureComponent);
  }

  private static final class Builder implements SecuritySettingsFeatureComponent.Builder {
    private AppComponent appComponent;

    private SecuritySettingsFeatureNavigator navigator;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException right away, so a null fails at the call that
      // passed it rather than at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder navigator(SecuritySettingsFeatureNavigator navigator) {
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public SecuritySettingsFeatureComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class whose setter was
      // never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(navigator, SecuritySettingsFeatureNavigator.class);
      return new DaggerSecuritySettingsFeatureComponent(appComponent, navigator);
    }
  }

  private static final class AppSecurityViewComponentBuilder implements AppSecurityViewComponent.Builder {
    private final DaggerSecuritySettingsFeatureComponent securitySettingsFeatureComponent;

    private AppSecurityViewComponentBuilder(
        DaggerSecuritySettingsFeatureComponent securitySettingsFeatureComponent) {
      this.securitySettingsFeatureComponent = securitySettingsFeatureComponent;
    }

    @Override
    public AppSecurityViewComponent build() {
      return new AppSecurityViewComponentImpl(securitySettingsFeatureComponent);
    }
  }

  private static final class AppSecurityViewComponentImpl implements AppSecurityViewComponent {
    private final DaggerSecuritySettingsFeatureComponent securitySettingsFeatureComponent;

    private AppSecurityViewComponentImpl(
        DaggerSecuritySettingsFeatureComponent securitySettingsFeatureComponent) {
      this.securitySettingsFeatureComponent = securitySettingsFeatureComponent;
    }

    @Override
    public AppSecurityViewModelFactory getViewModelFactory() {
      // Same sources as the parent's factory, minus the app settings interactor.
      return new AppSecurityViewModelFactory(Preconditions.checkNotNullFromComponent(securitySettingsFeatureComponent.appComponent.getSecurityInteractor()), securitySettingsFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(securitySettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }
}
