/*
 * Abstract binding for item_alarm, one row of the alarm list. The row shows the time, the repeat
 * days or a no-repeat label, an enabled toggle area and an edit area. Its bindable variable is an
 * ItemAlarmImpl. The static inflate and bind methods route through ViewDataBinding with
 * R.layout.item_alarm so that data binding creates the concrete subclass, and the overloads
 * without a component use DataBindingUtil's default component.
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

public abstract class ItemAlarmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout alarmEnabled;

  @NonNull
  public final android.widget.RelativeLayout alarmWidgetItem;

  @NonNull
  public final android.widget.TextView days;

  @NonNull
  public final android.widget.FrameLayout daysContainer;

  @NonNull
  public final android.widget.RelativeLayout editAlarmLayout;

  @NonNull
  public final android.widget.TextView noRepeat;

  @NonNull
  public final android.widget.TextView time;

  /**
   * The ItemAlarmImpl this row shows; it is null before setItem is called, and getItem returns it
   * directly.
   */
  @Bindable
  protected ru.bravania.alarmwidget.common.model.ItemAlarmImpl mItem;

  /**
   * Takes the seven row views in the order the subclass passes them and keeps each one in its
   * final field.
   */
  protected ItemAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout alarmEnabled, android.widget.RelativeLayout alarmWidgetItem, android.widget.TextView days, android.widget.FrameLayout daysContainer, android.widget.RelativeLayout editAlarmLayout, android.widget.TextView noRepeat, android.widget.TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmEnabled = alarmEnabled;
    this.alarmWidgetItem = alarmWidgetItem;
    this.days = days;
    this.daysContainer = daysContainer;
    this.editAlarmLayout = editAlarmLayout;
    this.noRepeat = noRepeat;
    this.time = time;
  }

  /**
   * The concrete subclass implements this method; null is allowed.
   */
  public abstract void setItem(@Nullable ru.bravania.alarmwidget.common.model.ItemAlarmImpl item);

  @Nullable
  public ru.bravania.alarmwidget.common.model.ItemAlarmImpl getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For list rows, root is usually the parent RecyclerView and attachToRoot is false, so root
    // only provides layout params.
    return ViewDataBinding.<ItemAlarmBinding>inflateInternal(inflater, R.layout.item_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row's layout params are not resolved against a parent.
    return ViewDataBinding.<ItemAlarmBinding>inflateInternal(inflater, R.layout.item_alarm, null, false, component);
  }

  @NonNull
  public static ItemAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper to build the item_alarm binding for view, which is then cast
    // to this type.
    return (ItemAlarmBinding)bind(component, view, R.layout.item_alarm);
  }
}
