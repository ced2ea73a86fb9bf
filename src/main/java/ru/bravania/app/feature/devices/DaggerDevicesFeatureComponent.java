/*
 * Implements DevicesFeatureComponent by reading every dependency from an AppComponent given to
 * Builder. Callers chain builder().appComponent(...).build(), then request a DevicesViewComponent
 * or AgreementViewComponent builder. Each subcomponent keeps a reference back to this component,
 * and each getViewModelFactory call builds a new view-model factory from AppComponent getters at
 * that moment. Nothing is cached. checkNotNullFromComponent makes a null returned by AppComponent
 * fail at the call site rather than later inside a view model.
 */
package ru.bravania.app.feature.devices;

import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import io.reactivex.Scheduler;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.devices.agreement.AgreementViewComponent;
import ru.bravania.app.feature.devices.agreement.UserAgreementViewModelFactory;
import ru.bravania.app.feature.devices.navigator.DevicesFeatureNavigator;

public final class DaggerDevicesFeatureComponent implements DevicesFeatureComponent {
  private final AppComponent appComponent;

  /**
   * A reference to this object, handed to subcomponent builders so they can reach appComponent.
   */
  private final DaggerDevicesFeatureComponent devicesFeatureComponent = this;

  private DaggerDevicesFeatureComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DevicesViewComponent.Builder getDevicesViewComponent() {
    return new DevicesViewComponentBuilder(devicesFeatureComponent);
  }

  @Override
  public AgreementViewComponent.Builder getAgreementComponent() {
    return new AgreementViewComponentBuilder(devicesFeatureComponent);
  }

  /**
   * Delegates straight to AppComponent on each call, so the result is never stored here.
   */
  @Override
  public Scheduler getUiScheduler() {
    return checkNotNullFromComponent(appComponent.getUiScheduler());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module argument is only null-checked and never stored, so it has no effect on build().
     * Passing null still throws.
     */
    @Deprecated
    public Builder devicesFeatureModule(DevicesFeatureModule devicesFeatureModule) {
      checkNotNull(devicesFeatureModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * appComponent is the only required input. appComponent(null) is rejected immediately by
     * checkNotNull, while never calling it makes build() throw IllegalStateException with the
     * canonical class name in the message.
     */
    public DevicesFeatureComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDevicesFeatureComponent(appComponent);
    }
  }

  /**
   * Collects the navigator that DevicesViewComponent requires. Every getDevicesViewComponent call
   * returns a new builder, so a navigator set on one builder does not carry over to the next.
   */
  private static final class DevicesViewComponentBuilder implements DevicesViewComponent.Builder {
    private DevicesFeatureNavigator navigator;

    private final DaggerDevicesFeatureComponent devicesFeatureComponent;

    private DevicesViewComponentBuilder(DaggerDevicesFeatureComponent devicesFeatureComponent) {
      this.devicesFeatureComponent = devicesFeatureComponent;
    }

    @Override
    public DevicesViewComponentBuilder navigator(DevicesFeatureNavigator navigator) {
      this.navigator = checkNotNull(navigator);
      return this;
    }

    @Override
    public DevicesViewComponent build() {
      // A navigator is mandatory; building without one throws IllegalStateException, naming
      // DevicesFeatureNavigator.
      if (navigator == null) {
        throw new IllegalStateException(DevicesFeatureNavigator.class.getCanonicalName() + " must be set");
      }
      return new DevicesViewComponentImpl(devicesFeatureComponent, navigator);
    }
  }

  private static final class DevicesViewComponentImpl implements DevicesViewComponent {
    private final DevicesFeatureNavigator navigator;

    private final DaggerDevicesFeatureComponent devicesFeatureComponent;

    private final DevicesViewComponentImpl devicesViewComponentImpl = this;

    private DevicesViewComponentImpl(DaggerDevicesFeatureComponent devicesFeatureComponent,
        DevicesFeatureNavigator navigatorParam) {
      this.devicesFeatureComponent = devicesFeatureComponent;
      this.navigator = navigatorParam;
    }

    @Override
    public DevicesViewModelFactory getViewModelFactory() {
      // Constructs a new DevicesViewModelFactory on every call. The arguments go in constructor
      // order: user interactor, the navigator bound at build time, demo manager, launch counter
      // and UI scheduler. All but the navigator come from AppComponent and are null-checked.
      return new DevicesViewModelFactory(checkNotNullFromComponent(devicesFeatureComponent.appComponent.getUserInteractor()), navigator, checkNotNullFromComponent(devicesFeatureComponent.appComponent.getDemoManager()), checkNotNullFromComponent(devicesFeatureComponent.appComponent.getAppLaunchCounter()), checkNotNullFromComponent(devicesFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Takes no inputs, so build() can be called right after getAgreementComponent.
   */
  private static final class AgreementViewComponentBuilder implements AgreementViewComponent.Builder {
    private final DaggerDevicesFeatureComponent devicesFeatureComponent;

    private AgreementViewComponentBuilder(DaggerDevicesFeatureComponent devicesFeatureComponent) {
      this.devicesFeatureComponent = devicesFeatureComponent;
    }

    @Override
    public AgreementViewComponent build() {
      return new AgreementViewComponentImpl(devicesFeatureComponent);
    }
  }

  private static final class AgreementViewComponentImpl implements AgreementViewComponent {
    private final DaggerDevicesFeatureComponent devicesFeatureComponent;

    private final AgreementViewComponentImpl agreementViewComponentImpl = this;

    private AgreementViewComponentImpl(DaggerDevicesFeatureComponent devicesFeatureComponent) {
      this.devicesFeatureComponent = devicesFeatureComponent;
    }

    @Override
    public UserAgreementViewModelFactory getViewModelFactory() {
      // Returns a new UserAgreementViewModelFactory per call, built from the agreement interactor
      // and UI scheduler. Both are read fresh from AppComponent and null-checked.
      return new UserAgreementViewModelFactory(checkNotNullFromComponent(devicesFeatureComponent.appComponent.getAgreementInteractor()), checkNotNullFromComponent(devicesFeatureComponent.appComponent.getUiScheduler()));
    }
  }
}
