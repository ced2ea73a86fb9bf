/*
 * Gives access to the root of the fragment_wiz_beacon_terms layout, which exposes no named views
 * and no variables. It can be created by inflating that layout, with or without a parent, or by
 * binding a view already inflated from it. Every route hands the layout id to ViewDataBinding,
 * which returns the concrete subclass.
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

public abstract class FragmentWizBeaconTermsBinding extends ViewDataBinding {
  protected FragmentWizBeaconTermsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentWizBeaconTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component as set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconTermsBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_terms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizBeaconTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconTermsBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_terms, null, false, component);
  }

  @NonNull
  public static FragmentWizBeaconTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which holds only when the view comes from the terms layout.
    return (FragmentWizBeaconTermsBinding)bind(component, view, R.layout.fragment_wiz_beacon_terms);
  }
}
