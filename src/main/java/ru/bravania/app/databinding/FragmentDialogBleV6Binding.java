/*
 * Declares the binding for the v6 BLE dialog: public fields for the cancel and continue buttons
 * and static factories, with no bindable variable. Each inflate overload ends in inflateInternal
 * with the fragment_dialog_ble_v6 layout, and each bind overload ends in ViewDataBinding.bind,
 * returning the concrete binding cast to this type.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the BLE settings notice of v6 units.
 */
public abstract class FragmentDialogBleV6Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton continueBtn;

  /**
   * Both buttons are stored exactly as passed, and _localFieldCount goes to the base class
   * unchanged.
   */
  protected FragmentDialogBleV6Binding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancel, MaterialButton continueBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.continueBtn = continueBtn;
  }

  @NonNull
  public static FragmentDialogBleV6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the library's default DataBindingComponent and passes it to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogBleV6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogBleV6Binding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_ble_v6, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogBleV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogBleV6Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller must attach the returned root view
    // itself.
    return ViewDataBinding.<FragmentDialogBleV6Binding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_ble_v6, null, false, component);
  }

  public static FragmentDialogBleV6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogBleV6Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout. The base binding result is cast to this type.
    return (FragmentDialogBleV6Binding)bind(component, view, ru.bravania.app.R.layout.fragment_dialog_ble_v6);
  }
}
