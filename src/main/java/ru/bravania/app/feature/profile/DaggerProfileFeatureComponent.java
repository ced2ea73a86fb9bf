/*
 * Assembles the profile feature's dependency graph. A builder collects the app component, a
 * profile destination, an image loader and a navigator, checks that each one is present, and
 * stores them in final fields. Each get...Component method returns a new builder for a
 * screen-level subcomponent that holds only a reference to this parent. The subcomponent it builds
 * creates a new view-model factory on every getViewModelFactory call, reading its dependencies
 * from the parent's app component, navigator and image loader. Nothing is cached, so repeated
 * calls yield distinct factories.
 */
package ru.bravania.app.feature.profile;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.profile.account.AccountComponent;
import ru.bravania.app.feature.profile.account.AccountViewModelFactory;
import ru.bravania.app.feature.profile.account.ImageLoader;
import ru.bravania.app.feature.profile.account.editprofile.EditProfileComponent;
import ru.bravania.app.feature.profile.account.editprofile.EditProfileViewModelFactory;
import ru.bravania.app.feature.profile.account.removeaccount.RemoveAccountComponent;
import ru.bravania.app.feature.profile.account.removeaccount.RemoveAccountViewModelFactory;
import ru.bravania.app.feature.profile.contacts.AddEmailComponent;
import ru.bravania.app.feature.profile.contacts.AddEmailViewModelFactory;
import ru.bravania.app.feature.profile.contacts.AddPhoneViewComponent;
import ru.bravania.app.feature.profile.contacts.AddPhoneViewModelFactory;
import ru.bravania.app.feature.profile.contacts.ContactsComponent;
import ru.bravania.app.feature.profile.contacts.ContactsViewModelFactory;
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator;
import ru.bravania.app.feature.profile.password.ChangePasswordComponent;
import ru.bravania.app.feature.profile.password.ChangePasswordViewModelFactory;
import ru.bravania.app.feature.profile.twofactor.TwoFactorAuthComponent;
import ru.bravania.app.feature.profile.twofactor.TwoFactorAuthViewModelFactory;
import ru.bravania.app.navigation.FeatureDestination;

public final class DaggerProfileFeatureComponent implements ProfileFeatureComponent {
  /**
   * This is the source of the shared services (interactors, UI scheduler, launch counter, demo
   * manager). Subcomponents read it on each factory request rather than keeping their own copies.
   */
  private final AppComponent appComponent;

  /**
   * Only the account subcomponent's factory receives this.
   */
  private final ImageLoader imageLoader;

  private final DaggerProfileFeatureComponent profileFeatureComponent = this;

  /**
   * Shared by the feature factory and by the account, add-email, change-password, contacts,
   * edit-profile and two-factor factories. The add-phone and remove-account factories do not take
   * it.
   */
  private final ProfileFeatureNavigator navigator;

  /**
   * Read only by this component's own getViewModelFactory.
   */
  private final FeatureDestination.Profile destination;

  /**
   * Private, so instances come only from Builder.build(), which has already null-checked every
   * argument.
   */
  private DaggerProfileFeatureComponent(AppComponent appComponentParam,
      FeatureDestination.Profile destinationParam, ImageLoader imageLoaderParam,
      ProfileFeatureNavigator navigatorParam) {
    this.appComponent = appComponentParam;
    this.navigator = navigatorParam;
    this.destination = destinationParam;
    this.imageLoader = imageLoaderParam;
  }

  /**
   * Returns a new builder each time, and all four setters must be called on it before build().
   */
  public static ProfileFeatureComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each subcomponent getter returns a new builder bound to this instance. Every subcomponent
   * built from it therefore shares this component's app component, navigator and image loader.
   */
  @Override
  public AccountComponent.Builder getAccountComponent() {
    return new AccountComponentBuilder(profileFeatureComponent);
  }

  @Override
  public EditProfileComponent.Builder getEditProfileComponent() {
    return new EditProfileComponentBuilder(profileFeatureComponent);
  }

  @Override
  public ContactsComponent.Builder getContactsComponent() {
    return new ContactsComponentBuilder(profileFeatureComponent);
  }

  @Override
  public AddEmailComponent.Builder getAddEmailComponent() {
    return new AddEmailComponentBuilder(profileFeatureComponent);
  }

  @Override
  public AddPhoneViewComponent.Builder getAddPhoneViewComponent() {
    return new AddPhoneViewComponentBuilder(profileFeatureComponent);
  }

