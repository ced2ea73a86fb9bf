/*
 * Declares the holder for the fragment_wiz_beacon_monitoring layout, with two text views as final
 * fields and a bindable view model that the Impl class sets. All inflate and bind overloads reach
 * ViewDataBinding with this layout id. They fill in DataBindingUtil's default component when none
 * is given.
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

public abstract class FragmentWizBeaconMonitoringBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView2;

  /**
   * getViewModel reads this field. setViewModel in the Impl class writes it and then asks for a
   * rebind.
   */
  @Bindable
  protected ru.bravania.app.feature.wizard.steps.beacon.m15m17.monitoring.BeaconMonitoringViewModel mViewModel;

  /**
   * The two text views come cast from slots 1 and 2 of the mapBindings array. The Impl passes 0
   * observable slots.
   */
  protected FragmentWizBeaconMonitoringBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView textView, androidx.appcompat.widget.AppCompatTextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.textView2 = textView2;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.beacon.m15m17.monitoring.BeaconMonitoringViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.beacon.m15m17.monitoring.BeaconMonitoringViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizBeaconMonitoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconMonitoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands root and attachToRoot on unchanged, so root receives the tree only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentWizBeaconMonitoringBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_monitoring, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizBeaconMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconMonitoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root.
    return ViewDataBinding.<FragmentWizBeaconMonitoringBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_monitoring, null, false, component);
  }

  @NonNull
  public static FragmentWizBeaconMonitoringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconMonitoringBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating one, and casts the base-class result to this
    // type.
    return (FragmentWizBeaconMonitoringBinding)bind(component, view, R.layout.fragment_wiz_beacon_monitoring);
  }
}
