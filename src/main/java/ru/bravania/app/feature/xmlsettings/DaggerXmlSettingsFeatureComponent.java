/*
 * Builds the object graph for the XML settings screens. The outer builder collects an app
 * component, a device id, a list of form filter ids and a navigator, and `build` creates the root
 * component from them. The root hands out builders for seven child view components, and each child
 * keeps a reference back to the root and reads those four values from it. Every
 * `getViewModelFactory` call creates a new factory and fetches interactors and the UI scheduler
 * from the app component at that moment; nothing is cached. Child builders that take a group name
 * or a `FieldInfo` need it set before `build`.
 */
package ru.bravania.app.feature.xmlsettings;

import dagger.internal.Preconditions;

import java.util.List;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.xmlsettings.combobox.ComboBoxViewModelFactory;
import ru.bravania.app.feature.xmlsettings.combobox.XmlComboBoxViewComponent;
import ru.bravania.app.feature.xmlsettings.editline.EditLineViewModelFactory;
import ru.bravania.app.feature.xmlsettings.editline.XmlEditLineViewComponent;
import ru.bravania.app.feature.xmlsettings.forms.XmlFormsViewModelFactory;
import ru.bravania.app.feature.xmlsettings.forms.XmlSettingsFormsViewComponent;
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo;
import ru.bravania.app.feature.xmlsettings.groups.XmlGroupsViewModelFactory;
import ru.bravania.app.feature.xmlsettings.groups.XmlSettingsGroupViewComponent;
import ru.bravania.app.feature.xmlsettings.multiselect.MultiSelectViewModelFactory;
import ru.bravania.app.feature.xmlsettings.multiselect.XmlSettingsMultiselectBoxViewComponent;
import ru.bravania.app.feature.xmlsettings.navigator.XmlSettingsFeatureNavigator;
import ru.bravania.app.feature.xmlsettings.smartslider.SmartSliderViewModelFactory;
import ru.bravania.app.feature.xmlsettings.smartslider.XmlSmartSliderViewComponent;
import ru.bravania.app.feature.xmlsettings.timepicker.TimePickerViewModelFactory;
import ru.bravania.app.feature.xmlsettings.timepicker.XmlTimePickerViewComponent;

/**
 * Creates nothing up front and holds only the four builder inputs. Because every getter below
 * constructs a new object, two calls to the same getter return two distinct instances.
 */
public final class DaggerXmlSettingsFeatureComponent implements XmlSettingsFeatureComponent {
  private final AppComponent appComponent;

  /**
   * Boxed, but never null once the component exists, because `build` checks it first. Every
   * view-model factory made here, at root or child level, receives this same id.
   */
  private final Long deviceId;

  /**
   * Only the forms child reads this list, and it passes the same reference on to
   * `XmlFormsViewModelFactory`.
   */
  private final List<String> formFilterIds;

  /**
   * Reaches only the forms and group factories. The root factory and the five field-level
   * factories are built without a navigator.
   */
  private final XmlSettingsFeatureNavigator navigator;

  /**
   * The same object as `this`. Child builders receive it and later read `deviceId`,
   * `formFilterIds`, `navigator` and `appComponent` through it.
   */
  private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent = this;

  /**
   * Private, so the only way in is `Builder.build`, which has already rejected a null for each of
   * the four arguments.
   */
  private DaggerXmlSettingsFeatureComponent(AppComponent appComponentParam,
      Long deviceIdParam, List<String> formFilterIdsParam,
      XmlSettingsFeatureNavigator navigatorParam) {
    this.deviceId = deviceIdParam;
    this.appComponent = appComponentParam;
    this.formFilterIds = formFilterIdsParam;
    this.navigator = navigatorParam;
  }

  /**
   * Each call returns a fresh, empty builder, so settings made on one builder never leak into
   * another.
   */
  public static XmlSettingsFeatureComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public XmlSettingsFormsViewComponent.Builder getFormsViewComponentBuilder() {
    // Returns a new builder bound to this root on every call, and the same holds for the six
    // getters that follow. Children built from the same root therefore share its device id,
    // filters and navigator, but not each other's state.
    return new XmlSettingsFormsViewComponentBuilder(xmlSettingsFeatureComponent);
  }

