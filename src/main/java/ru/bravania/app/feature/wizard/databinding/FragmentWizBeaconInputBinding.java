/*
 * Typed holder for the beacon input layout and for the BeaconInputViewModel it binds to. The
 * layout has three text edits, for name, IMEI and phone, each wrapped in its own TextInputLayout.
 * The concrete subclass finds these views and passes them to the constructor. Its setViewModel
 * then stores the model and drives the edits from it. The static inflate and bind methods create
 * or wrap the view tree from R.layout.fragment_wiz_beacon_input through ViewDataBinding.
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

public abstract class FragmentWizBeaconInputBinding extends ViewDataBinding {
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
   * Holds the model last given to setViewModel, or null. The concrete binding reads it on each
   * rebind to feed the edits from the model's name, IMEI and phone LiveData.
   */
  @Bindable
  protected ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewModel mViewModel;

  /**
   * The edits and their input layouts arrive already cast by the subclass. _localFieldCount is the
   * number of LiveData slots the subclass observes; the shown implementation passes 3.
   */
  protected FragmentWizBeaconInputBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText imeiEdit, com.google.android.material.textfield.TextInputEditText nameEdit, com.google.android.material.textfield.TextInputEditText phoneEdit, com.google.android.material.textfield.TextInputLayout wizInputImei, com.google.android.material.textfield.TextInputLayout wizInputName, com.google.android.material.textfield.TextInputLayout wizInputPhone) {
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
   * views refresh on the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizBeaconInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the caller must add the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconInputBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizBeaconInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so it is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconInputBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_input, null, false, component);
  }

  @NonNull
  public static FragmentWizBeaconInputBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWizBeaconInputBinding)bind(component, view, R.layout.fragment_wiz_beacon_input);
  }
}
