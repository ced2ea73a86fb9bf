/*
 * Gives typed access to the two buttons of the fragment_dialog_ble_v5 layout and creates bindings
 * for it, either by inflating the layout or by wrapping a view that is already inflated. Each
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated twin, and that twin hands this layout's id to ViewDataBinding, which builds the
 * concrete subclass.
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
 * Base binding for the fragment_dialog_ble_v5 layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentDialogBleV5Binding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button cancel;

  @NonNull
  public final android.widget.Button continueBtn;

  /**
   * Called only by the concrete subclass with buttons it has already located; the local field
   * count sizes the set of observables the binding can watch, and the subclass passes 0.
   */
  protected FragmentDialogBleV5Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button cancel, android.widget.Button continueBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.continueBtn = continueBtn;
  }

  @NonNull
  public static FragmentDialogBleV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBleV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, which must then be non-null; with
    // false, root only supplies layout params for the top view.
    return ViewDataBinding.<FragmentDialogBleV5Binding>inflateInternal(inflater, R.layout.fragment_dialog_ble_v5, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogBleV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBleV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view's layout params are not resolved against a container and
    // the tree comes back detached.
    return ViewDataBinding.<FragmentDialogBleV5Binding>inflateInternal(inflater, R.layout.fragment_dialog_ble_v5, null, false, component);
  }

  public static FragmentDialogBleV5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogBleV5Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the top of a fragment_dialog_ble_v5 tree; the layout id tells
    // ViewDataBinding which binding class to build.
    return (FragmentDialogBleV5Binding)bind(component, view, R.layout.fragment_dialog_ble_v5);
  }
}
