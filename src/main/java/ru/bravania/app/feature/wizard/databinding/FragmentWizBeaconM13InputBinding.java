/*
 * Typed holder for the M13 beacon input layout and for the BeaconM13InputViewModel it binds to.
 * The layout has name, IMEI and phone text edits, each inside its own TextInputLayout. The
 * concrete subclass locates these views and passes them to the constructor, and its setViewModel
 * stores the model and feeds the edits from it. The static inflate and bind methods create or wrap
 * the tree from R.layout.fragment_wiz_beacon_m13_input by way of ViewDataBinding.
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

public abstract class FragmentWizBeaconM13InputBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText imeiEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText nameEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText phoneEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout wizInputImei;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout wizInputName;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout wizInputPhone;

  /**
   * The model last passed to setViewModel, or null. Each rebind in the shown implementation reads
   * it to fill the edits from its name, IMEI and phone LiveData.
   */
  @Bindable
  protected ru.bravania.app.feature.wizard.steps.beacon.m13.input.BeaconM13InputViewModel mViewModel;

  /**
   * Receives views that the subclass has already cast. _localFieldCount is the number of observed
   * LiveData slots; the shown subclass passes 3.
   */
  protected FragmentWizBeaconM13InputBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText imeiEdit, com.google.android.material.textfield.TextInputEditText nameEdit, com.google.android.material.textfield.TextInputEditText phoneEdit, com.google.android.material.textfield.TextInputLayout wizInputImei, com.google.android.material.textfield.TextInputLayout wizInputName, com.google.android.material.textfield.TextInputLayout wizInputPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imeiEdit = imeiEdit;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.wizInputImei = wizInputImei;
    this.wizInputName = wizInputName;
    this.wizInputPhone = wizInputPhone;
  }

  /**
   * The shown implementation stores the model, sets its dirty bit and requests a rebind, so the
   * edits update on the next pass instead of immediately.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.beacon.m13.input.BeaconM13InputViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.beacon.m13.input.BeaconM13InputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizBeaconM13InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only provides layout params, and the caller must add the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconM13InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconM13InputBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_m13_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizBeaconM13InputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconM13InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconM13InputBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_m13_input, null, false, component);
  }

  @NonNull
  public static FragmentWizBeaconM13InputBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconM13InputBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWizBeaconM13InputBinding)bind(component, view, R.layout.fragment_wiz_beacon_m13_input);
  }
}
