/*
 * Declares the typed handle for the fragment_wiz_sm_request_pin layout. It holds the phone field,
 * its wrapping layout, an icon and a text view as fixed public references, plus the
 * SigmodRequestPinViewModel they display. The static inflate and bind methods create the concrete
 * binding through ViewDataBinding using this layout's id. The non-deprecated overloads forward to
 * the deprecated ones with the default component. Subclasses implement setViewModel.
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

public abstract class FragmentWizSmRequestPinBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView importContactsIcon;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText phoneEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout phoneInput;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView;

  @Bindable
  protected ru.bravania.app.feature.wizard.steps.sigmod.requestpin.SigmodRequestPinViewModel mViewModel;

  /**
   * Each view reference is assigned once. _localFieldCount tells the base class how many
   * observables the subclass may register.
   */
  protected FragmentWizSmRequestPinBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView importContactsIcon, com.google.android.material.textfield.TextInputEditText phoneEdit, com.google.android.material.textfield.TextInputLayout phoneInput, androidx.appcompat.widget.AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importContactsIcon = importContactsIcon;
    this.phoneEdit = phoneEdit;
    this.phoneInput = phoneInput;
    this.textView = textView;
  }

  /**
   * Implementations store the view model and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.sigmod.requestpin.SigmodRequestPinViewModel viewModel);

  /**
   * Returns the value last passed to setViewModel, or null before the first call.
   */
  @Nullable
  public ru.bravania.app.feature.wizard.steps.sigmod.requestpin.SigmodRequestPinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizSmRequestPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With a null root, no parent layout parameters are
    // applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizSmRequestPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id and returns the binding the library builds for that layout.
    return ViewDataBinding.<FragmentWizSmRequestPinBinding>inflateInternal(inflater, R.layout.fragment_wiz_sm_request_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizSmRequestPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizSmRequestPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizSmRequestPinBinding>inflateInternal(inflater, R.layout.fragment_wiz_sm_request_pin, null, false, component);
  }

  @NonNull
  public static FragmentWizSmRequestPinBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizSmRequestPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library builds; the cast assumes the view came
    // from this layout.
    return (FragmentWizSmRequestPinBinding)bind(component, view, R.layout.fragment_wiz_sm_request_pin);
  }
}
