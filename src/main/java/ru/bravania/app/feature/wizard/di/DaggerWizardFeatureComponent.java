/*
 * Wires the wizard screens to shared application services. A root component is built from an
 * AppComponent and a WizardFeatureNavigator, and hands out one builder per screen; each builder
 * produces a screen component whose only job is to create that screen's view-model factory. Calls
 * run in this order: builder(), appComponent() and navigator(), build(), a get...Builder() getter,
 * any screen arguments, build(), then getViewModelFactory(). Every screen component keeps a
 * reference to the root and reads its appComponent each time a factory is requested, so no service
 * is cached here. Only the root's own factory receives the navigator; screen factories get the
 * wizard interactor, most of them a UI scheduler, and a few get extra services or caller-supplied
 * values.
 */
package ru.bravania.app.feature.wizard.di;

import dagger.internal.Preconditions;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.wizard.WizardFeatureViewModelFactory;
import ru.bravania.app.feature.wizard.navigator.WizardFeatureNavigator;
import ru.bravania.app.feature.wizard.steps.activationcode.ActivationCodeInputViewComponent;
import ru.bravania.app.feature.wizard.steps.activationcode.ActivationCodeInputViewModelFactory;
import ru.bravania.app.feature.wizard.steps.beacon.m13.input.BeaconM13InputViewComponent;
import ru.bravania.app.feature.wizard.steps.beacon.m13.input.BeaconM13InputViewModelFactory;
import ru.bravania.app.feature.wizard.steps.beacon.m13.phone.BeaconM13PhoneViewComponent;
import ru.bravania.app.feature.wizard.steps.beacon.m13.phone.BeaconM13PhoneViewModelFactory;
import ru.bravania.app.feature.wizard.steps.beacon.m13.requestimei.BeaconM13RequestImeiViewComponent;
import ru.bravania.app.feature.wizard.steps.beacon.m13.requestimei.BeaconM13RequestImeiViewModelFactory;
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewComponent;
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewModelFactory;
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.monitoring.BeaconMonitoringViewComponent;
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.monitoring.BeaconMonitoringViewModelFactory;
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.pass.BeaconPassViewComponent;
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.pass.BeaconPassViewModelFactory;
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.phone.BeaconPhoneViewComponent;
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.phone.BeaconPhoneViewModelFactory;
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.requestimei.BeaconRequestImeiViewComponent;
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.requestimei.BeaconRequestImeiViewModelFactory;
import ru.bravania.app.feature.wizard.steps.beacon.type.BeaconTypeViewComponent;
import ru.bravania.app.feature.wizard.steps.beacon.type.BeaconTypeViewModelFactory;
import ru.bravania.app.feature.wizard.steps.bledevice.devices.BleDevicesViewComponent;
import ru.bravania.app.feature.wizard.steps.bledevice.devices.BleDevicesViewModelFactory;
import ru.bravania.app.feature.wizard.steps.here.done.HereDoneViewComponent;
import ru.bravania.app.feature.wizard.steps.here.done.HereDoneViewModelFactory;
import ru.bravania.app.feature.wizard.steps.here.input.HereInputViewComponent;
import ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModelFactory;
import ru.bravania.app.feature.wizard.steps.here.terms.HereTermsViewComponent;
import ru.bravania.app.feature.wizard.steps.here.terms.HereTermsViewModelFactory;
import ru.bravania.app.feature.wizard.steps.intro.IntroViewComponent;
import ru.bravania.app.feature.wizard.steps.intro.IntroViewModelFactory;
import ru.bravania.app.feature.wizard.steps.sigmod.addtype.SigmodAddTypeViewComponent;
import ru.bravania.app.feature.wizard.steps.sigmod.addtype.SigmodAddTypeViewModelFactory;
import ru.bravania.app.feature.wizard.steps.sigmod.input.SigmodInputViewComponent;
import ru.bravania.app.feature.wizard.steps.sigmod.input.SigmodInputViewModelFactory;
import ru.bravania.app.feature.wizard.steps.sigmod.requestpin.SigmodRequestPinViewComponent;
import ru.bravania.app.feature.wizard.steps.sigmod.requestpin.SigmodRequestPinViewModelFactory;
import ru.bravania.app.feature.wizard.steps.transfer.TransferInputViewComponent;
import ru.bravania.app.feature.wizard.steps.transfer.TransferInputViewModelFactory;
import ru.bravania.app.feature.wizard.steps.type.TypeViewComponent;
import ru.bravania.app.feature.wizard.steps.type.TypeViewModelFactory;

