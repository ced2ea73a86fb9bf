/*
 * Declares the views and the view model variable of the fragment_reed layout, and the static
 * factories that produce a binding for it. Each inflate and bind overload reaches the data binding
 * library with R.layout.fragment_reed. The overloads without a component argument pass the default
 * component from DataBindingUtil. A concrete subclass stores the two views through the constructor
 * and implements setViewModel.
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
 * Base binding for the fragment_reed layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentReedBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reed;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected ru.bravania.app.feature.device.settings.reed.ReedViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The two views are
   * stored as given and are not checked for null.
   */
  protected FragmentReedBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView reed, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reed = reed;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.reed.ReedViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.reed.ReedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added under root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentReedBinding>inflateInternal(inflater, R.layout.fragment_reed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<FragmentReedBinding>inflateInternal(inflater, R.layout.fragment_reed, null, false, component);
  }

  public static FragmentReedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast expects that view to come from
    // fragment_reed.
    return (FragmentReedBinding)bind(component, view, R.layout.fragment_reed);
  }
}
