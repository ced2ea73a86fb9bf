/*
 * Implements AuthFeatureComponent by passing services from an AppComponent, plus one
 * AuthFeatureNavigator, into per-screen view model factories. Callers first go through builder(),
 * setting both the app component and the navigator, then ask for a screen subcomponent builder,
 * give it any screen data it needs (credentials and captcha, confirm data, or a restore code) and
 * call build(). Each screen component keeps a reference to this parent and builds a new factory on
 * every getViewModelFactory() call, asking the app component for its services each time; nothing
 * is cached. Every factory that takes a navigator gets the same instance.
 */
package ru.bravania.app.feature.auth;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.auth.captcha.Captcha;
import ru.bravania.app.feature.auth.login.CaptchaViewComponent;
import ru.bravania.app.feature.auth.login.CaptchaViewModelFactory;
import ru.bravania.app.feature.auth.login.ConfirmData;
import ru.bravania.app.feature.auth.login.ConfirmViewComponent;
import ru.bravania.app.feature.auth.login.ConfirmViewModelFactory;
import ru.bravania.app.feature.auth.login.Credentials;
import ru.bravania.app.feature.auth.login.LoginViewComponent;
import ru.bravania.app.feature.auth.login.LoginViewModelFactory;
import ru.bravania.app.feature.auth.login.LoginWithOtpViewComponent;
import ru.bravania.app.feature.auth.login.LoginWithOtpViewModelFactory;
import ru.bravania.app.feature.auth.login.RegisterEmailViewComponent;
import ru.bravania.app.feature.auth.login.RegisterEmailViewModelFactory;
import ru.bravania.app.feature.auth.login.UnauthorizedDiagnosticsViewModelFactory;
import ru.bravania.app.feature.auth.register.HelpSimViewComponent;
import ru.bravania.app.feature.auth.register.HelpSimViewModelFactory;
import ru.bravania.app.feature.auth.register.HelpViewComponent;
import ru.bravania.app.feature.auth.register.HelpViewModelFactory;
import ru.bravania.app.feature.auth.register.RegisterViewComponent;
import ru.bravania.app.feature.auth.register.RegisterViewModelFactory;
import ru.bravania.app.feature.auth.restore.RestoreConfirmViewComponent;
import ru.bravania.app.feature.auth.restore.RestoreConfirmViewModelFactory;
import ru.bravania.app.feature.auth.restore.RestoreViewComponent;
import ru.bravania.app.feature.auth.restore.RestoreViewModelFactory;

public final class DaggerAuthFeatureComponent implements AuthFeatureComponent {
  /**
   * Source of all app-wide services; it is queried on each factory request rather than once at
   * construction.
   */
  private final AppComponent appComponent;

  /**
   * Single navigator shared by this component and every screen component built from it.
   */
  private final AuthFeatureNavigator navigator;

  /**
   * Points at this instance and is handed to every screen subcomponent builder so that each one
   * can reach appComponent and navigator.
   */
  private final DaggerAuthFeatureComponent authFeatureComponent;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that both arguments
   * are non-null.
   */
  private DaggerAuthFeatureComponent(AppComponent appComponentParam,
      AuthFeatureNavigator navigatorParam) {
    this.authFeatureComponent = this;
    this.appComponent = appComponentParam;
    this.navigator = navigatorParam;
  }

  /**
   * Returns a fresh, empty builder; appComponent() and navigator() must both be called on it
   * before build().
   */
  public static AuthFeatureComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a new builder bound to this component, so separate screens get separate
   * LoginViewComponent instances.
   */
  @Override
  public LoginViewComponent.Builder loginViewComponent() {
    return new LoginViewComponentBuilder(authFeatureComponent);
  }

  /**
   * The returned builder requires both credentials() and captcha() before build(), or build()
   * throws.
   */
  @Override
  public CaptchaViewComponent.Builder captchaViewComponent() {
    return new CaptchaViewComponentBuilder(authFeatureComponent);
  }

  @Override
  public ConfirmViewComponent.Builder confirmViewComponent() {
    // The returned builder requires confirmData() before build().
    return new ConfirmViewComponentBuilder(authFeatureComponent);
  }

  @Override
  public RegisterViewComponent.Builder registerViewComponent() {
    return new RegisterViewComponentBuilder(authFeatureComponent);
  }

  @Override
  public RegisterEmailViewComponent.Builder registerEmailViewComponent() {
    return new RegisterEmailViewComponentBuilder(authFeatureComponent);
  }

