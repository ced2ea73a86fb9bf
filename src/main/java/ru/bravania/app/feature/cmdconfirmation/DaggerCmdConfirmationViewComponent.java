/*
 * Dagger component that builds CmdConfirmationViewModelFactory objects from dependencies exposed
 * by an AppComponent, plus a CmdParams value given at build time. Callers obtain the Builder, set
 * both the app component and the parameters, then call build. After that, getViewModelFactory
 * creates a new factory on each call.
 */
package ru.bravania.app.feature.cmdconfirmation;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.cmdconfirmation.model.CmdParams;

public final class DaggerCmdConfirmationViewComponent implements CmdConfirmationViewComponent {
  private final AppComponent appComponent;

  private final CmdParams cmdParams;

  private final DaggerCmdConfirmationViewComponent cmdConfirmationViewComponent = this;

  private DaggerCmdConfirmationViewComponent(AppComponent appComponent, CmdParams cmdParams) {

    this.appComponent = appComponent;
    this.cmdParams = cmdParams;


  }

  public static CmdConfirmationViewComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public CmdConfirmationViewModelFactory getViewModelFactory() {
    // Each dependency from the app component goes through checkNotNullFromComponent, so a null
    // fails here. cmdParams was already checked when it was set.
    return new CmdConfirmationViewModelFactory(
        checkNotNullFromComponent(appComponent.getDeviceInteractor()),
        checkNotNullFromComponent(appComponent.getAppSettingsInteractor()),
        checkNotNullFromComponent(appComponent.getCmdInteractor()),
        checkNotNullFromComponent(appComponent.getSecurityInteractor()),
        checkNotNullFromComponent(appComponent.getDeviceUpdatePriorityStorage()),
        cmdParams,
        checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  private static final class Builder implements CmdConfirmationViewComponent.Builder {
    private AppComponent appComponent;

    private CmdParams cmdParams;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // The setters reject null immediately rather than waiting for build.
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder cmdParams(CmdParams cmdParams) {
      this.cmdParams = checkNotNull(cmdParams);
      return this;
    }

    @Override
    public CmdConfirmationViewComponent build() {
      // build throws if either setter was never called, so an unset app component or unset
      // parameters cannot reach the component.
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(cmdParams, CmdParams.class);
      return new DaggerCmdConfirmationViewComponent(appComponent, cmdParams);
    }
  }
}