  @Override
  public XmlSettingsGroupViewComponent.Builder getGroupViewComponentBuilder() {
    return new XmlSettingsGroupViewComponentBuilder(xmlSettingsFeatureComponent);
  }

  @Override
  public XmlSettingsMultiselectBoxViewComponent.Builder getMultiselectBoxViewComponentBuilder() {
    return new XmlSettingsMultiselectBoxViewComponentBuilder(xmlSettingsFeatureComponent);
  }

  @Override
  public XmlEditLineViewComponent.Builder getEditlineViewComponentBuilder() {
    return new XmlEditLineViewComponentBuilder(xmlSettingsFeatureComponent);
  }

  @Override
  public XmlTimePickerViewComponent.Builder getTimePickerViewComponentBuilder() {
    return new XmlTimePickerViewComponentBuilder(xmlSettingsFeatureComponent);
  }

  @Override
  public XmlComboBoxViewComponent.Builder getComboBoxViewComponentBuilder() {
    return new XmlComboBoxViewComponentBuilder(xmlSettingsFeatureComponent);
  }

  @Override
  public XmlSmartSliderViewComponent.Builder getSmartSliderViewComponentBuilder() {
    return new XmlSmartSliderViewComponentBuilder(xmlSettingsFeatureComponent);
  }

  /**
   * The only factory here that gets the device interactor. `checkNotNullFromComponent` throws a
   * `NullPointerException` if the app component returns null for any of the three getters, and
   * those getters run again on every call.
   */
  @Override
  public XmlSettingsViewModelFactory getViewModelFactory() {
    return new XmlSettingsViewModelFactory(
        deviceId,
        Preconditions.checkNotNullFromComponent(appComponent.getDeviceInteractor()),
        Preconditions.checkNotNullFromComponent(appComponent.getXmlSettingsInteractor()),
        Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  /**
   * Setters overwrite, so calling one twice keeps the second value. Nulls are rejected when a
   * setter is called, so a value that is missing at `build` time means its setter was never
   * called.
   */
  private static final class Builder implements XmlSettingsFeatureComponent.Builder {
    private AppComponent appComponent;

    private Long deviceId;

    private List<String> formFilterIds;

    private XmlSettingsFeatureNavigator navigator;

    @Override
    public DaggerXmlSettingsFeatureComponent.Builder appComponent(AppComponent appComponent) {
      // `checkNotNull` throws a `NullPointerException` right away and returns the same reference
      // otherwise, so the stored value is exactly what the caller passed.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
    * @deprecated The module instance is not used by the component; this method only checks it for null.
    */
    @Deprecated
    @Override
    public DaggerXmlSettingsFeatureComponent.Builder featureModule(
        XmlSettingsFeatureModule featureModule) {
      Preconditions.checkNotNull(featureModule);
      return this;
    }

    @Override
    public DaggerXmlSettingsFeatureComponent.Builder deviceId(long deviceId) {
      // The primitive is boxed before the check, so a null cannot arrive through this path. No
      // range is enforced: 0 or -1 is stored as given.
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public DaggerXmlSettingsFeatureComponent.Builder formFilterIds(List<String> formFilterIds) {
      // Stored by reference, and an empty list is accepted. Changes the caller makes to the list
      // later are visible to forms factories created afterwards.
      this.formFilterIds = Preconditions.checkNotNull(formFilterIds);
      return this;
    }

    @Override
    public DaggerXmlSettingsFeatureComponent.Builder navigator(
        XmlSettingsFeatureNavigator navigator) {
      // Required. Forms and group factories forward this object and do not check it again.
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public XmlSettingsFeatureComponent build() {
      // The checks run in this order and the first missing value throws an `IllegalStateException`
      // naming its type. For example, if only `navigator` was never set, the first three checks
      // pass and the fourth throws.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      Preconditions.checkBuilderRequirement(formFilterIds, List.class);
      Preconditions.checkBuilderRequirement(navigator, XmlSettingsFeatureNavigator.class);
      // Arguments are passed in the constructor's order, with `deviceId` before `appComponent`, so
      // their order here must stay in step with that signature.
      return new DaggerXmlSettingsFeatureComponent(appComponent, deviceId, formFilterIds, navigator);
    }
  }

  /**
   * The forms child takes no input of its own, so this builder carries only the root and its
   * `build` has no requirement that can fail.
   */
  private static final class XmlSettingsFormsViewComponentBuilder implements XmlSettingsFormsViewComponent.Builder {
    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private XmlSettingsFormsViewComponentBuilder(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
    }

    @Override
    public XmlSettingsFormsViewComponent build() {
      // Each `build` call yields a separate forms child backed by the same root.
      return new XmlSettingsFormsViewComponentImpl(xmlSettingsFeatureComponent);
    }
  }

  private static final class XmlSettingsFormsViewComponentImpl implements XmlSettingsFormsViewComponent {
    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private final XmlSettingsFormsViewComponentImpl xmlSettingsFormsViewComponentImpl = this;

    private XmlSettingsFormsViewComponentImpl(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
    }

    @Override
    public XmlFormsViewModelFactory getViewModelFactory() {
      // Combines three root values (device id, filter list and navigator) with the XML settings
      // interactor and UI scheduler, which are fetched from the app component on every call.
      return new XmlFormsViewModelFactory(
          xmlSettingsFeatureComponent.deviceId,
          xmlSettingsFeatureComponent.formFilterIds,
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getXmlSettingsInteractor()),
          xmlSettingsFeatureComponent.navigator,
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * The group child needs a group name. An empty string passes the null check and is accepted.
   */
  private static final class XmlSettingsGroupViewComponentBuilder implements XmlSettingsGroupViewComponent.Builder {
    private String groupName;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private XmlSettingsGroupViewComponentBuilder(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
    }

    @Override
    public XmlSettingsGroupViewComponentBuilder groupName(String groupName) {
      // Rejects null immediately with a `NullPointerException`. A later call replaces the earlier
      // name.
      this.groupName = Preconditions.checkNotNull(groupName);
      return this;
    }

    @Override
    public XmlSettingsGroupViewComponent build() {
      // Throws an `IllegalStateException` if `groupName` was never called on this builder.
      Preconditions.checkBuilderRequirement(groupName, String.class);
      return new XmlSettingsGroupViewComponentImpl(xmlSettingsFeatureComponent, groupName);
    }
  }

  /**
   * Fixes one group name for its whole lifetime, so every factory it returns targets that same
   * group of the root's device.
   */
  private static final class XmlSettingsGroupViewComponentImpl implements XmlSettingsGroupViewComponent {
    private final String groupName;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private final XmlSettingsGroupViewComponentImpl xmlSettingsGroupViewComponentImpl = this;

    private XmlSettingsGroupViewComponentImpl(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent, String groupNameParam) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
      this.groupName = groupNameParam;
    }

    @Override
    public XmlGroupsViewModelFactory getViewModelFactory() {
      // Passes the group name together with the root's device id and navigator, so a group screen
      // can navigate onward.
      return new XmlGroupsViewModelFactory(
          xmlSettingsFeatureComponent.deviceId,
          groupName,
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getXmlSettingsInteractor()),
          xmlSettingsFeatureComponent.navigator,
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * The five field-level builders (multiselect, edit line, time picker, combo box, smart slider)
   * share one shape. `fieldInfo` is required, is null-checked when set and is checked again in
   * `build`.
   */
  private static final class XmlSettingsMultiselectBoxViewComponentBuilder implements XmlSettingsMultiselectBoxViewComponent.Builder {
    private FieldInfo fieldInfo;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private XmlSettingsMultiselectBoxViewComponentBuilder(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
    }

    @Override
    public XmlSettingsMultiselectBoxViewComponentBuilder fieldInfo(FieldInfo fieldInfo) {
      this.fieldInfo = Preconditions.checkNotNull(fieldInfo);
      return this;
    }

    @Override
    public XmlSettingsMultiselectBoxViewComponent build() {
      Preconditions.checkBuilderRequirement(fieldInfo, FieldInfo.class);
      // The `FieldInfo` is passed by reference, so this child and its factories all see the same
      // object the caller supplied.
      return new XmlSettingsMultiselectBoxViewComponentImpl(xmlSettingsFeatureComponent, fieldInfo);
    }
  }

  /**
   * Holds one field description. Each factory it makes pairs that field with the root's device id.
   */
  private static final class XmlSettingsMultiselectBoxViewComponentImpl implements XmlSettingsMultiselectBoxViewComponent {
    private final FieldInfo fieldInfo;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private final XmlSettingsMultiselectBoxViewComponentImpl xmlSettingsMultiselectBoxViewComponentImpl = this;

    private XmlSettingsMultiselectBoxViewComponentImpl(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent, FieldInfo fieldInfoParam) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
      this.fieldInfo = fieldInfoParam;
    }

    @Override
    public MultiSelectViewModelFactory getViewModelFactory() {
      // Unlike forms and groups, this factory gets no navigator, only the device id, field, XML
      // settings interactor and UI scheduler.
      return new MultiSelectViewModelFactory(
          xmlSettingsFeatureComponent.deviceId,
          fieldInfo,
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getXmlSettingsInteractor()),
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Same contract as the multiselect builder: `build` throws an `IllegalStateException` until
   * `fieldInfo` has been given.
   */
  private static final class XmlEditLineViewComponentBuilder implements XmlEditLineViewComponent.Builder {
    private FieldInfo fieldInfo;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private XmlEditLineViewComponentBuilder(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
    }

    @Override
    public XmlEditLineViewComponentBuilder fieldInfo(FieldInfo fieldInfo) {
      this.fieldInfo = Preconditions.checkNotNull(fieldInfo);
      return this;
    }

    @Override
    public XmlEditLineViewComponent build() {
      Preconditions.checkBuilderRequirement(fieldInfo, FieldInfo.class);
      return new XmlEditLineViewComponentImpl(xmlSettingsFeatureComponent, fieldInfo);
    }
  }

  /**
   * Binds one field to the edit-line screen. The root supplies the device id and the app services.
   */
  private static final class XmlEditLineViewComponentImpl implements XmlEditLineViewComponent {
    private final FieldInfo fieldInfo;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private final XmlEditLineViewComponentImpl xmlEditLineViewComponentImpl = this;

    private XmlEditLineViewComponentImpl(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent, FieldInfo fieldInfoParam) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
      this.fieldInfo = fieldInfoParam;
    }

    @Override
    public EditLineViewModelFactory getViewModelFactory() {
      // A new factory is made per call, and the interactor and scheduler are fetched from the app
      // component again on each call.
      return new EditLineViewModelFactory(
          xmlSettingsFeatureComponent.deviceId,
          fieldInfo,
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getXmlSettingsInteractor()),
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Requires `fieldInfo` before `build`. A null argument fails at the setter, not at `build`.
   */
  private static final class XmlTimePickerViewComponentBuilder implements XmlTimePickerViewComponent.Builder {
    private FieldInfo fieldInfo;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private XmlTimePickerViewComponentBuilder(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
    }

    @Override
    public XmlTimePickerViewComponentBuilder fieldInfo(FieldInfo fieldInfo) {
      this.fieldInfo = Preconditions.checkNotNull(fieldInfo);
      return this;
    }

    @Override
    public XmlTimePickerViewComponent build() {
      Preconditions.checkBuilderRequirement(fieldInfo, FieldInfo.class);
      return new XmlTimePickerViewComponentImpl(xmlSettingsFeatureComponent, fieldInfo);
    }
  }

  /**
   * The time picker child keeps its `FieldInfo` fixed after construction.
   */
  private static final class XmlTimePickerViewComponentImpl implements XmlTimePickerViewComponent {
    private final FieldInfo fieldInfo;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private final XmlTimePickerViewComponentImpl xmlTimePickerViewComponentImpl = this;

    private XmlTimePickerViewComponentImpl(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent, FieldInfo fieldInfoParam) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
      this.fieldInfo = fieldInfoParam;
    }

    @Override
    public TimePickerViewModelFactory getViewModelFactory() {
      // Takes the same four inputs as the edit-line factory. A null interactor or scheduler from
      // the app component throws a `NullPointerException` here.
      return new TimePickerViewModelFactory(
          xmlSettingsFeatureComponent.deviceId,
          fieldInfo,
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getXmlSettingsInteractor()),
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * The combo box builder follows the shared field-builder rule: set `fieldInfo`, then call
   * `build`.
   */
  private static final class XmlComboBoxViewComponentBuilder implements XmlComboBoxViewComponent.Builder {
    private FieldInfo fieldInfo;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private XmlComboBoxViewComponentBuilder(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
    }

    @Override
    public XmlComboBoxViewComponentBuilder fieldInfo(FieldInfo fieldInfo) {
      this.fieldInfo = Preconditions.checkNotNull(fieldInfo);
      return this;
    }

    @Override
    public XmlComboBoxViewComponent build() {
      Preconditions.checkBuilderRequirement(fieldInfo, FieldInfo.class);
      return new XmlComboBoxViewComponentImpl(xmlSettingsFeatureComponent, fieldInfo);
    }
  }

  /**
   * Stores the field chosen at build time and the root reference. Nothing else is kept.
   */
  private static final class XmlComboBoxViewComponentImpl implements XmlComboBoxViewComponent {
    private final FieldInfo fieldInfo;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private final XmlComboBoxViewComponentImpl xmlComboBoxViewComponentImpl = this;

    private XmlComboBoxViewComponentImpl(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent, FieldInfo fieldInfoParam) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
      this.fieldInfo = fieldInfoParam;
    }

    @Override
    public ComboBoxViewModelFactory getViewModelFactory() {
      // No navigator is passed, so this factory receives only the device id, field, XML settings
      // interactor and UI scheduler.
      return new ComboBoxViewModelFactory(
          xmlSettingsFeatureComponent.deviceId,
          fieldInfo,
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getXmlSettingsInteractor()),
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * The last of the field-level builders. Its `build` fails with an `IllegalStateException` if
   * `fieldInfo` is missing.
   */
  private static final class XmlSmartSliderViewComponentBuilder implements XmlSmartSliderViewComponent.Builder {
    private FieldInfo fieldInfo;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private XmlSmartSliderViewComponentBuilder(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
    }

    @Override
    public XmlSmartSliderViewComponentBuilder fieldInfo(FieldInfo fieldInfo) {
      this.fieldInfo = Preconditions.checkNotNull(fieldInfo);
      return this;
    }

    @Override
    public XmlSmartSliderViewComponent build() {
      Preconditions.checkBuilderRequirement(fieldInfo, FieldInfo.class);
      return new XmlSmartSliderViewComponentImpl(xmlSettingsFeatureComponent, fieldInfo);
    }
  }

  /**
   * The smart slider child pairs one `FieldInfo` with the root's shared device id.
   */
  private static final class XmlSmartSliderViewComponentImpl implements XmlSmartSliderViewComponent {
    private final FieldInfo fieldInfo;

    private final DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent;

    private final XmlSmartSliderViewComponentImpl xmlSmartSliderViewComponentImpl = this;

    private XmlSmartSliderViewComponentImpl(
        DaggerXmlSettingsFeatureComponent xmlSettingsFeatureComponent, FieldInfo fieldInfoParam) {
      this.xmlSettingsFeatureComponent = xmlSettingsFeatureComponent;
      this.fieldInfo = fieldInfoParam;
    }

    @Override
    public SmartSliderViewModelFactory getViewModelFactory() {
      // Like the other field factories, this is created on every call from the root's device id,
      // the stored field and freshly fetched app services.
      return new SmartSliderViewModelFactory(
          xmlSettingsFeatureComponent.deviceId,
          fieldInfo,
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getXmlSettingsInteractor()),
          Preconditions.checkNotNullFromComponent(xmlSettingsFeatureComponent.appComponent.getUiScheduler()));
    }
  }
}