  @Override
  public RestoreConfirmViewComponent.Builder restoreConfirmViewComponent() {
    // The returned builder requires code() before build().
    return new RestoreConfirmViewComponentBuilder(authFeatureComponent);
  }

  @Override
  public RestoreViewComponent.Builder restoreViewComponent() {
    return new RestoreViewComponentBuilder(authFeatureComponent);
  }

  @Override
  public HelpViewComponent.Builder helpViewComponent() {
    return new HelpViewComponentBuilder(authFeatureComponent);
  }

  @Override
  public HelpSimViewComponent.Builder helpSimViewComponent() {
    return new HelpSimViewComponentBuilder(authFeatureComponent);
  }

  @Override
  public LoginWithOtpViewComponent.Builder loginWithOtpViewComponent() {
    return new LoginWithOtpViewComponentBuilder(authFeatureComponent);
  }

  /**
   * Builds a new factory per call; if the app component returns null for the interactor or the
   * scheduler, checkNotNullFromComponent throws a NullPointerException instead of passing null on.
   */
  @Override
  public AuthFeatureViewModelFactory getViewModelFactory() {
    return new AuthFeatureViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getAuthInteractor()), navigator, Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  /**
   * Forwards the app component's scheduler with the same null check, so a null from the app
   * component fails here rather than later.
   */
  @Override
  public Scheduler getUiScheduler() {
    return Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler());
  }

  /**
   * Collects the two required inputs; the setters reject null at once and build() rejects any
   * input that was never set.
   */
  private static final class Builder implements AuthFeatureComponent.Builder {
    private AppComponent appComponent;

    private AuthFeatureNavigator navigator;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module argument is checked for null and then dropped; it is not stored and has no effect
     * on the built component.
     */
    @Deprecated
    @Override
    public Builder module(AuthFeatureModule authFeatureModule) {
      Preconditions.checkNotNull(authFeatureModule);
      return this;
    }

    @Override
    public Builder navigator(AuthFeatureNavigator navigator) {
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    /**
     * Checks run in order, so when both inputs are missing the IllegalStateException names
     * AppComponent first.
     */
    @Override
    public AuthFeatureComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(navigator, AuthFeatureNavigator.class);
      return new DaggerAuthFeatureComponent(appComponent, navigator);
    }
  }

  /**
   * Login screen component; unlike the others it exposes two factories, one for login and one for
   * unauthorized diagnostics.
   */
  private static final class LoginViewComponentImpl implements LoginViewComponent {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private final LoginViewComponentImpl loginViewComponentImpl = this;

    private LoginViewComponentImpl(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    /**
     * Argument order follows the LoginViewModelFactory constructor: interactor, navigator,
     * spotlight interactor, demo manager, launch counter, then scheduler; each service except the
     * navigator goes through the null check.
     */
    @Override
    public LoginViewModelFactory getViewModelFactory() {
      return new LoginViewModelFactory(Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getAuthInteractor()), authFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getSpotlightInteractor()), Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getDemoManager()), Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getAppLaunchCounter()), Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getUiScheduler()));
    }

    /**
     * Needs no navigator; it pulls the diagnostics and app settings interactors plus the UI
     * scheduler.
     */
    @Override
    public UnauthorizedDiagnosticsViewModelFactory getDiagnosticsViewModelFactory() {
      return new UnauthorizedDiagnosticsViewModelFactory(Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getDiagnosticsInteractor()), Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Takes no screen data, so build() cannot fail here.
   */
  private static final class LoginViewComponentBuilder implements LoginViewComponent.Builder {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private LoginViewComponentBuilder(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public LoginViewComponent build() {
      return new LoginViewComponentImpl(authFeatureComponent);
    }
  }

  /**
   * Captcha screen component holding the credentials and captcha given to its builder and passing
   * both unchanged to each factory it creates.
   */
  private static final class CaptchaViewComponentImpl implements CaptchaViewComponent {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private final Credentials credentials;

    private final Captcha captcha;

    private final CaptchaViewComponentImpl captchaViewComponentImpl = this;

    private CaptchaViewComponentImpl(DaggerAuthFeatureComponent authFeatureComponentParam,
        Credentials credentialsParam, Captcha captchaParam) {
      this.authFeatureComponent = authFeatureComponentParam;
      this.credentials = credentialsParam;
      this.captcha = captchaParam;
    }

    @Override
    public CaptchaViewModelFactory getViewModelFactory() {
      return new CaptchaViewModelFactory(Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getAuthInteractor()), authFeatureComponent.navigator, credentials, captcha, Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Fields stay null until their setters run; build() refuses to create the component unless both
   * are set.
   */
  private static final class CaptchaViewComponentBuilder implements CaptchaViewComponent.Builder {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private Credentials credentials;

    private Captcha captcha;

    private CaptchaViewComponentBuilder(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public CaptchaViewComponentBuilder credentials(Credentials credentialsBuilderParam) {
      this.credentials = Preconditions.checkNotNull(credentialsBuilderParam);
      return this;
    }

    @Override
    public CaptchaViewComponentBuilder captcha(Captcha captchaBuilderParam) {
      this.captcha = Preconditions.checkNotNull(captchaBuilderParam);
      return this;
    }

    /**
     * With both inputs missing, the exception names Credentials, because that check runs first.
     */
    @Override
    public CaptchaViewComponent build() {
      Preconditions.checkBuilderRequirement(credentials, Credentials.class);
      Preconditions.checkBuilderRequirement(captcha, Captcha.class);
      return new CaptchaViewComponentImpl(authFeatureComponent, credentials, captcha);
    }
  }

  /**
   * Confirm screen component; it carries the ConfirmData from its builder into every factory it
   * creates.
   */
  private static final class ConfirmViewComponentImpl implements ConfirmViewComponent {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private final ConfirmData confirmData;

    private final ConfirmViewComponentImpl confirmViewComponentImpl = this;

    private ConfirmViewComponentImpl(DaggerAuthFeatureComponent authFeatureComponentParam,
        ConfirmData confirmDataParam) {
      this.authFeatureComponent = authFeatureComponentParam;
      this.confirmData = confirmDataParam;
    }

    @Override
    public ConfirmViewModelFactory getViewModelFactory() {
      // Order is interactor, navigator, confirm data, scheduler, matching the
      // ConfirmViewModelFactory constructor.
      return new ConfirmViewModelFactory(Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getAuthInteractor()), authFeatureComponent.navigator, confirmData, Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class ConfirmViewComponentBuilder implements ConfirmViewComponent.Builder {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private ConfirmData confirmData;

    private ConfirmViewComponentBuilder(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public ConfirmViewComponentBuilder confirmData(ConfirmData confirmDataBuilderParam) {
      this.confirmData = Preconditions.checkNotNull(confirmDataBuilderParam);
      return this;
    }

    /**
     * Throws IllegalStateException if confirmData() was never called; a null argument is already
     * rejected by the setter.
     */
    @Override
    public ConfirmViewComponent build() {
      Preconditions.checkBuilderRequirement(confirmData, ConfirmData.class);
      return new ConfirmViewComponentImpl(authFeatureComponent, confirmData);
    }
  }

  /**
   * Register screen component with no screen data of its own.
   */
  private static final class RegisterViewComponentImpl implements RegisterViewComponent {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private final RegisterViewComponentImpl registerViewComponentImpl = this;

    private RegisterViewComponentImpl(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public RegisterViewModelFactory getViewModelFactory() {
      return new RegisterViewModelFactory(Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getAuthInteractor()), authFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class RegisterViewComponentBuilder implements RegisterViewComponent.Builder {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private RegisterViewComponentBuilder(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public RegisterViewComponent build() {
      return new RegisterViewComponentImpl(authFeatureComponent);
    }
  }

  /**
   * Register email screen component; its factory receives only the navigator and the scheduler,
   * with no auth interactor.
   */
  private static final class RegisterEmailViewComponentImpl implements RegisterEmailViewComponent {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private final RegisterEmailViewComponentImpl registerEmailViewComponentImpl = this;

    private RegisterEmailViewComponentImpl(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public RegisterEmailViewModelFactory getViewModelFactory() {
      return new RegisterEmailViewModelFactory(authFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class RegisterEmailViewComponentBuilder implements RegisterEmailViewComponent.Builder {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private RegisterEmailViewComponentBuilder(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public RegisterEmailViewComponent build() {
      return new RegisterEmailViewComponentImpl(authFeatureComponent);
    }
  }

  /**
   * Restore confirm screen component carrying the code string from its builder.
   */
  private static final class RestoreConfirmViewComponentImpl implements RestoreConfirmViewComponent {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private final String code;

    private final RestoreConfirmViewComponentImpl restoreConfirmViewComponentImpl = this;

    private RestoreConfirmViewComponentImpl(DaggerAuthFeatureComponent authFeatureComponentParam,
        String codeParam) {
      this.authFeatureComponent = authFeatureComponentParam;
      this.code = codeParam;
    }

    @Override
    public RestoreConfirmViewModelFactory getViewModelFactory() {
      // Unlike the other factories, this constructor takes the screen data (the code) first, then
      // interactor, navigator and scheduler.
      return new RestoreConfirmViewModelFactory(code, Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getAuthInteractor()), authFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class RestoreConfirmViewComponentBuilder implements RestoreConfirmViewComponent.Builder {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private String code;

    private RestoreConfirmViewComponentBuilder(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    /**
     * Rejects a null code at once; an empty string passes both this check and the one in build().
     */
    @Override
    public RestoreConfirmViewComponentBuilder code(String codeBuilderParam) {
      this.code = Preconditions.checkNotNull(codeBuilderParam);
      return this;
    }

    @Override
    public RestoreConfirmViewComponent build() {
      Preconditions.checkBuilderRequirement(code, String.class);
      return new RestoreConfirmViewComponentImpl(authFeatureComponent, code);
    }
  }

  /**
   * Restore screen component with no screen data; its factory gets interactor, navigator and
   * scheduler.
   */
  private static final class RestoreViewComponentImpl implements RestoreViewComponent {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private final RestoreViewComponentImpl restoreViewComponentImpl = this;

    private RestoreViewComponentImpl(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public RestoreViewModelFactory getViewModelFactory() {
      return new RestoreViewModelFactory(Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getAuthInteractor()), authFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class RestoreViewComponentBuilder implements RestoreViewComponent.Builder {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private RestoreViewComponentBuilder(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public RestoreViewComponent build() {
      return new RestoreViewComponentImpl(authFeatureComponent);
    }
  }

  /**
   * Help screen component; its factory needs only the navigator and the scheduler.
   */
  private static final class HelpViewComponentImpl implements HelpViewComponent {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private final HelpViewComponentImpl helpViewComponentImpl = this;

    private HelpViewComponentImpl(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public HelpViewModelFactory getViewModelFactory() {
      return new HelpViewModelFactory(authFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class HelpViewComponentBuilder implements HelpViewComponent.Builder {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private HelpViewComponentBuilder(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public HelpViewComponent build() {
      return new HelpViewComponentImpl(authFeatureComponent);
    }
  }

  /**
   * SIM help screen component; its factory is the only one here to receive the app config.
   */
  private static final class HelpSimViewComponentImpl implements HelpSimViewComponent {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private final HelpSimViewComponentImpl helpSimViewComponentImpl = this;

    private HelpSimViewComponentImpl(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public HelpSimViewModelFactory getViewModelFactory() {
      // Order is navigator, app config, scheduler; the app config and scheduler pass through the
      // null check, the navigator does not need to.
      return new HelpSimViewModelFactory(authFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getAppConfig()), Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class HelpSimViewComponentBuilder implements HelpSimViewComponent.Builder {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private HelpSimViewComponentBuilder(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public HelpSimViewComponent build() {
      return new HelpSimViewComponentImpl(authFeatureComponent);
    }
  }

  /**
   * Login with one-time password screen component; its factory gets no navigator, only the auth
   * interactor and scheduler.
   */
  private static final class LoginWithOtpViewComponentImpl implements LoginWithOtpViewComponent {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private final LoginWithOtpViewComponentImpl loginWithOtpViewComponentImpl = this;

    private LoginWithOtpViewComponentImpl(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public LoginWithOtpViewModelFactory getViewModelFactory() {
      return new LoginWithOtpViewModelFactory(Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getAuthInteractor()), Preconditions.checkNotNullFromComponent(authFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  /**
   * Takes no screen data; build() just binds the new component to this parent.
   */
  private static final class LoginWithOtpViewComponentBuilder implements LoginWithOtpViewComponent.Builder {
    private final DaggerAuthFeatureComponent authFeatureComponent;

    private LoginWithOtpViewComponentBuilder(DaggerAuthFeatureComponent authFeatureComponentParam) {
      this.authFeatureComponent = authFeatureComponentParam;
    }

    @Override
    public LoginWithOtpViewComponent build() {
      return new LoginWithOtpViewComponentImpl(authFeatureComponent);
    }
  }
}
