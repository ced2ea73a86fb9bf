/*
 * Typed entry points for the support activity layout: static inflate and bind overloads that all
 * route into ViewDataBinding with R.layout.activity_app_support. The overloads without a component
 * pass DataBindingUtil's default component and delegate to the deprecated ones that take it
 * explicitly. The layout exposes no named views and no variables, so the class has no fields of
 * its own.
 */
package ru.bravania.app.feature.appsupport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsupport.R;

public abstract class ActivityAppSupportBinding extends ViewDataBinding {
  protected ActivityAppSupportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAppSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppSupportBinding>inflateInternal(inflater, R.layout.activity_app_support, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with no attach: the caller must add the root of the binding to a parent itself.
    return ViewDataBinding.<ActivityAppSupportBinding>inflateInternal(inflater, R.layout.activity_app_support, null, false, component);
  }

  @NonNull
  public static ActivityAppSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_app_support; ViewDataBinding.bind
    // resolves the binding for that layout id.
    return (ActivityAppSupportBinding)bind(component, view, R.layout.activity_app_support);
  }
}
