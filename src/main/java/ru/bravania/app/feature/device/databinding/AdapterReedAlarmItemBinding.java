/*
 * Base binding for adapter_reed_alarm_item, whose only id view is the reedNum text view. It keeps
 * one bindable ReedAlarmIndicator in mItem. A subclass stores it through the abstract setItem, and
 * getItem returns it. The static inflate and bind overloads add the default component when none is
 * passed, then delegate to the versions that give ViewDataBinding the layout resource id.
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
 * Base binding for the adapter_reed_alarm_item layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class AdapterReedAlarmItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView reedNum;

  /**
   * Holds the last indicator passed to setItem. It is null until then.
   */
  @Bindable
  protected ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator mItem;

  /**
   * Only one view is held, so the subclass maps reedNum from its slot array and passes it here.
   */
  protected AdapterReedAlarmItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView reedNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reedNum = reedNum;
  }

  /**
   * Implementations assign mItem and schedule a rebind so reedNum shows the new indicator.
   */
  public abstract void setItem(@Nullable ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator item);

  @Nullable
  public ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterReedAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false: root gives layout parameters but the row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterReedAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is returned.
    return ViewDataBinding.<AdapterReedAlarmItemBinding>inflateInternal(inflater, R.layout.adapter_reed_alarm_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterReedAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterReedAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row is inflated without container layout parameters.
    return ViewDataBinding.<AdapterReedAlarmItemBinding>inflateInternal(inflater, R.layout.adapter_reed_alarm_item, null, false, component);
  }

  public static AdapterReedAlarmItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterReedAlarmItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of an inflated adapter_reed_alarm_item layout, because the result is
    // cast to this type.
    return (AdapterReedAlarmItemBinding)bind(component, view, R.layout.adapter_reed_alarm_item);
  }
}
