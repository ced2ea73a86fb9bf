/*
 * Declares the binding for the access pattern dialog: public fields for the fingerprint and logout
 * buttons, the pattern prompt text, the PatternLockViewApp and the toolbar text, a bindable
 * EnterPatternViewModel, and static factories. Each inflate overload ends in inflateInternal with
 * the fragment_dialog_access_pattern layout, and each bind overload ends in ViewDataBinding.bind.
 * The concrete subclass looks up the views and implements setViewModel.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.access.pattern.EnterPatternViewModel;
import ru.bravania.app.ui.PatternLockViewApp;

/**
 * Binding for the access pattern dialog.
 */
public abstract class FragmentDialogAccessPatternBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton fingerprintBtn;

  @NonNull
  public final AppCompatImageButton logoutBtn;

  @NonNull
  public final AppCompatTextView patternLockEnter;

  @NonNull
  public final PatternLockViewApp patternLockView;

  @NonNull
  public final AppCompatTextView toolbar;

  /**
   * Holds the last model given to setViewModel. It is null until then, and getViewModel returns it
   * as is.
   */
  @Bindable
  protected EnterPatternViewModel mViewModel;

  /**
   * The five views are kept exactly as passed, and _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentDialogAccessPatternBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton fingerprintBtn, AppCompatImageButton logoutBtn, AppCompatTextView patternLockEnter, PatternLockViewApp patternLockView, AppCompatTextView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fingerprintBtn = fingerprintBtn;
    this.logoutBtn = logoutBtn;
    this.patternLockEnter = patternLockEnter;
    this.patternLockView = patternLockView;
    this.toolbar = toolbar;
  }

  /**
   * In the concrete binding, this stores the model, marks flag 0x1 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable EnterPatternViewModel viewModel);

  @Nullable
  public EnterPatternViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogAccessPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the library's default DataBindingComponent and passes it to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogAccessPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogAccessPatternBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_access_pattern, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogAccessPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogAccessPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentDialogAccessPatternBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_access_pattern, null, false, component);
  }

  public static FragmentDialogAccessPatternBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogAccessPatternBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from this layout. The base binding result is cast to this type.
    return (FragmentDialogAccessPatternBinding)bind(component, view, ru.bravania.app.R.layout.fragment_dialog_access_pattern);
  }
}
