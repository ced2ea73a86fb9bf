/*
 * Typed holder for the fragment_wiz_beacon_info layout, which exposes no named views and no
 * variables, so the only view it carries is the root held by the base class. inflate creates the
 * view tree and bind wraps one that is already inflated. Both pass through ViewDataBinding and use
 * the default binding component unless one is given.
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

public abstract class FragmentWizBeaconInfoBinding extends ViewDataBinding {
  /**
   * Passes the local field count to the base class; the shown subclass passes 0 because this
   * layout observes nothing.
   */
  protected FragmentWizBeaconInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentWizBeaconInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params, and the caller adds the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconInfoBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizBeaconInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconInfoBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_info, null, false, component);
  }

  @NonNull
  public static FragmentWizBeaconInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWizBeaconInfoBinding)bind(component, view, R.layout.fragment_wiz_beacon_info);
  }
}
