/*
 * Gives typed access to the fragment_wiz_here_input layout: a form title, a continue button, and
 * two parallel phone-number groups, owner and target. Each group has a TextInputLayout wrapping a
 * TextInputEditText, a hint text view and an import icon. A HereInputViewModel slot is filled
 * through the abstract setViewModel. The static inflate overloads build the view tree from the
 * layout resource through ViewDataBinding.inflateInternal, and bind wraps a tree that is already
 * inflated; the overloads without a component argument use DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentWizHereInputBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton continueBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView formTitle;

  /**
   * importOwnerPhoneIcon and importTargetPhoneIcon are plain ImageViews; nothing in this class
   * attaches behaviour to them.
   */
  @NonNull
  public final android.widget.ImageView importOwnerPhoneIcon;

  @NonNull
  public final android.widget.ImageView importTargetPhoneIcon;

  /**
   * ownerPhoneEdit sits inside ownerPhoneLayout, and targetPhoneEdit inside targetPhoneLayout; the
   * layout wrapper, not the edit text, is the view that carries the Material error and hint
   * display.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText ownerPhoneEdit;

  /**
   * A separate text view for each group's hint, apart from the TextInputLayout's own hint.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ownerPhoneHint;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout ownerPhoneLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText targetPhoneEdit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView targetPhoneHint;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout targetPhoneLayout;

  /**
   * Nullable until setViewModel is called.
   */
  @Bindable
  protected ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModel mViewModel;

  /**
   * Views arrive in field order; _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentWizHereInputBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton continueBtn, androidx.appcompat.widget.AppCompatTextView formTitle, android.widget.ImageView importOwnerPhoneIcon, android.widget.ImageView importTargetPhoneIcon, com.google.android.material.textfield.TextInputEditText ownerPhoneEdit, androidx.appcompat.widget.AppCompatTextView ownerPhoneHint, com.google.android.material.textfield.TextInputLayout ownerPhoneLayout, com.google.android.material.textfield.TextInputEditText targetPhoneEdit, androidx.appcompat.widget.AppCompatTextView targetPhoneHint, com.google.android.material.textfield.TextInputLayout targetPhoneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.formTitle = formTitle;
    this.importOwnerPhoneIcon = importOwnerPhoneIcon;
    this.importTargetPhoneIcon = importTargetPhoneIcon;
    this.ownerPhoneEdit = ownerPhoneEdit;
    this.ownerPhoneHint = ownerPhoneHint;
    this.ownerPhoneLayout = ownerPhoneLayout;
    this.targetPhoneEdit = targetPhoneEdit;
    this.targetPhoneHint = targetPhoneHint;
    this.targetPhoneLayout = targetPhoneLayout;
  }

  /**
   * Implementations are expected to store the model and schedule a rebind, as the other wizard
   * bindings in this package do.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.here.input.HereInputViewModel getViewModel() {
    // Returns the model stored last, or null before the first setViewModel.
    return mViewModel;
  }

  @NonNull
  public static FragmentWizHereInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizHereInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; a non-null root also supplies layout
    // parameters for the top view.
    return ViewDataBinding.<FragmentWizHereInputBinding>inflateInternal(inflater, R.layout.fragment_wiz_here_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizHereInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizHereInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned root view itself.
    return ViewDataBinding.<FragmentWizHereInputBinding>inflateInternal(inflater, R.layout.fragment_wiz_here_input, null, false, component);
  }

  @NonNull
  public static FragmentWizHereInputBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizHereInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the shared mapper builds, so the cast holds only for the
    // root view of fragment_wiz_here_input.
    return (FragmentWizHereInputBinding)bind(component, view, R.layout.fragment_wiz_here_input);
  }
}
