/*
 * Gives typed access to adapter_update_reason_item: a radio button and a text view for one update
 * reason, plus the ItemUpdateReason they show. The static inflate overloads create the binding
 * with R.layout.adapter_update_reason_item, using DataBindingUtil's default component unless one
 * is passed. bind wraps an existing view of that layout. The subclass writes mItem in setItem and
 * copies the item's title and checked state into the two views.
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

public abstract class AdapterUpdateReasonItemBinding extends ViewDataBinding {
  /**
   * Shows the item's checked state. It is set by the binding, not read back from it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton checked;

  /**
   * Shows the item's title.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  /**
   * Stays null until setItem runs; getItem reads it back.
   */
  @Bindable
  protected ru.bravania.app.feature.appsettings.widget.ItemUpdateReason mItem;

  protected AdapterUpdateReasonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatRadioButton checked,
      androidx.appcompat.widget.AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.title = title;
  }

  /**
   * The concrete subclass schedules a rebind of both views instead of updating them at once.
   */
  public abstract void setItem(@Nullable ru.bravania.app.feature.appsettings.widget.ItemUpdateReason item);

  @Nullable
  public ru.bravania.app.feature.appsettings.widget.ItemUpdateReason getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only lends its layout parameters and the row is not added to it.
   */
  @NonNull
  public static AdapterUpdateReasonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterUpdateReasonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterUpdateReasonItemBinding>inflateInternal(inflater, R.layout.adapter_update_reason_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterUpdateReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterUpdateReasonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdapterUpdateReasonItemBinding>inflateInternal(inflater, R.layout.adapter_update_reason_item, null, false, component);
  }

  /**
   * The view is expected to be the root of an adapter_update_reason_item layout, because the cast
   * relies on that layout id.
   */
  public static AdapterUpdateReasonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterUpdateReasonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterUpdateReasonItemBinding)bind(component, view, R.layout.adapter_update_reason_item);
  }
}
