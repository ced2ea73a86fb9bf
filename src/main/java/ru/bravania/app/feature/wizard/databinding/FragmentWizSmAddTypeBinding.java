/*
 * Gives typed access to the fragment_wiz_sm_add_type layout: a title and two parallel option
 * groups, useActivationCode and useSms. Each group is a ConstraintLayout container with an icon, a
 * checkbox image and a hint text view. A slot for a SigmodAddTypeViewModel is filled through the
 * abstract setViewModel. inflate builds the view tree from the layout resource through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that is already inflated; the overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentWizSmAddTypeBinding extends ViewDataBinding {
  /**
   * Title shown above the two option groups.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView addTypeTitle;

  /**
   * The checkboxes are ImageViews, so any checked look comes from the image they show rather than
   * from view state.
   */
  @NonNull
  public final android.widget.ImageView useActivationCodeCheckbox;

  /**
   * The activation-code group's hint field is named FirstHint, while the SMS group has a single
   * useSmsHint.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView useActivationCodeFirstHint;

  @NonNull
  public final android.widget.ImageView useActivationCodeIcon;

  /**
   * Container spanning the whole activation-code option; useSmsView plays the same part for the
   * SMS option.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout useActivationCodeView;

  @NonNull
  public final android.widget.ImageView useSmsCheckbox;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView useSmsHint;

  @NonNull
  public final android.widget.ImageView useSmsIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout useSmsView;

  /**
   * Nullable until setViewModel is called.
   */
  @Bindable
  protected ru.bravania.app.feature.wizard.steps.sigmod.addtype.SigmodAddTypeViewModel mViewModel;

  /**
   * Views arrive in field order; _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentWizSmAddTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView addTypeTitle, android.widget.ImageView useActivationCodeCheckbox, androidx.appcompat.widget.AppCompatTextView useActivationCodeFirstHint, android.widget.ImageView useActivationCodeIcon, androidx.constraintlayout.widget.ConstraintLayout useActivationCodeView, android.widget.ImageView useSmsCheckbox, androidx.appcompat.widget.AppCompatTextView useSmsHint, android.widget.ImageView useSmsIcon, androidx.constraintlayout.widget.ConstraintLayout useSmsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTypeTitle = addTypeTitle;
    this.useActivationCodeCheckbox = useActivationCodeCheckbox;
    this.useActivationCodeFirstHint = useActivationCodeFirstHint;
    this.useActivationCodeIcon = useActivationCodeIcon;
    this.useActivationCodeView = useActivationCodeView;
    this.useSmsCheckbox = useSmsCheckbox;
    this.useSmsHint = useSmsHint;
    this.useSmsIcon = useSmsIcon;
    this.useSmsView = useSmsView;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.sigmod.addtype.SigmodAddTypeViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.sigmod.addtype.SigmodAddTypeViewModel getViewModel() {
    // Returns the model stored last, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentWizSmAddTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizSmAddTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; a non-null root also supplies layout
    // parameters for the top view.
    return ViewDataBinding.<FragmentWizSmAddTypeBinding>inflateInternal(inflater, R.layout.fragment_wiz_sm_add_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizSmAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizSmAddTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentWizSmAddTypeBinding>inflateInternal(inflater, R.layout.fragment_wiz_sm_add_type, null, false, component);
  }

  @NonNull
  public static FragmentWizSmAddTypeBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizSmAddTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the shared mapper builds, so the cast holds only for the
    // root view of fragment_wiz_sm_add_type.
    return (FragmentWizSmAddTypeBinding)bind(component, view, R.layout.fragment_wiz_sm_add_type);
  }
}
