/*
 * Builds a per-device set of dependencies for the sharing screens and hands out view-model
 * factories for each screen. A caller first fills the outer builder with a navigator, a device id
 * and the application component, then calls build. The resulting object is the parent that every
 * screen-level builder holds on to. Each screen builder collects its own screen argument, if it
 * has one, and its build wraps that argument together with the parent into a small screen
 * component. That component's getViewModelFactory creates a fresh factory on each call, combining
 * the parent's device id and navigator with services fetched from the application component at
 * that moment, so nothing is cached between calls.
 */
package ru.bravania.app.feature.sharing.di;

import dagger.internal.Preconditions;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice;
import ru.bravania.app.feature.sharing.accesscontrol.AccessControlComponent;
import ru.bravania.app.feature.sharing.accesscontrol.AccessControlViewModelFactory;
import ru.bravania.app.feature.sharing.fsp.FspAccessSharedComponent;
import ru.bravania.app.feature.sharing.fsp.FspAccessSharedViewModelFactory;
import ru.bravania.app.feature.sharing.fsp.FspAccessSharingComponent;
import ru.bravania.app.feature.sharing.fsp.FspAccessSharingViewModelFactory;
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator;
import ru.bravania.app.feature.sharing.trunk.alreadyshared.TrunkAlreadySharedComponent;
import ru.bravania.app.feature.sharing.trunk.alreadyshared.TrunkAlreadySharedViewModelFactory;
import ru.bravania.app.feature.sharing.trunk.instruction.TrunkInstructionComponent;
import ru.bravania.app.feature.sharing.trunk.instruction.TrunkInstructionViewModelFactory;
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon;
import ru.bravania.app.feature.sharing.trunk.sharing.TrunkSharingComponent;
import ru.bravania.app.feature.sharing.trunk.sharing.TrunkSharingViewModelFactory;
import ru.bravania.app.feature.sharing.trunk.timeselection.TrunkTimeSelectionComponent;
import ru.bravania.app.feature.sharing.trunk.timeselection.TrunkTimeSelectionViewModelFactory;
import ru.bravania.app.feature.sharing.users.UserAccessSharingComponent;
import ru.bravania.app.feature.sharing.users.UserAccessSharingViewModelFactory;

/**
 * Holds the three values that every screen component shares. They are fixed at construction, and
 * the nested screen classes read them by direct field access, which works because those classes
 * are nested inside this one.
 */
public final class DaggerSharingFeatureComponent implements SharingFeatureComponent {
  /**
   * Refers to this same instance and is what every getter hands to a screen builder, so all
   * screens built from one parent see the same device id, navigator and application component.
   */
  private final DaggerSharingFeatureComponent sharingFeatureComponent = this;

  /**
   * Boxed device id set from the primitive builder argument, so it is non-null once build has
   * succeeded.
   */
  private final Long deviceId;

  private final AppComponent appComponent;

  private final SharingFeatureNavigator navigator;

  /**
   * Private, so the only caller is Builder.build, which has already rejected any missing value.
   * The argument order differs from the setter order: application component first, device id last.
   */
  private DaggerSharingFeatureComponent(AppComponent appComponent,
      SharingFeatureNavigator navigatorParam, Long deviceIdParam) {
    this.deviceId = deviceIdParam;
    this.appComponent = appComponent;
    this.navigator = navigatorParam;
  }

  /**
   * Returns a new, empty builder on every call; two builders share nothing.
   */
  public static SharingFeatureComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each of these getters returns a new screen builder bound to this parent. Calling one twice
   * gives two independent builders whose results still share the parent's values.
   */
  @Override
  public TrunkInstructionComponent.Builder getTrunkInstructionComponent() {
    return new TrunkInstructionComponentBuilder(sharingFeatureComponent);
  }

  @Override
  public TrunkSharingComponent.Builder getTrunkSharingComponent() {
    return new TrunkSharingComponentBuilder(sharingFeatureComponent);
  }

  @Override
  public TrunkAlreadySharedComponent.Builder getTrunkAlreadySharedComponent() {
    return new TrunkAlreadySharedComponentBuilder(sharingFeatureComponent);
  }

  @Override
  public TrunkTimeSelectionComponent.Builder getTrunkTimeSelectionComponent() {
    return new TrunkTimeSelectionComponentBuilder(sharingFeatureComponent);
  }

  @Override
  public AccessControlComponent.Builder getAccessControlComponent() {
    return new AccessControlComponentBuilder(sharingFeatureComponent);
  }

  @Override
  public FspAccessSharingComponent.Builder getFspAccessSharingComponent() {
    return new FspAccessSharingComponentBuilder(sharingFeatureComponent);
  }

  @Override
  public FspAccessSharedComponent.Builder getFspAccessSharedComponent() {
    return new FspAccessSharedComponentBuilder(sharingFeatureComponent);
  }

