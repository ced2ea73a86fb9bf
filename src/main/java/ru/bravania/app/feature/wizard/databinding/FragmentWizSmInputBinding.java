/*
 * Declares the typed handle for the fragment_wiz_sm_input layout. It holds three text fields and
 * their wrapping layouts as fixed public references, plus the SigmodInputViewModel they display.
 * The static inflate and bind methods build the concrete binding through ViewDataBinding, passing
 * this layout's id so the library creates the matching subclass. The non-deprecated overloads
 * forward to the deprecated ones with the default component. Subclasses implement setViewModel and
 * decide how the view model's data reaches the views.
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

public abstract class FragmentWizSmInputBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText nameEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText phoneEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText pinEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout wizInputName;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout wizInputPhone;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout wizInputPin;

  @Bindable
  protected ru.bravania.app.feature.wizard.steps.sigmod.input.SigmodInputViewModel mViewModel;

  /**
   * Each view reference is assigned once here. _localFieldCount tells the base class how many
   * observables the subclass may register.
   */
  protected FragmentWizSmInputBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText nameEdit, com.google.android.material.textfield.TextInputEditText phoneEdit, com.google.android.material.textfield.TextInputEditText pinEdit, com.google.android.material.textfield.TextInputLayout wizInputName, com.google.android.material.textfield.TextInputLayout wizInputPhone, com.google.android.material.textfield.TextInputLayout wizInputPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.pinEdit = pinEdit;
    this.wizInputName = wizInputName;
    this.wizInputPhone = wizInputPhone;
    this.wizInputPin = wizInputPin;
  }

  /**
   * Implementations store the view model and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.sigmod.input.SigmodInputViewModel viewModel);

  /**
   * Returns the value last passed to setViewModel, or null before the first call.
   */
  @Nullable
  public ru.bravania.app.feature.wizard.steps.sigmod.input.SigmodInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizSmInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With a null root, no parent layout parameters are
    // applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizSmInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id and returns the binding the library builds for it.
    return ViewDataBinding.<FragmentWizSmInputBinding>inflateInternal(inflater, R.layout.fragment_wiz_sm_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizSmInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizSmInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizSmInputBinding>inflateInternal(inflater, R.layout.fragment_wiz_sm_input, null, false, component);
  }

  @NonNull
  public static FragmentWizSmInputBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizSmInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view; the cast assumes
    // the view came from this layout.
    return (FragmentWizSmInputBinding)bind(component, view, R.layout.fragment_wiz_sm_input);
  }
}
