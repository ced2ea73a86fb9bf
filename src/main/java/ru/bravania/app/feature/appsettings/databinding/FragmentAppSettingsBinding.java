/*
 * Gives typed access to the views of the fragment_app_settings layout and to the variables bound
 * to it. The static inflate and bind factories build an instance from that layout resource, either
 * by inflating it or by wrapping a view that was already inflated. The constructor receives every
 * view and stores each one in a final field. Eleven bindable variables are kept in protected
 * fields: five Boolean flags, one String and five view-model references. Each getter returns its
 * field directly, while each setter is abstract, so storing a value and reacting to it is left to
 * a subclass.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;
import ru.bravania.app.feature.appsettings.cache.CacheDataViewModel;
import ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel;
import ru.bravania.app.feature.appsettings.main.AppSettingsViewModel;
import ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel;
import ru.bravania.app.unreadmessages.UnreadMessagesViewModel;

/**
 * Abstract holder of the layout's view references and bound variables. An instance is obtained
 * through inflate or bind, whose lookup is keyed by R.layout.fragment_app_settings, not by calling
 * the constructor directly.
 */
public abstract class FragmentAppSettingsBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once, in the constructor. The NonNull
   * annotations state that callers may use these references without null checks for the lifetime
   * of the binding.
   */
  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final ConstraintLayout aboutLayout;

  @NonNull
  public final AppCompatTextView aboutTitle;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final ImageView allAppsIcon;

  @NonNull
  public final ConstraintLayout allStarlineApps;

  @NonNull
  public final AppCompatTextView appStarlineAppsTitle;

  /**
   * Unlike the other fields, this holds a nested binding object for an included layout rather than
   * a single view, so its own views are reached through that object.
   */
  @NonNull
  public final LayoutAppUpdateReadyToInstallBinding appUpdateReadySection;

  @NonNull
  public final AppCompatTextView cacheValue;

  @NonNull
  public final TextView currentLanguage;

  @NonNull
  public final ImageView diagnosticsIcon;

  @NonNull
  public final ConstraintLayout diagnosticsLayout;

  @NonNull
  public final AppCompatTextView diagnosticsTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final AppCompatTextView feedbackTitle;

  @NonNull
  public final ConstraintLayout helpLayout;

  @NonNull
  public final AppCompatTextView helpTitle;

  @NonNull
  public final ConstraintLayout inboxModeLayout;

  /**
   * The two SwitchCompat fields (inboxModeSwitch here and screenModeSwitch) are the only toggle
   * widgets referenced by this binding.
   */
  @NonNull
  public final SwitchCompat inboxModeSwitch;

  @NonNull
  public final AppCompatTextView inboxModeTitle;

  @NonNull
  public final ConstraintLayout localDatabaseLayout;

  @NonNull
  public final AppCompatTextView localDatabaseTitle;

  @NonNull
  public final ImageView localeIcon;

  @NonNull
  public final ConstraintLayout localeLayout;

  @NonNull
  public final AppCompatTextView localeTitle;

  @NonNull
  public final AppCompatTextView news;

  @NonNull
  public final ImageView newsIcon;

  @NonNull
  public final ConstraintLayout newsLayout;

  @NonNull
  public final ImageView notificationsIcon;

  @NonNull
  public final ConstraintLayout notificationsLayout;

  @NonNull
  public final AppCompatTextView notificationsTitle;

  @NonNull
  public final ImageView onBoardingIcon;

  @NonNull
  public final ConstraintLayout onBoardingLayout;

  @NonNull
  public final AppCompatTextView onBoardingTitle;

  @NonNull
  public final ImageView oneTimePasswordIcon;

  @NonNull
  public final ConstraintLayout oneTimePasswordLayout;

  @NonNull
  public final AppCompatTextView oneTimePasswordTitle;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final AppCompatTextView profile;

  @NonNull
  public final ImageView profileIcon;

  /**
   * screenMode is a ConstraintLayout whose related views (screenModeDescr, screenModeSwitch,
   * screenModeTitle) are exposed as separate fields, so a caller can change one part without
   * looking up the others.
   */
  @NonNull
  public final ConstraintLayout screenMode;

  @NonNull
  public final TextView screenModeDescr;

  @NonNull
  public final SwitchCompat screenModeSwitch;

  @NonNull
  public final AppCompatTextView screenModeTitle;

  /**
   * The five LinearLayout fields section1 to section5 are typed as containers only; what they hold
   * is decided by the layout resource.
   */
  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final LinearLayout section4;

  @NonNull
  public final LinearLayout section5;

  @NonNull
  public final ImageView securityIcon;

  @NonNull
  public final ConstraintLayout securityLayout;

  @NonNull
  public final AppCompatTextView securityTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Plain text views; any text they show is set by whoever holds the binding, since nothing here
   * writes to them.
   */
  @NonNull
  public final AppCompatTextView unreadFeedbackCount;

  @NonNull
  public final AppCompatTextView unreadNewsCount;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final ConstraintLayout widgetLayout;

  @NonNull
  public final AppCompatTextView widgetTitle;

  /**
   * The flag variables are boxed Booleans, so each one stays null until its setter is called, and
   * the getter returns that null unchanged.
   */
  @Bindable
  protected Boolean mFeedbackVisible;

  @Bindable
  protected Boolean mNewsVisible;

  @Bindable
  protected Boolean mOtpVisible;

  @Bindable
  protected Boolean mAllStarlineAppsVisible;

  @Bindable
  protected Boolean mHelpVisible;

  /**
   * The only String variable. Like the others, it is null until set.
   */
  @Bindable
  protected String mLanguageForced;

  /**
   * View-model variables start null and are held only by reference. The getters return whatever
   * was last stored in the field, including null.
   */
  @Bindable
  protected AppSettingsViewModel mViewModel;

  @Bindable
  protected DiagnosticsViewModel mDiagnosticsViewModel;

  @Bindable
  protected CacheDataViewModel mCacheDataViewModel;

  @Bindable
  protected UnreadMessagesViewModel mUnreadMessagesViewModel;

  /**
   * The last of the eleven bindable fields. Its getter, like all the others, reads the protected
   * field with no computation.
   */
  @Bindable
  protected UpdateReadyToInstallViewModel mUpdateReadyToInstallViewModel;

  /**
   * Takes the binding component, the root view and a count of observed local fields, then one
   * argument per view field in the same order as the field declarations. A caller that reorders
   * arguments of the same type would silently attach the wrong view to a field.
   */
  protected FragmentAppSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aboutIcon, ConstraintLayout aboutLayout, AppCompatTextView aboutTitle,
      ConstraintLayout accountLayout, ImageView allAppsIcon, ConstraintLayout allStarlineApps,
      AppCompatTextView appStarlineAppsTitle, LayoutAppUpdateReadyToInstallBinding appUpdateReadySection,
      AppCompatTextView cacheValue, TextView currentLanguage, ImageView diagnosticsIcon,
      ConstraintLayout diagnosticsLayout, AppCompatTextView diagnosticsTitle, View divider,
      ImageView feedbackIcon, ConstraintLayout feedbackLayout, AppCompatTextView feedbackTitle,
      ConstraintLayout helpLayout, AppCompatTextView helpTitle, ConstraintLayout inboxModeLayout,
      SwitchCompat inboxModeSwitch, AppCompatTextView inboxModeTitle,
      ConstraintLayout localDatabaseLayout, AppCompatTextView localDatabaseTitle, ImageView localeIcon,
      ConstraintLayout localeLayout, AppCompatTextView localeTitle, AppCompatTextView news,
      ImageView newsIcon, ConstraintLayout newsLayout, ImageView notificationsIcon,
      ConstraintLayout notificationsLayout, AppCompatTextView notificationsTitle, ImageView onBoardingIcon,
      ConstraintLayout onBoardingLayout, AppCompatTextView onBoardingTitle,
      ImageView oneTimePasswordIcon, ConstraintLayout oneTimePasswordLayout,
      AppCompatTextView oneTimePasswordTitle, ImageView phoneIcon, AppCompatTextView profile,
      ImageView profileIcon, ConstraintLayout screenMode, TextView screenModeDescr,
      SwitchCompat screenModeSwitch, AppCompatTextView screenModeTitle, LinearLayout section1,
      LinearLayout section2, LinearLayout section3, LinearLayout section4, LinearLayout section5,
      ImageView securityIcon, ConstraintLayout securityLayout, AppCompatTextView securityTitle,
      Toolbar toolbar, AppCompatTextView unreadFeedbackCount, AppCompatTextView unreadNewsCount,
      ImageView widgetIcon, ConstraintLayout widgetLayout, AppCompatTextView widgetTitle) {
    // Must run first: the superclass records the component, the root view and how many
    // observed-field slots to allocate before any field of this class is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Every view reference is copied into its field as passed. No checks or lookups happen here.
    this.aboutIcon = aboutIcon;
    this.aboutLayout = aboutLayout;
    this.aboutTitle = aboutTitle;
    this.accountLayout = accountLayout;
    this.allAppsIcon = allAppsIcon;
    this.allStarlineApps = allStarlineApps;
    this.appStarlineAppsTitle = appStarlineAppsTitle;
    // The nested binding is stored as-is, so its views and variables stay owned by that object.
    this.appUpdateReadySection = appUpdateReadySection;
    this.cacheValue = cacheValue;
    this.currentLanguage = currentLanguage;
    this.diagnosticsIcon = diagnosticsIcon;
    this.diagnosticsLayout = diagnosticsLayout;
    this.diagnosticsTitle = diagnosticsTitle;
    this.divider = divider;
    this.feedbackIcon = feedbackIcon;
    this.feedbackLayout = feedbackLayout;
    this.feedbackTitle = feedbackTitle;
    this.helpLayout = helpLayout;
    this.helpTitle = helpTitle;
    this.inboxModeLayout = inboxModeLayout;
    this.inboxModeSwitch = inboxModeSwitch;
    this.inboxModeTitle = inboxModeTitle;
    this.localDatabaseLayout = localDatabaseLayout;
    this.localDatabaseTitle = localDatabaseTitle;
    this.localeIcon = localeIcon;
    this.localeLayout = localeLayout;
    this.localeTitle = localeTitle;
    this.news = news;
    this.newsIcon = newsIcon;
    this.newsLayout = newsLayout;
    this.notificationsIcon = notificationsIcon;
    this.notificationsLayout = notificationsLayout;
    this.notificationsTitle = notificationsTitle;
    this.onBoardingIcon = onBoardingIcon;
    this.onBoardingLayout = onBoardingLayout;
    this.onBoardingTitle = onBoardingTitle;
    this.oneTimePasswordIcon = oneTimePasswordIcon;
    this.oneTimePasswordLayout = oneTimePasswordLayout;
    this.oneTimePasswordTitle = oneTimePasswordTitle;
    this.phoneIcon = phoneIcon;
    this.profile = profile;
    this.profileIcon = profileIcon;
    this.screenMode = screenMode;
    this.screenModeDescr = screenModeDescr;
    this.screenModeSwitch = screenModeSwitch;
    this.screenModeTitle = screenModeTitle;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.securityIcon = securityIcon;
    this.securityLayout = securityLayout;
    this.securityTitle = securityTitle;
    this.toolbar = toolbar;
    this.unreadFeedbackCount = unreadFeedbackCount;
    this.unreadNewsCount = unreadNewsCount;
    this.widgetIcon = widgetIcon;
    this.widgetLayout = widgetLayout;
    this.widgetTitle = widgetTitle;
  }

  /**
   * Abstract: the concrete binding decides how a new value is stored and when views update. The
   * matching getter only reports the stored field.
   */
  public abstract void setFeedbackVisible(@Nullable Boolean feedbackVisible);

  /**
   * Returns the last stored flag, or null if the setter has not assigned one yet.
   */
  @Nullable
  public Boolean getFeedbackVisible() {
    return mFeedbackVisible;
  }

  public abstract void setNewsVisible(@Nullable Boolean newsVisible);

  @Nullable
  public Boolean getNewsVisible() {
    return mNewsVisible;
  }

  public abstract void setOtpVisible(@Nullable Boolean otpVisible);

  @Nullable
  public Boolean getOtpVisible() {
    return mOtpVisible;
  }

  public abstract void setAllStarlineAppsVisible(@Nullable Boolean allStarlineAppsVisible);

  @Nullable
  public Boolean getAllStarlineAppsVisible() {
    return mAllStarlineAppsVisible;
  }

  public abstract void setHelpVisible(@Nullable Boolean helpVisible);

  @Nullable
  public Boolean getHelpVisible() {
    return mHelpVisible;
  }

  /**
   * Accepts null. Whether null changes any view is up to the implementing subclass.
   */
  public abstract void setLanguageForced(@Nullable String languageForced);

  @Nullable
  public String getLanguageForced() {
    return mLanguageForced;
  }

  /**
   * Abstract setter for the main view model. getViewModel returns mViewModel, so it reflects a
   * value only after the implementation has assigned that field.
   */
  public abstract void setViewModel(@Nullable AppSettingsViewModel viewModel);

  @Nullable
  public AppSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDiagnosticsViewModel(@Nullable DiagnosticsViewModel diagnosticsViewModel);

  @Nullable
  public DiagnosticsViewModel getDiagnosticsViewModel() {
    return mDiagnosticsViewModel;
  }

  public abstract void setCacheDataViewModel(@Nullable CacheDataViewModel cacheDataViewModel);

  @Nullable
  public CacheDataViewModel getCacheDataViewModel() {
    return mCacheDataViewModel;
  }

  public abstract void setUnreadMessagesViewModel(@Nullable UnreadMessagesViewModel unreadMessagesViewModel);

  @Nullable
  public UnreadMessagesViewModel getUnreadMessagesViewModel() {
    return mUnreadMessagesViewModel;
  }

  /**
   * Same pattern as the other view-model setters: abstract here, with the getter below reading the
   * protected field.
   */
  public abstract void setUpdateReadyToInstallViewModel(@Nullable UpdateReadyToInstallViewModel updateReadyToInstallViewModel);

  @Nullable
  public UpdateReadyToInstallViewModel getUpdateReadyToInstallViewModel() {
    return mUpdateReadyToInstallViewModel;
  }

  /**
   * Inflates the layout under an optional parent using the default binding component. It delegates
   * to the four-argument overload, so both paths share one inflation routine.
   */
  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent supplies the application-wide component; a null result
    // is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. The layout is inflated with the given
   * parent and attach choice, and the resulting binding is typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this factory always inflates fragment_app_settings, whatever
    // parent is given.
    return ViewDataBinding.<FragmentAppSettingsBinding>inflateInternal(inflater, R.layout.fragment_app_settings, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent. It delegates to the two-argument overload with the default
   * component.
   */
  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through to the overload below, which forces a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is returned detached, and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentAppSettingsBinding>inflateInternal(inflater, R.layout.fragment_app_settings, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one, using the default
   * component.
   */
  public static FragmentAppSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts the result to this
    // class.
    return (FragmentAppSettingsBinding)bind(component, view, R.layout.fragment_app_settings);
  }
}
