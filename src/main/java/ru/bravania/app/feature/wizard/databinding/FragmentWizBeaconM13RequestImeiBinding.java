/*
 * Declares the typed holder for the fragment_wiz_beacon_m13_request_imei layout. It exposes the
 * layout's one text view as a final field and keeps a bindable view model that the Impl subclass
 * sets. Every inflate and bind overload resolves to ViewDataBinding with this layout id, and the
 * overloads without a component argument supply DataBindingUtil's default.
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

public abstract class FragmentWizBeaconM13RequestImeiBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView;

  /**
   * Returned by getViewModel and written by setViewModel in the Impl class, which also flags and
   * requests a rebind.
   */
  @Bindable
  protected ru.bravania.app.feature.wizard.steps.beacon.m13.requestimei.BeaconM13RequestImeiViewModel mViewModel;

  /**
   * textView arrives cast from slot 1 of the array built by mapBindings. The Impl passes 0 for
   * _localFieldCount because it tracks nothing observable.
   */
  protected FragmentWizBeaconM13RequestImeiBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.beacon.m13.requestimei.BeaconM13RequestImeiViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.beacon.m13.requestimei.BeaconM13RequestImeiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizBeaconM13RequestImeiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconM13RequestImeiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed on unchanged, so the inflated tree is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentWizBeaconM13RequestImeiBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_m13_request_imei, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizBeaconM13RequestImeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconM13RequestImeiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used and nothing is attached, so the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentWizBeaconM13RequestImeiBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_m13_request_imei, null, false, component);
  }

  @NonNull
  public static FragmentWizBeaconM13RequestImeiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconM13RequestImeiBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view and casts the base-class result to this type.
    return (FragmentWizBeaconM13RequestImeiBinding)bind(component, view, R.layout.fragment_wiz_beacon_m13_request_imei);
  }
}
