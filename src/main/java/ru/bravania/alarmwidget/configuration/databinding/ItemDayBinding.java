/*
 * Abstract binding for item_day, a single weekday toggle button whose bindable variable is an
 * ItemDay. The concrete subclass implements setItem. The static inflate and bind methods all go
 * through ViewDataBinding with R.layout.item_day, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package ru.bravania.alarmwidget.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.alarmwidget.configuration.R;

public abstract class ItemDayBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatToggleButton button;

  /**
   * Null until setItem runs; getItem returns this field as it is.
   */
  @Bindable
  protected ru.bravania.alarmwidget.common.model.ItemDay mItem;

  protected ItemDayBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatToggleButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * The concrete subclass implements this method; a null day is allowed.
   */
  public abstract void setItem(@Nullable ru.bravania.alarmwidget.common.model.ItemDay item);

  @Nullable
  public ru.bravania.alarmwidget.common.model.ItemDay getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the button row, and attachToRoot decides whether the row is
    // added to root.
    return ViewDataBinding.<ItemDayBinding>inflateInternal(inflater, R.layout.item_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDayBinding>inflateInternal(inflater, R.layout.item_day, null, false, component);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDayBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.item_day selects the binding class to create for view before the cast.
    return (ItemDayBinding)bind(component, view, R.layout.item_day);
  }
}
