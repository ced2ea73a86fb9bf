/*
 * Wires the alarm settings feature together. A builder collects the app component, navigator,
 * mapper and device id, rejects null arguments and unset values, and then constructs the feature
 * component. The feature component hands out view-component builders, and each of them builds a
 * view component bound to that same feature component. The view component reads the device id and
 * mapper from this parent, fetches the settings interactor and UI scheduler from the app
 * component, and combines all four into a view-model factory.
 */
package ru.bravania.app.feature.alarmsettings.di;

import dagger.internal.Preconditions;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.alarmsettings.mapper.AlarmMapper;
import ru.bravania.app.feature.alarmsettings.navigator.AlarmSettingsFeatureNavigator;
import ru.bravania.app.feature.alarmsettings.settings.AlarmSettingsViewComponent;
import ru.bravania.app.feature.alarmsettings.settings.AlarmSettingsViewModelFactory;

public final class DaggerAlarmSettingsFeatureComponent implements AlarmSettingsFeatureComponent {
  private final AppComponent appComponent;

  private final Long deviceId;

  private final AlarmMapper alarmMapper;

  /**
   * Self reference passed to child builders, so every view component reads the same device id,
   * mapper and app component.
   */
  private final DaggerAlarmSettingsFeatureComponent alarmSettingsFeatureComponent = this;

  private DaggerAlarmSettingsFeatureComponent(AppComponent appComponentParam,
      AlarmSettingsFeatureNavigator navigatorParam, AlarmMapper alarmMapperParam,
      Long deviceIdParam) {

    this.deviceId = deviceIdParam;
    this.appComponent = appComponentParam;
    this.alarmMapper = alarmMapperParam;


  }

  /**
   * Returns a fresh builder on each call; the component itself is created only by build().
   */
  public static AlarmSettingsFeatureComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public AlarmSettingsViewComponent.Builder getAlarmSettingsViewComponent() {
    return new AlarmSettingsViewComponentBuilder(alarmSettingsFeatureComponent);
  }

  private static final class Builder implements AlarmSettingsFeatureComponent.Builder {
    private AppComponent appComponent;

    private AlarmSettingsFeatureNavigator navigator;

    private AlarmMapper alarmMapper;

    private Long deviceId;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder navigator(AlarmSettingsFeatureNavigator navigator) {
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public Builder alarmMapper(AlarmMapper alarmMapper) {
      this.alarmMapper = Preconditions.checkNotNull(alarmMapper);
      return this;
    }

    @Override
    public Builder deviceId(long deviceId) {
      // The primitive is boxed so that the field stays null until this setter runs, which lets
      // build() tell whether an id was supplied.
      this.deviceId = Preconditions.<Long>checkNotNull(deviceId);
      return this;
    }

    @Override
    public AlarmSettingsFeatureComponent build() {
      // Each check throws IllegalStateException naming the class if its setter was never called,
      // so a partly configured builder fails here rather than later.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(navigator, AlarmSettingsFeatureNavigator.class);
      Preconditions.checkBuilderRequirement(alarmMapper, AlarmMapper.class);
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new DaggerAlarmSettingsFeatureComponent(appComponent, navigator, alarmMapper, deviceId);
    }
  }

  private static final class AlarmSettingsViewComponentBuilder implements AlarmSettingsViewComponent.Builder {
    private final DaggerAlarmSettingsFeatureComponent alarmSettingsFeatureComponent;

    private AlarmSettingsViewComponentBuilder(
        DaggerAlarmSettingsFeatureComponent alarmSettingsFeatureComponent) {
      this.alarmSettingsFeatureComponent = alarmSettingsFeatureComponent;
    }

    @Override
    public AlarmSettingsViewComponent build() {
      // Builds a new view component on every call; all of them share this builder's feature
      // component.
      return new AlarmSettingsViewComponentImpl(alarmSettingsFeatureComponent);
    }
  }

  private static final class AlarmSettingsViewComponentImpl implements AlarmSettingsViewComponent {
    private final AlarmSettingsViewComponentImpl alarmSettingsViewComponentImpl = this;

    private final DaggerAlarmSettingsFeatureComponent alarmSettingsFeatureComponent;

    private AlarmSettingsViewComponentImpl(
        DaggerAlarmSettingsFeatureComponent alarmSettingsFeatureComponent) {
      this.alarmSettingsFeatureComponent = alarmSettingsFeatureComponent;
    }

    @Override
    public AlarmSettingsViewModelFactory getViewModelFactory() {
      // A new factory is made on each call, and the interactor and scheduler are fetched from the
      // app component every time. A null from either getter raises NullPointerException instead of
      // reaching the factory. The stored Long is unboxed here, and build() has already ensured it
      // is non-null.
      return new AlarmSettingsViewModelFactory(alarmSettingsFeatureComponent.deviceId, Preconditions.checkNotNullFromComponent(alarmSettingsFeatureComponent.appComponent.getSettingsInteractor()), alarmSettingsFeatureComponent.alarmMapper, Preconditions.checkNotNullFromComponent(alarmSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }
}
