/*
 * Declares the typed handle for the fragment_wiz_transfer_input layout. It holds a code field, its
 * wrapping layout and a hint text view as fixed public references, plus the TransferInputViewModel
 * they display. The static inflate and bind methods create the concrete binding through
 * ViewDataBinding using this layout's id. The non-deprecated overloads forward to the deprecated
 * ones with the default component. Subclasses implement setViewModel.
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

public abstract class FragmentWizTransferInputBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText codeEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout codeInput;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView phoneHint;

  @Bindable
  protected ru.bravania.app.feature.wizard.steps.transfer.TransferInputViewModel mViewModel;

  /**
   * Each reference is assigned once. _localFieldCount tells the base class how many observables
   * the subclass may register.
   */
  protected FragmentWizTransferInputBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText codeEdit, com.google.android.material.textfield.TextInputLayout codeInput, androidx.appcompat.widget.AppCompatTextView phoneHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.codeInput = codeInput;
    this.phoneHint = phoneHint;
  }

  /**
   * Implementations store the view model and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.transfer.TransferInputViewModel viewModel);

  /**
   * Returns the value last passed to setViewModel, or null before the first call.
   */
  @Nullable
  public ru.bravania.app.feature.wizard.steps.transfer.TransferInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizTransferInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With a null root, no parent layout parameters are
    // applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizTransferInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizTransferInputBinding>inflateInternal(inflater, R.layout.fragment_wiz_transfer_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizTransferInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizTransferInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizTransferInputBinding>inflateInternal(inflater, R.layout.fragment_wiz_transfer_input, null, false, component);
  }

  @NonNull
  public static FragmentWizTransferInputBinding bind(@NonNull View view) {
    // Binds an already inflated tree of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizTransferInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library builds; the cast assumes the view came
    // from this layout.
    return (FragmentWizTransferInputBinding)bind(component, view, R.layout.fragment_wiz_transfer_input);
  }
}
