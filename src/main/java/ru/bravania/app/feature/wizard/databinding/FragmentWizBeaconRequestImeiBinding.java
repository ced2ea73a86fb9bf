/*
 * Gives typed access to the fragment_wiz_beacon_request_imei layout, whose only exposed view is a
 * text view, and holds a BeaconRequestImeiViewModel. Instances come from the inflate overloads or
 * from bind on an existing view. Each of these passes that layout id to ViewDataBinding, which
 * builds the matching subclass. The view model is set afterwards through setViewModel, which that
 * subclass implements.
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

public abstract class FragmentWizBeaconRequestImeiBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView;

  @Bindable
  protected ru.bravania.app.feature.wizard.steps.beacon.m15m17.requestimei.BeaconRequestImeiViewModel mViewModel;

  /**
   * The text view arrives already located in the inflated tree. _localFieldCount is the number of
   * observable sources the base class keeps slots for.
   */
  protected FragmentWizBeaconRequestImeiBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.beacon.m15m17.requestimei.BeaconRequestImeiViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.beacon.m15m17.requestimei.BeaconRequestImeiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizBeaconRequestImeiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconRequestImeiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconRequestImeiBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_request_imei, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizBeaconRequestImeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconRequestImeiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconRequestImeiBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_request_imei, null, false, component);
  }

  @NonNull
  public static FragmentWizBeaconRequestImeiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconRequestImeiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to fragment_wiz_beacon_request_imei, since that layout
    // id selects which binding class is built.
    return (FragmentWizBeaconRequestImeiBinding)bind(component, view, R.layout.fragment_wiz_beacon_request_imei);
  }
}
