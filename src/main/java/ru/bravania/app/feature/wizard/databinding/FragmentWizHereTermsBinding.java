/*
 * Gives typed access to the fragment_wiz_here_terms layout: two text views with a main and a
 * secondary line, plus a slot for a HereTermsViewModel. inflate builds the view tree from the
 * layout resource and bind wraps a tree that is already inflated; the overloads without a
 * component argument forward with DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentWizHereTermsBinding extends ViewDataBinding {
  /**
   * Only these two views are exposed as fields; other views in the layout are reached only through
   * getRoot().
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tryButtonMainText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tryButtonSecondaryText;

  /**
   * Nullable until setViewModel is called.
   */
  @Bindable
  protected ru.bravania.app.feature.wizard.steps.here.terms.HereTermsViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the views are stored once
   * and never replaced.
   */
  protected FragmentWizHereTermsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView tryButtonMainText, androidx.appcompat.widget.AppCompatTextView tryButtonSecondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tryButtonMainText = tryButtonMainText;
    this.tryButtonSecondaryText = tryButtonSecondaryText;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.here.terms.HereTermsViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.here.terms.HereTermsViewModel getViewModel() {
    // Returns the model stored last, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentWizHereTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizHereTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; a non-null root also supplies layout
    // parameters for the top view.
    return ViewDataBinding.<FragmentWizHereTermsBinding>inflateInternal(inflater, R.layout.fragment_wiz_here_terms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizHereTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizHereTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentWizHereTermsBinding>inflateInternal(inflater, R.layout.fragment_wiz_here_terms, null, false, component);
  }

  @NonNull
  public static FragmentWizHereTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizHereTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the shared mapper builds, so the cast holds only for the
    // root view of fragment_wiz_here_terms.
    return (FragmentWizHereTermsBinding)bind(component, view, R.layout.fragment_wiz_here_terms);
  }
}
