/*
 * Gives typed access to the fragment container in the activity_devices layout. Every inflate and
 * bind entry point passes the activity_devices layout id to the data binding library. The
 * overloads without a component argument use the default binding component, and the deprecated
 * ones take it explicitly.
 */
package ru.bravania.app.feature.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ru.bravania.app.feature.devices.R;

/**
 * Base binding for activity_devices: the host of the devices navigation graph, with no variables.
 */
public abstract class ActivityDevicesBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor to the view found for nav_host_devices.
   */
  public final FragmentContainerView navHostDevices;

  protected ActivityDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostDevices = navHostDevices;
  }

  public static ActivityDevicesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root, following the usual
    // LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevicesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityDevicesBinding>inflateInternal(inflater, R.layout.activity_devices, root, attachToRoot, component);
  }

  public static ActivityDevicesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevicesBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the root's XML layout params are not applied and the view stays unattached.
    return ViewDataBinding.<ActivityDevicesBinding>inflateInternal(inflater, R.layout.activity_devices, null, false, component);
  }

  public static ActivityDevicesBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevicesBinding bind(View view, Object component) {
    // The cast holds only when view is the root of an inflated activity_devices layout.
    return (ActivityDevicesBinding)bind(component, view, R.layout.activity_devices);
  }
}
