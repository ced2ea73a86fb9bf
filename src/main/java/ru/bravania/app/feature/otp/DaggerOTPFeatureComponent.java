/*
 * Builds the OTP feature's dependency graph on top of an application-wide component. A builder
 * collects the app component and a navigator, checks that both were supplied, and constructs the
 * component. The component's one provision assembles an OTPFeatureViewModelFactory from the auth
 * interactor, wear connection manager and UI scheduler, read from the app component on every call.
 */
package ru.bravania.app.feature.otp;

import dagger.internal.Preconditions;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.otp.navigator.OTPFeatureNavigator;

public final class DaggerOTPFeatureComponent implements OTPFeatureComponent {
  private final AppComponent appComponent;

  private final DaggerOTPFeatureComponent oTPFeatureComponent = this;

  private DaggerOTPFeatureComponent(AppComponent appComponentParam,
      OTPFeatureNavigator navigatorParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Each call returns a fresh, empty builder, so both setters must be called on it before build().
   */
  public static OTPFeatureComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public OTPFeatureViewModelFactory getViewModelFactory() {
    // A new factory is created on every call, with nothing cached. checkNotNullFromComponent
    // throws if the app component returns null for any of the three dependencies.
    return new OTPFeatureViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getAuthInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getWearConnectionManager()), Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  private static final class Builder implements OTPFeatureComponent.Builder {
    private AppComponent appComponent;

    private OTPFeatureNavigator navigator;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException instead of later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder navigator(OTPFeatureNavigator navigator) {
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public OTPFeatureComponent build() {
      // Each check throws IllegalStateException naming the missing type when its setter was never
      // called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(navigator, OTPFeatureNavigator.class);
      return new DaggerOTPFeatureComponent(appComponent, navigator);
    }
  }
}
