/*
 * Typed view of the support fragment layout: five named views, the toolbar and four rows, plus one
 * bindable variable, the AppSupportFeatureViewModel. AppSupportFragment inflates it through
 * DataBindingUtil, sets its lifecycle owner and view model, and puts click listeners on the
 * toolbar and two of the rows. The static inflate and bind overloads tie every call to
 * R.layout.fragment_app_support and fill in DataBindingUtil's default component where none is
 * given.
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
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import ru.bravania.app.feature.appsupport.AppSupportFeatureViewModel;
import ru.bravania.app.feature.appsupport.R;

public abstract class FragmentAppSupportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appTourLayout;

  @NonNull
  public final LinearLayout docsLayout;

  @NonNull
  public final LinearLayout reserveChannelLayout;

  @NonNull
  public final LinearLayout telegramLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by getViewModel; only a subclass writes it, through its own setViewModel.
   */
  @Bindable
  protected AppSupportFeatureViewModel mViewModel;

  /**
   * The views arrive already found in the inflated layout, so the fields are non-null and final
   * for the life of the binding.
   */
  protected FragmentAppSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appTourLayout,
      LinearLayout docsLayout,
      LinearLayout reserveChannelLayout,
      LinearLayout telegramLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTourLayout = appTourLayout;
    this.docsLayout = docsLayout;
    this.reserveChannelLayout = reserveChannelLayout;
    this.telegramLayout = telegramLayout;
    this.toolbar = toolbar;
  }

  /**
   * AppSupportFragment calls this in onViewCreated with the view model from the activity's
   * component, after onCreateView has set the lifecycle owner.
   */
  public abstract void setViewModel(@Nullable AppSupportFeatureViewModel viewModel);

  @Nullable
  public AppSupportFeatureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppSupportBinding>inflateInternal(inflater, R.layout.fragment_app_support, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds an unattached root; the caller places the root of the binding into a parent.
    return ViewDataBinding.<FragmentAppSupportBinding>inflateInternal(inflater, R.layout.fragment_app_support, null, false, component);
  }

  @NonNull
  public static FragmentAppSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_app_support.
    return (FragmentAppSupportBinding)bind(component, view, R.layout.fragment_app_support);
  }
}
