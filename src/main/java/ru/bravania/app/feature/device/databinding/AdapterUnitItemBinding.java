/*
 * Declares the typed binding for the adapter_unit_item layout, holding its RadioButton, its title
 * text view and the ItemUnit the row shows. Static inflate and bind methods go through
 * ViewDataBinding and DataBindingUtil, which return the concrete binding for the layout id. The
 * item is then passed to setItem, which the subclass implements.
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
 * Base binding for the adapter_unit_item layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class AdapterUnitItemBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Radio button that shows whether this unit is the chosen one; assigned once from the inflated
   * tree.
   */
  @NonNull
  public final android.widget.RadioButton selected;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  @Bindable
  protected ru.bravania.app.feature.device.settings.units.ItemUnit mItem;

  /**
   * _localFieldCount counts the observable slots the subclass tracks. The views arrive already
   * found in the tree.
   */
  protected AdapterUnitItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton selected, androidx.appcompat.widget.AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selected = selected;
    this.title = title;
  }

  /**
   * Implementations store the item, null included, and schedule a rebind.
   */
  public abstract void setItem(@Nullable ru.bravania.app.feature.device.settings.units.ItemUnit item);

  @Nullable
  public ru.bravania.app.feature.device.settings.units.ItemUnit getItem() {
    return mItem;
  }

  /**
   * Inflates adapter_unit_item with the default component. When attachToRoot is false, the root
   * only lends layout parameters.
   */
  @NonNull
  public static AdapterUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterUnitItemBinding>inflateInternal(inflater, R.layout.adapter_unit_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row gets no layout parameters from one.
   */
  @NonNull
  public static AdapterUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterUnitItemBinding>inflateInternal(inflater, R.layout.adapter_unit_item, null, false, component);
  }

  /**
   * Binds a view already inflated from adapter_unit_item.
   */
  public static AdapterUnitItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterUnitItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterUnitItemBinding)bind(component, view, R.layout.adapter_unit_item);
  }
}
