/*
 * Gives typed access to dialog_clear_cache_fragment: cancel and yes buttons, a message text, and
 * the cache data model the dialog acts on. The inflate overloads create the binding from
 * R.layout.dialog_clear_cache_fragment, using DataBindingUtil's default component unless one is
 * passed. bind wraps an existing view of that layout. The subclass writes mViewModel in
 * setViewModel, and its click handling reads the field at the moment of each click.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public abstract class DialogClearCacheFragmentBinding extends ViewDataBinding {
  /**
   * The binding attaches no listener to this button; only yes is wired.
   */
  @NonNull
  public final android.widget.Button cancel;

  /**
   * The binding writes nothing to this view.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView message;

  /**
   * A click calls the model's onClearCacheConfirmation when a model is set.
   */
  @NonNull
  public final android.widget.Button yes;

  /**
   * Stays null until setViewModel runs. While it is null, a click on yes does nothing.
   */
  @Bindable
  protected ru.bravania.app.feature.appsettings.cache.CacheDataViewModel mViewModel;

  protected DialogClearCacheFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button cancel,
      androidx.appcompat.widget.AppCompatTextView message,
      android.widget.Button yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.message = message;
    this.yes = yes;
  }

  /**
   * The concrete subclass stores the model and requests a rebind. The click listener picks up the
   * new model without being re-attached.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.appsettings.cache.CacheDataViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.appsettings.cache.CacheDataViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only lends its layout parameters and the dialog view stays
   * detached.
   */
  @NonNull
  public static DialogClearCacheFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClearCacheFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogClearCacheFragmentBinding>inflateInternal(inflater, R.layout.dialog_clear_cache_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogClearCacheFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClearCacheFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogClearCacheFragmentBinding>inflateInternal(inflater, R.layout.dialog_clear_cache_fragment, null, false, component);
  }

  /**
   * The view is expected to be the root of a dialog_clear_cache_fragment layout, because the cast
   * relies on that layout id.
   */
  public static DialogClearCacheFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogClearCacheFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogClearCacheFragmentBinding)bind(component, view, R.layout.dialog_clear_cache_fragment);
  }
}
