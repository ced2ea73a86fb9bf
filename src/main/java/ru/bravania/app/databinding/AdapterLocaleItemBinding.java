/*
 * Base binding for the adapter_locale_item layout: it holds the check icon and title views and the
 * bindable item, and its static inflate and bind methods build an instance from that layout. Each
 * overload without a component passes DataBindingUtil's default component to the one that takes
 * it.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.locale.ItemLocale;

/**
 * Binding for one language row: its title and a check mark on the selected one.
 */
public abstract class AdapterLocaleItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Written by setItem in the subclass; getItem returns it, null until an item is set.
   */
  @Bindable
  protected ItemLocale mItem;

  /**
   * The view fields are assigned once here; _localFieldCount tells ViewDataBinding how many
   * observed fields to track.
   */
  protected AdapterLocaleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView checkIcon, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.title = title;
  }

  public abstract void setItem(@Nullable ItemLocale item);

  @Nullable
  public ItemLocale getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterLocaleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterLocaleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is also added to root.
    return ViewDataBinding.<AdapterLocaleItemBinding>inflateInternal(inflater, ru.bravania.app.R.layout.adapter_locale_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterLocaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterLocaleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root the inflater applies no parent layout params to the layout's root element.
    return ViewDataBinding.<AdapterLocaleItemBinding>inflateInternal(inflater, ru.bravania.app.R.layout.adapter_locale_item, null, false, component);
  }

  /**
   * Binds a view already inflated from adapter_locale_item.
   */
  public static AdapterLocaleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLocaleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterLocaleItemBinding)bind(component, view, ru.bravania.app.R.layout.adapter_locale_item);
  }
}
