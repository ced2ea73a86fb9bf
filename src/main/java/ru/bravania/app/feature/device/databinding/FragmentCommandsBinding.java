/*
 * Declares typed access to the fragment_commands layout: a RecyclerView and a Toolbar fixed at
 * construction, and a bindable CommandsViewModel slot whose setter a concrete subclass must
 * supply. Callers obtain instances through the static inflate and bind factories, which all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_commands. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentCommandsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected ru.bravania.app.feature.device.commands.CommandsViewModel mViewModel;

  protected FragmentCommandsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.appcompat.widget.Toolbar toolbar) {
    // _localFieldCount is passed to ViewDataBinding unchanged and sizes the observer slots the
    // subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.commands.CommandsViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.commands.CommandsViewModel getViewModel() {
    // Stays null until a view model has been set, so callers must null-check the result.
    return mViewModel;
  }

  @NonNull
  public static FragmentCommandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommandsBinding>inflateInternal(inflater, R.layout.fragment_commands, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view is inflated detached and without container layout params, so
    // the caller must attach it itself.
    return ViewDataBinding.<FragmentCommandsBinding>inflateInternal(inflater, R.layout.fragment_commands, null, false, component);
  }

  public static FragmentCommandsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommandsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding class is built, so the cast holds only for a
    // view inflated from fragment_commands.
    return (FragmentCommandsBinding)bind(component, view, R.layout.fragment_commands);
  }
}
