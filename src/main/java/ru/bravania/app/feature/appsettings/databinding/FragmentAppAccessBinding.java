/*
 * Exposes the views of the fragment_app_access screen and one bindable
 * SecuritySettingsFeatureViewModel. The views are a scroll container, a toolbar, four switches,
 * the lock type text and several clickable row layouts. Instances come from the static inflate or
 * bind methods, and a caller then supplies the view model through setViewModel.
 * FragmentAppAccessBindingImpl and FragmentAppAccessBindingV25Impl implement setViewModel by
 * storing the model, setting a dirty bit and scheduling a rebind.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

/**
 * keepAlive pairs with keepAliveLayout, and screenLock pairs with accessToAppLayout. In the
 * subclasses, both members of a pair call the same view model method when tapped.
 */
public abstract class FragmentAppAccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout accessToAppLayout;

  @NonNull
  public final android.widget.ScrollView appAccessScroll;

  @NonNull
  public final android.widget.LinearLayout cmdRunningLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat keepAlive;

  @NonNull
  public final android.widget.LinearLayout keepAliveLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView lockType;

  /**
   * The subclasses show this row only when the state's lock is something other than ItemLockNone,
   * and set it to GONE otherwise.
   */
  @NonNull
  public final android.widget.LinearLayout lockTypeLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat notificationControl;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat screenLock;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat shortcutControl;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat widgetControl;

  /**
   * Null until setViewModel is called. The subclasses read it on each rebind and again each time a
   * click arrives.
   */
  @Bindable
  protected ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel mViewModel;

  /**
   * Fields are assigned in parameter order, and the subclasses fill the parameters from fixed
   * slots of their mapped view array.
   */
  protected FragmentAppAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout accessToAppLayout,
      android.widget.ScrollView appAccessScroll,
      android.widget.LinearLayout cmdRunningLayout,
      androidx.appcompat.widget.SwitchCompat keepAlive,
      android.widget.LinearLayout keepAliveLayout,
      androidx.appcompat.widget.AppCompatTextView lockType,
      android.widget.LinearLayout lockTypeLayout,
      androidx.appcompat.widget.SwitchCompat notificationControl,
      androidx.appcompat.widget.SwitchCompat screenLock,
      androidx.appcompat.widget.SwitchCompat shortcutControl,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.appcompat.widget.SwitchCompat widgetControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessToAppLayout = accessToAppLayout;
    this.appAccessScroll = appAccessScroll;
    this.cmdRunningLayout = cmdRunningLayout;
    this.keepAlive = keepAlive;
    this.keepAliveLayout = keepAliveLayout;
    this.lockType = lockType;
    this.lockTypeLayout = lockTypeLayout;
    this.notificationControl = notificationControl;
    this.screenLock = screenLock;
    this.shortcutControl = shortcutControl;
    this.toolbar = toolbar;
    this.widgetControl = widgetControl;
  }

  /**
   * Abstract, so each subclass decides how a new view model is stored and when the views are
   * refreshed.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppAccessBinding>inflateInternal(inflater, R.layout.fragment_app_access, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentAppAccessBinding>inflateInternal(inflater, R.layout.fragment_app_access, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_app_access, using the default component.
   */
  public static FragmentAppAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppAccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of fragment_app_access.
    return (FragmentAppAccessBinding)bind(component, view, R.layout.fragment_app_access);
  }
}
