/*
 * Declares the holder for the fragment_wiz_beacon_pass layout. It exposes the password edit text
 * and its input layout as final fields, plus a bindable view model set by the Impl class. Every
 * inflate and bind overload goes through ViewDataBinding with this layout id. They use
 * DataBindingUtil's default component unless a deprecated overload is given one.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

public abstract class FragmentWizBeaconPassBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText passEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout passInput;

  /**
   * getViewModel returns this field. setViewModel in the Impl writes it, marks bit 0x2 and
   * requests a rebind.
   */
  @Bindable
  protected ru.bravania.app.feature.wizard.steps.beacon.m15m17.pass.BeaconPassViewModel mViewModel;

  /**
   * passEdit and passInput come cast from slots 2 and 3 of the mapBindings array. The Impl passes
   * 1 observable slot, for the pass LiveData.
   */
  protected FragmentWizBeaconPassBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText passEdit, com.google.android.material.textfield.TextInputLayout passInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passEdit = passEdit;
    this.passInput = passInput;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.beacon.m15m17.pass.BeaconPassViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.beacon.m15m17.pass.BeaconPassViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizBeaconPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged, so the tree joins root only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentWizBeaconPassBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_pass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizBeaconPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<FragmentWizBeaconPassBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_pass, null, false, component);
  }

  @NonNull
  public static FragmentWizBeaconPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconPassBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view and casts the base-class result to this type.
    return (FragmentWizBeaconPassBinding)bind(component, view, R.layout.fragment_wiz_beacon_pass);
  }
}
