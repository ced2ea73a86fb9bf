/*
 * Typed holder for the views of the activation code input layout and for the
 * ActivationCodeInputViewModel that layout binds to. The views are the code edit field, the
 * TextInputLayout around it, a phone hint text and a QR-scan image button. The static inflate
 * methods build the view tree from R.layout.fragment_wiz_activation_code_input, and bind wraps a
 * tree that already exists; both go through ViewDataBinding, which supplies the concrete subclass.
 * The model is handed in through the abstract setViewModel, and getViewModel reads back whatever
 * was last stored.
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

public abstract class FragmentWizActivationCodeInputBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText codeEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout codeInput;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView phoneHint;

  @NonNull
  public final android.widget.ImageView scanQrCodeButton;

  @Bindable
  protected ru.bravania.app.feature.wizard.steps.activationcode.ActivationCodeInputViewModel mViewModel;

  /**
   * Stores the view references that the subclass has already located and cast. _localFieldCount
   * tells the base class how many observable slots the subclass watches.
   */
  protected FragmentWizActivationCodeInputBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText codeEdit, com.google.android.material.textfield.TextInputLayout codeInput, androidx.appcompat.widget.AppCompatTextView phoneHint, android.widget.ImageView scanQrCodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.codeInput = codeInput;
    this.phoneHint = phoneHint;
    this.scanQrCodeButton = scanQrCodeButton;
  }

  /**
   * Abstract: the concrete binding class decides how a new model is stored and applied to the
   * views.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.activationcode.ActivationCodeInputViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.activationcode.ActivationCodeInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizActivationCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizActivationCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizActivationCodeInputBinding>inflateInternal(inflater, R.layout.fragment_wiz_activation_code_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizActivationCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizActivationCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizActivationCodeInputBinding>inflateInternal(inflater, R.layout.fragment_wiz_activation_code_input, null, false, component);
  }

  @NonNull
  public static FragmentWizActivationCodeInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizActivationCodeInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWizActivationCodeInputBinding)bind(component, view, R.layout.fragment_wiz_activation_code_input);
  }
}
