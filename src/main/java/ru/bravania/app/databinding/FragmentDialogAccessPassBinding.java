/*
 * Declares the binding for the access password dialog: public fields for the enter button, the
 * fingerprint and logout buttons, the password field and the toolbar text, a bindable
 * EnterPassViewModel, and static factories. Each inflate overload ends in inflateInternal with the
 * fragment_dialog_access_pass layout, and each bind overload ends in ViewDataBinding.bind. The
 * concrete subclass looks up the views and implements setViewModel.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.bravania.app.access.password.EnterPassViewModel;

/**
 * Binding for the access password dialog.
 */
public abstract class FragmentDialogAccessPassBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton enterBtn;

  @NonNull
  public final AppCompatImageButton fingerprintBtn;

  @NonNull
  public final AppCompatImageButton logoutBtn;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final AppCompatTextView toolbar;

  /**
   * Holds the last model given to setViewModel. It is null until that call, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected EnterPassViewModel mViewModel;

  /**
   * The five views are stored exactly as passed, and _localFieldCount goes to the base class
   * unchanged.
   */
  protected FragmentDialogAccessPassBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton enterBtn, AppCompatImageButton fingerprintBtn, AppCompatImageButton logoutBtn, TextInputEditText password, AppCompatTextView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterBtn = enterBtn;
    this.fingerprintBtn = fingerprintBtn;
    this.logoutBtn = logoutBtn;
    this.password = password;
    this.toolbar = toolbar;
  }

  /**
   * In the concrete binding, this stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable EnterPassViewModel viewModel);

  @Nullable
  public EnterPassViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogAccessPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the library's default DataBindingComponent and passes it to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogAccessPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogAccessPassBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_access_pass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogAccessPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogAccessPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentDialogAccessPassBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_access_pass, null, false, component);
  }

  public static FragmentDialogAccessPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogAccessPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout. The base binding result is cast to this type.
    return (FragmentDialogAccessPassBinding)bind(component, view, ru.bravania.app.R.layout.fragment_dialog_access_pass);
  }
}
