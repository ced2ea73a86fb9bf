/*
 * Holds typed references to the continue button, password field and toolbar of the
 * fragment_app_security layout, plus a bindable view model slot. Its static factories either
 * inflate that layout or attach to a view tree that already exists. Overloads without a component
 * pass DataBindingUtil's default component on to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with the layout id. The subclass implements
 * setViewModel, so getViewModel returns whatever was last stored in mViewModel, or null before any
 * call.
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

public abstract class FragmentAppSecurityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button continueBtn;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText password;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected ru.bravania.app.feature.securitysettings.access.deprecated.AppSecurityViewModel mViewModel;

  /**
   * The final view fields are filled once here, from views the subclass has already looked up;
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected FragmentAppSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button continueBtn,
      com.google.android.material.textfield.TextInputEditText password,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.password = password;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.securitysettings.access.deprecated.AppSecurityViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.securitysettings.access.deprecated.AppSecurityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their usual LayoutInflater meaning: when attachToRoot is true,
    // the inflated tree is added to root.
    return ViewDataBinding.<FragmentAppSecurityBinding>inflateInternal(inflater, R.layout.fragment_app_security, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is attached nowhere and the caller
    // must add it.
    return ViewDataBinding.<FragmentAppSecurityBinding>inflateInternal(inflater, R.layout.fragment_app_security, null, false, component);
  }

  public static FragmentAppSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_app_security; the layout id lets the
    // base class choose the matching binding.
    return (FragmentAppSecurityBinding)bind(component, view, R.layout.fragment_app_security);
  }
}