  @Override
  public ChangePasswordComponent.Builder getChangePasswordComponent() {
    return new ChangePasswordComponentBuilder(profileFeatureComponent);
  }

  @Override
  public TwoFactorAuthComponent.Builder getTwoFactorAuthComponent() {
    return new TwoFactorAuthComponentBuilder(profileFeatureComponent);
  }

  @Override
  public RemoveAccountComponent.Builder getRemoveAccountComponent() {
    return new RemoveAccountComponentBuilder(profileFeatureComponent);
  }

  @Override
  public Scheduler getUiScheduler() {
    // Hands callers the app component's UI scheduler, and throws if that provision returns null.
    return Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler());
  }

  @Override
  public ProfileFeatureViewModelFactory getViewModelFactory() {
    // This factory is built only from values held directly in this component. It never consults
    // the app component, so it cannot fail on a null provision.
    return new ProfileFeatureViewModelFactory(navigator, destination);
  }

  private static final class Builder implements ProfileFeatureComponent.Builder {
    private AppComponent appComponent;

    private FeatureDestination.Profile destination;

    private ImageLoader imageLoader;

    private ProfileFeatureNavigator navigator;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Like the other setters, this rejects null at once with NullPointerException, so a bad
      // input fails at the setter rather than in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder destination(FeatureDestination.Profile destination) {
      this.destination = Preconditions.checkNotNull(destination);
      return this;
    }

    @Override
    public Builder imageLoader(ImageLoader imageLoader) {
      this.imageLoader = Preconditions.checkNotNull(imageLoader);
      return this;
    }

    @Override
    public Builder navigator(ProfileFeatureNavigator navigator) {
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public ProfileFeatureComponent build() {
      // Each check throws IllegalStateException naming the class whose setter was skipped, and the
      // first missing input in this order is the one reported. For example, if only appComponent
      // and destination were set, the error names ImageLoader, not ProfileFeatureNavigator.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(destination, FeatureDestination.Profile.class);
      Preconditions.checkBuilderRequirement(imageLoader, ImageLoader.class);
      Preconditions.checkBuilderRequirement(navigator, ProfileFeatureNavigator.class);
      return new DaggerProfileFeatureComponent(appComponent, destination, imageLoader, navigator);
    }
  }

  /**
   * Has no setters of its own. build() can be called right away and returns a new subcomponent on
   * each call.
   */
  private static final class AccountComponentBuilder implements AccountComponent.Builder {
    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private AccountComponentBuilder(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public AccountComponent build() {
      return new AccountComponentImpl(profileFeatureComponent);
    }
  }

  /**
   * The account subcomponent is the only one whose factory also receives the image loader.
   */
  private static final class AccountComponentImpl implements AccountComponent {
    private final AccountComponentImpl accountComponentImpl = this;

    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private AccountComponentImpl(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public AccountViewModelFactory getViewModelFactory() {
      // The argument order must match the AccountViewModelFactory constructor. The navigator and
      // image loader come from the parent's fields, and the other six values come from the app
      // component. Each of those six is null-checked as it is fetched, so a null from any of them
      // throws before the factory is built.
      return new AccountViewModelFactory(Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getAuthInteractor()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getProfileInteractor()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getDemoManager()), profileFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getUiScheduler()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getAppLaunchCounter()), profileFeatureComponent.imageLoader);
    }
  }

  /**
   * Like the other subcomponent builders, this carries only the parent reference into the
   * subcomponent it creates.
   */
  private static final class AddEmailComponentBuilder implements AddEmailComponent.Builder {
    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private AddEmailComponentBuilder(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public AddEmailComponent build() {
      return new AddEmailComponentImpl(profileFeatureComponent);
    }
  }

  private static final class AddEmailComponentImpl implements AddEmailComponent {
    private final AddEmailComponentImpl addEmailComponentImpl = this;

    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private AddEmailComponentImpl(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public AddEmailViewModelFactory getViewModelFactory() {
      // Needs the profile interactor, the parent's navigator and the UI scheduler. A new factory
      // is made on every call.
      return new AddEmailViewModelFactory(Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getProfileInteractor()), profileFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class AddPhoneViewComponentBuilder implements AddPhoneViewComponent.Builder {
    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private AddPhoneViewComponentBuilder(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public AddPhoneViewComponent build() {
      return new AddPhoneViewComponentImpl(profileFeatureComponent);
    }
  }

  private static final class AddPhoneViewComponentImpl implements AddPhoneViewComponent {
    private final AddPhoneViewComponentImpl addPhoneViewComponentImpl = this;

    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private AddPhoneViewComponentImpl(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public AddPhoneViewModelFactory getViewModelFactory() {
      // The add-phone factory receives no navigator, only the profile interactor and the UI
      // scheduler.
      return new AddPhoneViewModelFactory(Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getProfileInteractor()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class ChangePasswordComponentBuilder implements ChangePasswordComponent.Builder {
    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private ChangePasswordComponentBuilder(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public ChangePasswordComponent build() {
      return new ChangePasswordComponentImpl(profileFeatureComponent);
    }
  }

  private static final class ChangePasswordComponentImpl implements ChangePasswordComponent {
    private final ChangePasswordComponentImpl changePasswordComponentImpl = this;

    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private ChangePasswordComponentImpl(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public ChangePasswordViewModelFactory getViewModelFactory() {
      // Takes five dependencies: the profile and auth interactors, the parent's navigator, the app
      // launch counter and the UI scheduler. Their positions must follow the constructor's
      // parameter order.
      return new ChangePasswordViewModelFactory(Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getProfileInteractor()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getAuthInteractor()), profileFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getAppLaunchCounter()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class ContactsComponentBuilder implements ContactsComponent.Builder {
    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private ContactsComponentBuilder(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public ContactsComponent build() {
      return new ContactsComponentImpl(profileFeatureComponent);
    }
  }

  private static final class ContactsComponentImpl implements ContactsComponent {
    private final ContactsComponentImpl contactsComponentImpl = this;

    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private ContactsComponentImpl(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public ContactsViewModelFactory getViewModelFactory() {
      // Same three inputs as the add-email and edit-profile factories: profile interactor,
      // navigator and UI scheduler.
      return new ContactsViewModelFactory(Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getProfileInteractor()), profileFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class EditProfileComponentBuilder implements EditProfileComponent.Builder {
    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private EditProfileComponentBuilder(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public EditProfileComponent build() {
      return new EditProfileComponentImpl(profileFeatureComponent);
    }
  }

  private static final class EditProfileComponentImpl implements EditProfileComponent {
    private final EditProfileComponentImpl editProfileComponentImpl = this;

    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private EditProfileComponentImpl(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public EditProfileViewModelFactory getViewModelFactory() {
      // Every call fetches the profile interactor and scheduler again from the app component and
      // throws if either comes back null.
      return new EditProfileViewModelFactory(Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getProfileInteractor()), profileFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class RemoveAccountComponentBuilder implements RemoveAccountComponent.Builder {
    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private RemoveAccountComponentBuilder(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public RemoveAccountComponent build() {
      return new RemoveAccountComponentImpl(profileFeatureComponent);
    }
  }

  private static final class RemoveAccountComponentImpl implements RemoveAccountComponent {
    private final RemoveAccountComponentImpl removeAccountComponentImpl = this;

    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private RemoveAccountComponentImpl(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public RemoveAccountViewModelFactory getViewModelFactory() {
      // All five dependencies come from the app component, including the user interactor, and none
      // come from the parent's own fields.
      return new RemoveAccountViewModelFactory(Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getAuthInteractor()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getProfileInteractor()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getUserInteractor()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getAppLaunchCounter()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class TwoFactorAuthComponentBuilder implements TwoFactorAuthComponent.Builder {
    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private TwoFactorAuthComponentBuilder(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public TwoFactorAuthComponent build() {
      return new TwoFactorAuthComponentImpl(profileFeatureComponent);
    }
  }

  private static final class TwoFactorAuthComponentImpl implements TwoFactorAuthComponent {
    private final TwoFactorAuthComponentImpl twoFactorAuthComponentImpl = this;

    private final DaggerProfileFeatureComponent profileFeatureComponent;

    private TwoFactorAuthComponentImpl(DaggerProfileFeatureComponent profileFeatureComponent) {
      this.profileFeatureComponent = profileFeatureComponent;
    }

    @Override
    public TwoFactorAuthViewModelFactory getViewModelFactory() {
      // Combines the profile and user interactors from the app component with the parent's
      // navigator and the UI scheduler. A null from either interactor or the scheduler throws
      // before construction.
      return new TwoFactorAuthViewModelFactory(Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getProfileInteractor()), Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getUserInteractor()), profileFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(profileFeatureComponent.appComponent.getUiScheduler()));
    }
  }
}