/**
 * Root component of the wizard feature. Both of its fields are final and set once by
 * Builder.build(), so an instance never changes its app component or navigator; to use different
 * ones, create a new root through builder().
 */
public final class DaggerWizardFeatureComponent implements WizardFeatureComponent {
  /**
   * Alias for this instance, handed to every screen builder so the screen components it creates
   * can reach appComponent through the enclosing class's private field.
   */
  private final DaggerWizardFeatureComponent wizardFeatureComponent = this;

  /**
   * Source of every shared service used below. Each factory method calls its getters again on
   * every request, and checkNotNullFromComponent turns a null from any getter into a
   * NullPointerException at that moment, not later inside a view model.
   */
  private final AppComponent appComponent;

  /**
   * Read only by the root's getViewModelFactory; none of the screen factories built below receive
   * it.
   */
  private final WizardFeatureNavigator navigator;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected a null
   * for both arguments.
   */
  private DaggerWizardFeatureComponent(AppComponent appComponent,
      WizardFeatureNavigator navigatorParam) {
    this.appComponent = appComponent;
    this.navigator = navigatorParam;
  }

  /**
   * Returns a new, empty Builder on each call; both appComponent and navigator must be set on it,
   * or build() throws IllegalStateException.
   */
  public static WizardFeatureComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new factory on every call rather than returning a shared one, so callers that need a
   * single factory must keep the instance themselves.
   */
  @Override
  public WizardFeatureViewModelFactory getViewModelFactory() {
    // Arguments are positional: wizard interactor, navigator, UI scheduler. The interactor and
    // scheduler are fetched from appComponent now, and a null from either getter throws
    // NullPointerException before the factory is constructed.
    return new WizardFeatureViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getWizardInteractor()), navigator, Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  /**
   * Each getter below returns a new builder bound to this root and never reuses one, so arguments
   * set on one builder, such as a cmd string, cannot leak into another screen's component.
   */
  @Override
  public IntroViewComponent.Builder getIntroViewComponentBuilder() {
    return new IntroViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public TypeViewComponent.Builder getTypeViewComponentBuilder() {
    return new TypeViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public SigmodInputViewComponent.Builder getSigmodInputViewComponentBuilder() {
    return new SigmodInputViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public SigmodRequestPinViewComponent.Builder getSigmodRequestPinViewComponentBuilder() {
    return new SigmodRequestPinViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public SigmodAddTypeViewComponent.Builder getSigmodAddTypeViewComponentBuilder() {
    return new SigmodAddTypeViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public HereTermsViewComponent.Builder getHereTermsViewComponentBuilder() {
    return new HereTermsViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public HereInputViewComponent.Builder getHereInputViewComponentBuilder() {
    return new HereInputViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public HereDoneViewComponent.Builder getHereDoneViewComponentBuilder() {
    return new HereDoneViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public TransferInputViewComponent.Builder getTransferInputViewComponentBuilder() {
    return new TransferInputViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public ActivationCodeInputViewComponent.Builder getActivationCodeInputViewComponentBuilder() {
    return new ActivationCodeInputViewComponentBuilder(wizardFeatureComponent);
  }

  /**
   * Despite the name, this returns a builder like the other getters; blePermissionRequired must
   * still be set on it before build().
   */
  @Override
  public BleDevicesViewComponent.Builder getBleDevicesViewComponent() {
    return new BleDevicesViewComponentBuilder(wizardFeatureComponent);
  }

  /**
   * Despite the name, this returns a builder; this one needs no arguments before build().
   */
  @Override
  public BeaconTypeViewComponent.Builder getBeaconTypeViewComponent() {
    return new BeaconTypeViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public BeaconInputViewComponent.Builder getBeaconInputViewComponentBuilder() {
    return new BeaconInputViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public BeaconMonitoringViewComponent.Builder getBeaconMonitoringViewComponentBuilder() {
    return new BeaconMonitoringViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public BeaconPassViewComponent.Builder getBeaconPassViewComponentBuilder() {
    return new BeaconPassViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public BeaconPhoneViewComponent.Builder getBeaconPhoneViewComponentBuilder() {
    return new BeaconPhoneViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public BeaconRequestImeiViewComponent.Builder getBeaconRequestImeiViewComponentBuilder() {
    return new BeaconRequestImeiViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public BeaconM13InputViewComponent.Builder getBeaconM13InputViewComponentBuilder() {
    return new BeaconM13InputViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public BeaconM13PhoneViewComponent.Builder getBeaconM13PhoneViewComponentBuilder() {
    return new BeaconM13PhoneViewComponentBuilder(wizardFeatureComponent);
  }

  @Override
  public BeaconM13RequestImeiViewComponent.Builder getBeaconM13RequestImeiViewComponentBuilder() {
    return new BeaconM13RequestImeiViewComponentBuilder(wizardFeatureComponent);
  }

  /**
   * Holds only the root reference. build() may be called any number of times, and each call gives
   * a separate component sharing the same root; the other argument-free screen builders below have
   * the same shape.
   */
  private static final class TypeViewComponentBuilder implements TypeViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private TypeViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public TypeViewComponent build() {
      return new TypeViewComponentImpl(wizardFeatureComponent);
    }
  }

  /**
   * Stores no services itself and resolves them through the root each time getViewModelFactory is
   * called.
   */
  private static final class TypeViewComponentImpl implements TypeViewComponent {
    private final TypeViewComponentImpl typeViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private TypeViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public TypeViewModelFactory getViewModelFactory() {
      // Takes two positional arguments, interactor then scheduler, both fetched and null-checked
      // on every call.
      return new TypeViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class TransferInputViewComponentBuilder implements TransferInputViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private TransferInputViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public TransferInputViewComponent build() {
      return new TransferInputViewComponentImpl(wizardFeatureComponent);
    }
  }

  /**
   * Takes no caller arguments; all of its dependencies come from the root's app component.
   */
  private static final class TransferInputViewComponentImpl implements TransferInputViewComponent {
    private final TransferInputViewComponentImpl transferInputViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private TransferInputViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public TransferInputViewModelFactory getViewModelFactory() {
      return new TransferInputViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Collects the cmd string for the PIN-request step. Unlike the root builder, cmd() does no null
   * check and build() does not require it to have been called, so an unset cmd reaches the factory
   * as null.
   */
  private static final class SigmodRequestPinViewComponentBuilder implements SigmodRequestPinViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private String cmd;

    private SigmodRequestPinViewComponentBuilder(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public SigmodRequestPinViewComponentBuilder cmd(String cmd) {
      // A later call overwrites an earlier one; only the value held when build() runs is copied
      // into the component.
      this.cmd = cmd;
      return this;
    }

    @Override
    public SigmodRequestPinViewComponent build() {
      // Copies cmd into a final field, so calling cmd() again afterwards does not change the
      // returned component. For example, cmd("a").build() followed by cmd("b") leaves the first
      // component holding "a", and a second build() yields a new one holding "b".
      return new SigmodRequestPinViewComponentImpl(wizardFeatureComponent, cmd);
    }
  }

  /**
   * Screen component for the PIN-request step; it carries the caller's cmd string alongside the
   * root reference.
   */
  private static final class SigmodRequestPinViewComponentImpl implements SigmodRequestPinViewComponent {
    private final SigmodRequestPinViewComponentImpl sigmodRequestPinViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    /**
     * Fixed for the life of this component and passed unchanged to every factory it creates.
     */
    private final String cmd;

    private SigmodRequestPinViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent,
        String cmdParam) {
      this.wizardFeatureComponent = wizardFeatureComponent;
      this.cmd = cmdParam;
    }

    @Override
    public SigmodRequestPinViewModelFactory getViewModelFactory() {
      // Argument order is interactor, cmd, scheduler. cmd is passed as stored, with no null check,
      // unlike the two services around it.
      return new SigmodRequestPinViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), cmd, Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class SigmodInputViewComponentBuilder implements SigmodInputViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private SigmodInputViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public SigmodInputViewComponent build() {
      return new SigmodInputViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class SigmodInputViewComponentImpl implements SigmodInputViewComponent {
    private final SigmodInputViewComponentImpl sigmodInputViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private SigmodInputViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public SigmodInputViewModelFactory getViewModelFactory() {
      return new SigmodInputViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Argument-free; the add-type step gets everything it needs from the root.
   */
  private static final class SigmodAddTypeViewComponentBuilder implements SigmodAddTypeViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private SigmodAddTypeViewComponentBuilder(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public SigmodAddTypeViewComponent build() {
      return new SigmodAddTypeViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class SigmodAddTypeViewComponentImpl implements SigmodAddTypeViewComponent {
    private final SigmodAddTypeViewComponentImpl sigmodAddTypeViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private SigmodAddTypeViewComponentImpl(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public SigmodAddTypeViewModelFactory getViewModelFactory() {
      return new SigmodAddTypeViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Argument-free builder for the intro step.
   */
  private static final class IntroViewComponentBuilder implements IntroViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private IntroViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public IntroViewComponent build() {
      return new IntroViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class IntroViewComponentImpl implements IntroViewComponent {
    private final IntroViewComponentImpl introViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private IntroViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public IntroViewModelFactory getViewModelFactory() {
      // The intro factory is the only one that also receives the feature-config interactor. The
      // order is wizard interactor, feature-config interactor, scheduler, and a null from any of
      // the three getters aborts with NullPointerException.
      return new IntroViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getFeatureConfigInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * The terms step needs no arguments; its builder only carries the root reference.
   */
  private static final class HereTermsViewComponentBuilder implements HereTermsViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private HereTermsViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public HereTermsViewComponent build() {
      return new HereTermsViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class HereTermsViewComponentImpl implements HereTermsViewComponent {
    private final HereTermsViewComponentImpl hereTermsViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private HereTermsViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public HereTermsViewModelFactory getViewModelFactory() {
      // Built from the wizard interactor alone, with no UI scheduler, as is the done step below.
      return new HereTermsViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()));
    }
  }

  private static final class HereInputViewComponentBuilder implements HereInputViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private HereInputViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public HereInputViewComponent build() {
      return new HereInputViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class HereInputViewComponentImpl implements HereInputViewComponent {
    private final HereInputViewComponentImpl hereInputViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private HereInputViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public HereInputViewModelFactory getViewModelFactory() {
      // Unlike the terms and done steps, this factory also gets the UI scheduler.
      return new HereInputViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class HereDoneViewComponentBuilder implements HereDoneViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private HereDoneViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public HereDoneViewComponent build() {
      return new HereDoneViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class HereDoneViewComponentImpl implements HereDoneViewComponent {
    private final HereDoneViewComponentImpl hereDoneViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private HereDoneViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public HereDoneViewModelFactory getViewModelFactory() {
      // Like the terms step, it takes only the wizard interactor.
      return new HereDoneViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()));
    }
  }

  /**
   * Collects the two required inputs for the root. The setters fail fast, so passing null throws
   * NullPointerException at the setter, while a setter that is never called is caught only in
   * build().
   */
  private static final class Builder implements WizardFeatureComponent.Builder {
    private AppComponent appComponent;

    private WizardFeatureNavigator navigator;

    @Override
    public Builder appComponent(AppComponent component) {
      // checkNotNull throws NullPointerException on null, so the field is either unset or holds a
      // real component; a second call replaces the first value.
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder navigator(WizardFeatureNavigator navigator) {
      // Same rule as appComponent(): null is rejected here, and a repeated call keeps only the
      // last navigator.
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public WizardFeatureComponent build() {
      // Checks run in order. builder().appComponent(app).build() passes the first check, then the
      // navigator check throws IllegalStateException because navigator is still null, and no
      // component is created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(navigator, WizardFeatureNavigator.class);
      // Each build() makes a separate root; screen components obtained from one root never see
      // another root's navigator.
      return new DaggerWizardFeatureComponent(appComponent, navigator);
    }
  }

  /**
   * blePermissionRequired must be set before build(). It is kept as a boxed Boolean so that
   * never-set (null) can be told apart from false.
   */
  private static final class BleDevicesViewComponentBuilder implements BleDevicesViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private Boolean blePermissionRequired;

    private BleDevicesViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BleDevicesViewComponentBuilder blePermissionRequired(boolean blePermissionRequired) {
      // The parameter is a primitive boolean, so after autoboxing this null check cannot fail;
      // true or false is stored as a non-null Boolean.
      this.blePermissionRequired = Preconditions.checkNotNull(blePermissionRequired);
      return this;
    }

    @Override
    public BleDevicesViewComponent build() {
      // Throws IllegalStateException if blePermissionRequired() was never called. For example,
      // getBleDevicesViewComponent().build() fails here, while
      // blePermissionRequired(false).build() succeeds.
      Preconditions.checkBuilderRequirement(blePermissionRequired, Boolean.class);
      return new BleDevicesViewComponentImpl(wizardFeatureComponent, blePermissionRequired);
    }
  }

  private static final class BleDevicesViewComponentImpl implements BleDevicesViewComponent {
    private final BleDevicesViewComponentImpl bleDevicesViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    /**
     * Never null here, because build() checked it before calling the constructor.
     */
    private final Boolean blePermissionRequired;

    private BleDevicesViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent,
        Boolean blePermissionRequiredParam) {
      this.wizardFeatureComponent = wizardFeatureComponent;
      this.blePermissionRequired = blePermissionRequiredParam;
    }

    @Override
    public BleDevicesViewModelFactory getViewModelFactory() {
      // The widest dependency set of any screen, all positional: interactor, Bluetooth device
      // serial manager, Bluetooth manager, the permission flag, then scheduler. The flag is the
      // only value not fetched from appComponent.
      return new BleDevicesViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getBluetoothDeviceSerialManager()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getBluetoothManager()), blePermissionRequired, Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class BeaconTypeViewComponentBuilder implements BeaconTypeViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconTypeViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconTypeViewComponent build() {
      return new BeaconTypeViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class BeaconTypeViewComponentImpl implements BeaconTypeViewComponent {
    private final BeaconTypeViewComponentImpl beaconTypeViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconTypeViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconTypeViewModelFactory getViewModelFactory() {
      // Interactor and scheduler only, fetched from the root on each call.
      return new BeaconTypeViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Collects phone and cmd. Neither setter checks for null and build() requires neither, so either
   * may reach the factory as null.
   */
  private static final class BeaconRequestImeiViewComponentBuilder implements BeaconRequestImeiViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private String phone;

    private String cmd;

    private BeaconRequestImeiViewComponentBuilder(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconRequestImeiViewComponentBuilder phone(String phone) {
      this.phone = phone;
      return this;
    }

    @Override
    public BeaconRequestImeiViewComponentBuilder cmd(String cmd) {
      this.cmd = cmd;
      return this;
    }

    @Override
    public BeaconRequestImeiViewComponent build() {
      // phone comes before cmd here, in the constructor and in the factory call. Both are Strings,
      // so swapping two arguments would compile and quietly exchange the values.
      return new BeaconRequestImeiViewComponentImpl(wizardFeatureComponent, phone, cmd);
    }
  }

  /**
   * Holds the phone and cmd captured at build time in final fields, so later setter calls on the
   * builder do not reach this component.
   */
  private static final class BeaconRequestImeiViewComponentImpl implements BeaconRequestImeiViewComponent {
    private final BeaconRequestImeiViewComponentImpl beaconRequestImeiViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private final String phone;

    private final String cmd;

    private BeaconRequestImeiViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent,
        String phoneParam, String cmdParam) {
      this.wizardFeatureComponent = wizardFeatureComponent;
      this.phone = phoneParam;
      this.cmd = cmdParam;
    }

    @Override
    public BeaconRequestImeiViewModelFactory getViewModelFactory() {
      // Order is interactor, phone, cmd, scheduler; only the two services are null-checked.
      return new BeaconRequestImeiViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), phone, cmd, Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class BeaconPhoneViewComponentBuilder implements BeaconPhoneViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconPhoneViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconPhoneViewComponent build() {
      return new BeaconPhoneViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class BeaconPhoneViewComponentImpl implements BeaconPhoneViewComponent {
    private final BeaconPhoneViewComponentImpl beaconPhoneViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconPhoneViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconPhoneViewModelFactory getViewModelFactory() {
      return new BeaconPhoneViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class BeaconPassViewComponentBuilder implements BeaconPassViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconPassViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconPassViewComponent build() {
      return new BeaconPassViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class BeaconPassViewComponentImpl implements BeaconPassViewComponent {
    private final BeaconPassViewComponentImpl beaconPassViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconPassViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconPassViewModelFactory getViewModelFactory() {
      // Same interactor-and-scheduler pair, fetched again each time a factory is requested.
      return new BeaconPassViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Argument-free; the monitoring step needs only what the root supplies.
   */
  private static final class BeaconMonitoringViewComponentBuilder implements BeaconMonitoringViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconMonitoringViewComponentBuilder(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconMonitoringViewComponent build() {
      return new BeaconMonitoringViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class BeaconMonitoringViewComponentImpl implements BeaconMonitoringViewComponent {
    private final BeaconMonitoringViewComponentImpl beaconMonitoringViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconMonitoringViewComponentImpl(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconMonitoringViewModelFactory getViewModelFactory() {
      return new BeaconMonitoringViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Same inputs and rules as the request-IMEI builder above, but it builds a separate component
   * type and factory class.
   */
  private static final class BeaconM13RequestImeiViewComponentBuilder implements BeaconM13RequestImeiViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private String phone;

    private String cmd;

    private BeaconM13RequestImeiViewComponentBuilder(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconM13RequestImeiViewComponentBuilder phone(String phone) {
      this.phone = phone;
      return this;
    }

    @Override
    public BeaconM13RequestImeiViewComponentBuilder cmd(String cmd) {
      this.cmd = cmd;
      return this;
    }

    @Override
    public BeaconM13RequestImeiViewComponent build() {
      return new BeaconM13RequestImeiViewComponentImpl(wizardFeatureComponent, phone, cmd);
    }
  }

  /**
   * Kept apart from the other request-IMEI component, so values set on one builder type never
   * reach the other.
   */
  private static final class BeaconM13RequestImeiViewComponentImpl implements BeaconM13RequestImeiViewComponent {
    private final BeaconM13RequestImeiViewComponentImpl beaconM13RequestImeiViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private final String phone;

    private final String cmd;

    private BeaconM13RequestImeiViewComponentImpl(
        DaggerWizardFeatureComponent wizardFeatureComponent, String phoneParam, String cmdParam) {
      this.wizardFeatureComponent = wizardFeatureComponent;
      this.phone = phoneParam;
      this.cmd = cmdParam;
    }

    @Override
    public BeaconM13RequestImeiViewModelFactory getViewModelFactory() {
      // Mirrors the other request-IMEI factory call: interactor, phone, cmd, scheduler, with only
      // the two services null-checked.
      return new BeaconM13RequestImeiViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), phone, cmd, Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class BeaconM13PhoneViewComponentBuilder implements BeaconM13PhoneViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconM13PhoneViewComponentBuilder(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconM13PhoneViewComponent build() {
      return new BeaconM13PhoneViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class BeaconM13PhoneViewComponentImpl implements BeaconM13PhoneViewComponent {
    private final BeaconM13PhoneViewComponentImpl beaconM13PhoneViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconM13PhoneViewComponentImpl(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconM13PhoneViewModelFactory getViewModelFactory() {
      return new BeaconM13PhoneViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * The input step here uses the same dependency pair as the input step in the m15m17 package, but
   * with its own component and factory types.
   */
  private static final class BeaconM13InputViewComponentBuilder implements BeaconM13InputViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconM13InputViewComponentBuilder(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconM13InputViewComponent build() {
      return new BeaconM13InputViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class BeaconM13InputViewComponentImpl implements BeaconM13InputViewComponent {
    private final BeaconM13InputViewComponentImpl beaconM13InputViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconM13InputViewComponentImpl(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconM13InputViewModelFactory getViewModelFactory() {
      return new BeaconM13InputViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class BeaconInputViewComponentBuilder implements BeaconInputViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconInputViewComponentBuilder(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconInputViewComponent build() {
      return new BeaconInputViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class BeaconInputViewComponentImpl implements BeaconInputViewComponent {
    private final BeaconInputViewComponentImpl beaconInputViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private BeaconInputViewComponentImpl(DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public BeaconInputViewModelFactory getViewModelFactory() {
      return new BeaconInputViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Argument-free builder; the app config this screen needs comes from the root, not from the
   * caller.
   */
  private static final class ActivationCodeInputViewComponentBuilder implements ActivationCodeInputViewComponent.Builder {
    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private ActivationCodeInputViewComponentBuilder(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public ActivationCodeInputViewComponent build() {
      return new ActivationCodeInputViewComponentImpl(wizardFeatureComponent);
    }
  }

  private static final class ActivationCodeInputViewComponentImpl implements ActivationCodeInputViewComponent {
    private final ActivationCodeInputViewComponentImpl activationCodeInputViewComponentImpl = this;

    private final DaggerWizardFeatureComponent wizardFeatureComponent;

    private ActivationCodeInputViewComponentImpl(
        DaggerWizardFeatureComponent wizardFeatureComponent) {
      this.wizardFeatureComponent = wizardFeatureComponent;
    }

    @Override
    public ActivationCodeInputViewModelFactory getViewModelFactory() {
      // Besides the interactor and scheduler, this factory receives the app config, which is
      // fetched and null-checked on each call like the services.
      return new ActivationCodeInputViewModelFactory(Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getWizardInteractor()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getAppConfig()), Preconditions.checkNotNullFromComponent(wizardFeatureComponent.appComponent.getUiScheduler()));
    }
  }
}
