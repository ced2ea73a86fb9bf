/*
 * Gives typed access to the fragment_dialog_ble_disclaimer layout. It exposes one view, the
 * acceptBtn Button, and declares no bindable variables, so there is no view model getter or
 * setter. Instances come from the static inflate and bind factories, which load or wrap
 * R.layout.fragment_dialog_ble_disclaimer. The ones without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

/**
 * Base binding for the fragment_dialog_ble_disclaimer layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentDialogBleDisclaimerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button acceptBtn;

  /**
   * acceptBtn is the only view kept, and no click handling is set up at this level.
   */
  protected FragmentDialogBleDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button acceptBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
  }

  @NonNull
  public static FragmentDialogBleDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params, and it receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBleDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogBleDisclaimerBinding>inflateInternal(inflater, R.layout.fragment_dialog_ble_disclaimer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogBleDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBleDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view comes back detached.
    return ViewDataBinding.<FragmentDialogBleDisclaimerBinding>inflateInternal(inflater, R.layout.fragment_dialog_ble_disclaimer, null, false, component);
  }

  public static FragmentDialogBleDisclaimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogBleDisclaimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only for a view from this layout.
    return (FragmentDialogBleDisclaimerBinding)bind(component, view, R.layout.fragment_dialog_ble_disclaimer);
  }
}