  @Override
  public UserAccessSharingComponent.Builder getUserAccessSharingComponent() {
    return new UserAccessSharingComponentBuilder(sharingFeatureComponent);
  }

  /**
   * Collects the parent's inputs. Setters may be called in any order and more than once, the last
   * value wins, and each returns the builder for chaining.
   */
  private static final class Builder implements SharingFeatureComponent.Builder {
    private SharingFeatureNavigator navigator;

    private Long deviceId;

    private AppComponent appComponent;

    @Override
    public Builder navigator(SharingFeatureNavigator navigator) {
      // Preconditions.checkNotNull throws NullPointerException on a null navigator, so the failure
      // shows up at this setter rather than later in build.
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public Builder deviceId(long deviceId) {
      // The primitive argument is boxed before the check, so this check cannot fail. The null case
      // that matters is a builder on which deviceId was never called, and build rejects that.
      // Example: deviceId(42L) stores Long 42.
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SharingFeatureComponent build() {
      Preconditions.checkBuilderRequirement(navigator, SharingFeatureNavigator.class);
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSharingFeatureComponent(appComponent, navigator, deviceId);
    }
  }

  /**
   * Builder for the instruction screen, whose one required argument is the checkLink flag.
   */
  private static final class TrunkInstructionComponentBuilder implements TrunkInstructionComponent.Builder {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    private Boolean checkLink;

    private TrunkInstructionComponentBuilder(DaggerSharingFeatureComponent sharingFeatureComponent) {
      this.sharingFeatureComponent = sharingFeatureComponent;
    }

    @Override
    public TrunkInstructionComponentBuilder checkLink(boolean checkLink) {
      // As with deviceId, boxing means this check never fails; what build rejects is a flag that
      // was never set.
      this.checkLink = Preconditions.checkNotNull(checkLink);
      return this;
    }

    @Override
    public TrunkInstructionComponent build() {
      // Example: build() without any checkLink call throws IllegalStateException naming Boolean.
      // checkLink(false) followed by build() succeeds, because false is a set value, not a missing
      // one.
      Preconditions.checkBuilderRequirement(checkLink, Boolean.class);
      return new TrunkInstructionComponentImpl(sharingFeatureComponent, checkLink);
    }
  }

  /**
   * Takes no screen argument, so build can be called straight away and always succeeds.
   */
  private static final class TrunkSharingComponentBuilder implements TrunkSharingComponent.Builder {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    private TrunkSharingComponentBuilder(DaggerSharingFeatureComponent sharingFeatureComponent) {
      this.sharingFeatureComponent = sharingFeatureComponent;
    }

    @Override
    public TrunkSharingComponent build() {
      return new TrunkSharingComponentImpl(sharingFeatureComponent);
    }
  }

  private static final class TrunkAlreadySharedComponentBuilder implements TrunkAlreadySharedComponent.Builder {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    /**
     * Stays null until trunkLink is called, and build refuses to go on while it is null.
     */
    private TrunkLinkCommon trunkLink;

    private TrunkAlreadySharedComponentBuilder(DaggerSharingFeatureComponent sharingFeatureComponent) {
      this.sharingFeatureComponent = sharingFeatureComponent;
    }

    @Override
    public TrunkAlreadySharedComponentBuilder trunkLink(
        TrunkLinkCommon link) {
      // A null link fails here with NullPointerException, before build is reached.
      this.trunkLink = Preconditions.checkNotNull(link);
      return this;
    }

    @Override
    public TrunkAlreadySharedComponent build() {
      Preconditions.checkBuilderRequirement(trunkLink, TrunkLinkCommon.class);
      return new TrunkAlreadySharedComponentImpl(sharingFeatureComponent, trunkLink);
    }
  }

  private static final class TrunkTimeSelectionComponentBuilder implements TrunkTimeSelectionComponent.Builder {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    /**
     * Boxed so that an unset value (null) can be told apart from any real long, including zero.
     * expirationTime(0L) counts as set.
     */
    private Long expirationTime;

    private TrunkTimeSelectionComponentBuilder(DaggerSharingFeatureComponent sharingFeatureComponent) {
      this.sharingFeatureComponent = sharingFeatureComponent;
    }

    @Override
    public TrunkTimeSelectionComponentBuilder expirationTime(long expirationTime) {
      this.expirationTime = Preconditions.checkNotNull(expirationTime);
      return this;
    }

    @Override
    public TrunkTimeSelectionComponent build() {
      // Only a builder whose expirationTime was never called fails here.
      Preconditions.checkBuilderRequirement(expirationTime, Long.class);
      return new TrunkTimeSelectionComponentImpl(sharingFeatureComponent, expirationTime);
    }
  }

  /**
   * Like the trunk sharing builder, this one needs no screen argument.
   */
  private static final class AccessControlComponentBuilder implements AccessControlComponent.Builder {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    private AccessControlComponentBuilder(DaggerSharingFeatureComponent sharingFeatureComponent) {
      this.sharingFeatureComponent = sharingFeatureComponent;
    }

    @Override
    public AccessControlComponent build() {
      return new AccessControlComponentImpl(sharingFeatureComponent);
    }
  }

  private static final class FspAccessSharingComponentBuilder implements FspAccessSharingComponent.Builder {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    /**
     * The array reference is kept as given and not copied here, so the caller's array object is
     * what later reaches the factory.
     */
    private String[] items;

    private FspAccessSharingComponentBuilder(DaggerSharingFeatureComponent sharingFeatureComponent) {
      this.sharingFeatureComponent = sharingFeatureComponent;
    }

    @Override
    public FspAccessSharingComponentBuilder items(String[] items) {
      this.items = Preconditions.checkNotNull(items);
      return this;
    }

    @Override
    public FspAccessSharingComponent build() {
      // An empty array passes both checks; only a null or never-set array is rejected.
      Preconditions.checkBuilderRequirement(items, String[].class);
      return new FspAccessSharingComponentImpl(sharingFeatureComponent, items);
    }
  }

  private static final class FspAccessSharedComponentBuilder implements FspAccessSharedComponent.Builder {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    /**
     * Kept as given, under the same rule as the string arrays.
     */
    private ItemUserWithSharedDevice[] items;

    private FspAccessSharedComponentBuilder(DaggerSharingFeatureComponent sharingFeatureComponent) {
      this.sharingFeatureComponent = sharingFeatureComponent;
    }

    @Override
    public FspAccessSharedComponentBuilder items(ItemUserWithSharedDevice[] items) {
      this.items = Preconditions.checkNotNull(items);
      return this;
    }

    @Override
    public FspAccessSharedComponent build() {
      // The array class is used here only to name the missing type in the error message.
      Preconditions.checkBuilderRequirement(items, ItemUserWithSharedDevice[].class);
      return new FspAccessSharedComponentImpl(sharingFeatureComponent, items);
    }
  }

  private static final class UserAccessSharingComponentBuilder implements UserAccessSharingComponent.Builder {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    /**
     * Stored by reference, as in the access-sharing builder.
     */
    private String[] items;

    private UserAccessSharingComponentBuilder(DaggerSharingFeatureComponent sharingFeatureComponent) {
      this.sharingFeatureComponent = sharingFeatureComponent;
    }

    @Override
    public UserAccessSharingComponentBuilder items(String[] items) {
      this.items = Preconditions.checkNotNull(items);
      return this;
    }

    @Override
    public UserAccessSharingComponent build() {
      // Rejects a builder whose items were never set; an empty array is accepted.
      Preconditions.checkBuilderRequirement(items, String[].class);
      return new UserAccessSharingComponentImpl(sharingFeatureComponent, items);
    }
  }

  /**
   * Screen component holding the parent and the checkLink flag captured at build time; the flag
   * does not change afterwards.
   */
  private static final class TrunkInstructionComponentImpl implements TrunkInstructionComponent {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    private final TrunkInstructionComponentImpl trunkInstructionComponentImpl = this;

    private final Boolean checkLink;

    private TrunkInstructionComponentImpl(DaggerSharingFeatureComponent sharingFeatureComponent,
        Boolean checkLink) {
      this.sharingFeatureComponent = sharingFeatureComponent;
      this.checkLink = checkLink;
    }

    @Override
    public TrunkInstructionViewModelFactory getViewModelFactory() {
      // Each call builds a new factory from the device id, checkLink, the trunk interactor, the
      // navigator and the UI scheduler. checkNotNullFromComponent throws NullPointerException if
      // the application component returns null for either service, so a broken provider fails here
      // and not inside the view model.
      return new TrunkInstructionViewModelFactory(sharingFeatureComponent.deviceId, checkLink, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getTrunkInteractor()), sharingFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class TrunkSharingComponentImpl implements TrunkSharingComponent {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    private final TrunkSharingComponentImpl trunkSharingComponentImpl = this;

    private TrunkSharingComponentImpl(DaggerSharingFeatureComponent sharingFeatureComponent) {
      this.sharingFeatureComponent = sharingFeatureComponent;
    }

    @Override
    public TrunkSharingViewModelFactory getViewModelFactory() {
      // Takes the same inputs as the instruction factory, minus the checkLink flag.
      return new TrunkSharingViewModelFactory(sharingFeatureComponent.deviceId, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getTrunkInteractor()), sharingFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class TrunkAlreadySharedComponentImpl implements TrunkAlreadySharedComponent {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    private final TrunkAlreadySharedComponentImpl trunkAlreadySharedComponentImpl = this;

    /**
     * The link object handed to the builder, kept for the lifetime of this screen component.
     */
    private final TrunkLinkCommon trunkLink;

    private TrunkAlreadySharedComponentImpl(
        DaggerSharingFeatureComponent sharingFeatureComponent, TrunkLinkCommon trunkLink) {
      this.sharingFeatureComponent = sharingFeatureComponent;
      this.trunkLink = trunkLink;
    }

    @Override
    public TrunkAlreadySharedViewModelFactory getViewModelFactory() {
      // Passes the stored trunk link between the device id and the trunk interactor.
      return new TrunkAlreadySharedViewModelFactory(sharingFeatureComponent.deviceId, trunkLink, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getTrunkInteractor()), sharingFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class TrunkTimeSelectionComponentImpl implements TrunkTimeSelectionComponent {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    private final TrunkTimeSelectionComponentImpl trunkTimeSelectionComponentImpl = this;

    /**
     * Set once from the builder and passed through unchanged to every factory this component
     * creates.
     */
    private final Long expirationTime;

    private TrunkTimeSelectionComponentImpl(
        DaggerSharingFeatureComponent sharingFeatureComponent, Long expirationTime) {
      this.sharingFeatureComponent = sharingFeatureComponent;
      this.expirationTime = expirationTime;
    }

    @Override
    public TrunkTimeSelectionViewModelFactory getViewModelFactory() {
      // The only factory here that receives no device id, navigator or UI scheduler; it gets just
      // the expiration time and the trunk interactor.
      return new TrunkTimeSelectionViewModelFactory(expirationTime, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getTrunkInteractor()));
    }
  }

  private static final class AccessControlComponentImpl implements AccessControlComponent {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    private final AccessControlComponentImpl accessControlComponentImpl = this;

    private AccessControlComponentImpl(DaggerSharingFeatureComponent sharingFeatureComponent) {
      this.sharingFeatureComponent = sharingFeatureComponent;
    }

    @Override
    public AccessControlViewModelFactory getViewModelFactory() {
      // The only factory that draws on two interactors, the device interactor and the trunk
      // interactor, each null-checked before the navigator and scheduler are added.
      return new AccessControlViewModelFactory(sharingFeatureComponent.deviceId, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getTrunkInteractor()), sharingFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class FspAccessSharingComponentImpl implements FspAccessSharingComponent {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    private final FspAccessSharingComponentImpl fspAccessSharingComponentImpl = this;

    /**
     * Same array object the builder received, shared by every factory this component creates.
     */
    private final String[] items;

    private FspAccessSharingComponentImpl(DaggerSharingFeatureComponent sharingFeatureComponent,
        String[] items) {
      this.sharingFeatureComponent = sharingFeatureComponent;
      this.items = items;
    }

    @Override
    public FspAccessSharingViewModelFactory getViewModelFactory() {
      // Uses the sharing interactor instead of the trunk one. Items come after the navigator here,
      // whereas the shared-access factory takes them second.
      return new FspAccessSharingViewModelFactory(sharingFeatureComponent.deviceId, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getSharingInteractor()), sharingFeatureComponent.navigator, items, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class FspAccessSharedComponentImpl implements FspAccessSharedComponent {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    private final FspAccessSharedComponentImpl fspAccessSharedComponentImpl = this;

    private final ItemUserWithSharedDevice[] items;

    private FspAccessSharedComponentImpl(DaggerSharingFeatureComponent sharingFeatureComponent,
        ItemUserWithSharedDevice[] items) {
      this.sharingFeatureComponent = sharingFeatureComponent;
      this.items = items;
    }

    @Override
    public FspAccessSharedViewModelFactory getViewModelFactory() {
      // Items come second, right after the device id, followed by the sharing interactor,
      // navigator and scheduler.
      return new FspAccessSharedViewModelFactory(sharingFeatureComponent.deviceId, items, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getSharingInteractor()), sharingFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class UserAccessSharingComponentImpl implements UserAccessSharingComponent {
    private final DaggerSharingFeatureComponent sharingFeatureComponent;

    private final UserAccessSharingComponentImpl userAccessSharingComponentImpl = this;

    /**
     * Same array object the builder received; each factory call passes that same reference on.
     */
    private final String[] items;

    private UserAccessSharingComponentImpl(DaggerSharingFeatureComponent sharingFeatureComponent,
        String[] items) {
      this.sharingFeatureComponent = sharingFeatureComponent;
      this.items = items;
    }

    @Override
    public UserAccessSharingViewModelFactory getViewModelFactory() {
      // Same argument sources and order as the access-sharing factory, with the string items
      // passed after the navigator.
      return new UserAccessSharingViewModelFactory(sharingFeatureComponent.deviceId, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getSharingInteractor()), sharingFeatureComponent.navigator, items, Preconditions.checkNotNullFromComponent(sharingFeatureComponent.appComponent.getUiScheduler()));
    }
  }
}
