/*
 * Gives typed access to the views of the fragment_wiz_beacon_phone layout and holds the
 * BeaconPhoneViewModel they show. Those views are the import-contacts icon and the phone input box
 * with its edit field. Callers get an instance from one of the inflate overloads, or from bind on
 * a view that is already inflated. Every path ends in ViewDataBinding, which builds the concrete
 * subclass for that layout id. The view model is supplied afterwards through setViewModel, whose
 * body lives in the subclass that also schedules the view refresh.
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

public abstract class FragmentWizBeaconPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView importContactsIcon;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText phoneEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout phoneInput;

  @Bindable
  protected ru.bravania.app.feature.wizard.steps.beacon.m15m17.phone.BeaconPhoneViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources this binding may watch at
   * once. The three views are already resolved from the inflated tree before they reach here.
   */
  protected FragmentWizBeaconPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView importContactsIcon, com.google.android.material.textfield.TextInputEditText phoneEdit, com.google.android.material.textfield.TextInputLayout phoneInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importContactsIcon = importContactsIcon;
    this.phoneEdit = phoneEdit;
    this.phoneInput = phoneInput;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.beacon.m15m17.phone.BeaconPhoneViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.beacon.m15m17.phone.BeaconPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizBeaconPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconPhoneBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizBeaconPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconPhoneBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_phone, null, false, component);
  }

  @NonNull
  public static FragmentWizBeaconPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWizBeaconPhoneBinding)bind(component, view, R.layout.fragment_wiz_beacon_phone);
  }
}
