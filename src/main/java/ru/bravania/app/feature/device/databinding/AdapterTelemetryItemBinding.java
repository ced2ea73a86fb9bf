/*
 * Declares the typed binding for the adapter_telemetry_item layout. It holds the close button, the
 * AlertImageView icon and the title text view from the inflated tree, plus the
 * ItemEditableTelemetry the row shows. Static inflate and bind methods go through ViewDataBinding
 * and DataBindingUtil, which return the concrete binding for the layout id. Callers then pass the
 * item to setItem, which the subclass implements so the views refresh on the next binding pass.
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
 * Base binding for the adapter_telemetry_item layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class AdapterTelemetryItemBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The constructor assigns the close button once from the view tree. No layout expression touches
   * it, so any click handling is attached by whoever holds the binding.
   */
  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final ru.bravania.app.feature.device.control.AlertImageView image;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  @Bindable
  protected ru.bravania.app.feature.device.control.item.ItemEditableTelemetry mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The three views arrive
   * already looked up from the inflated tree.
   */
  protected AdapterTelemetryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView close, ru.bravania.app.feature.device.control.AlertImageView image, androidx.appcompat.widget.AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.image = image;
    this.title = title;
  }

  /**
   * Implementations store the item, null included, and schedule a rebind.
   */
  public abstract void setItem(@Nullable ru.bravania.app.feature.device.control.item.ItemEditableTelemetry item);

  @Nullable
  public ru.bravania.app.feature.device.control.item.ItemEditableTelemetry getItem() {
    return mItem;
  }

  /**
   * Inflates adapter_telemetry_item with the default binding component. When attachToRoot is
   * false, the root only supplies layout parameters.
   */
  @NonNull
  public static AdapterTelemetryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTelemetryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTelemetryItemBinding>inflateInternal(inflater, R.layout.adapter_telemetry_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTelemetryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTelemetryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTelemetryItemBinding>inflateInternal(inflater, R.layout.adapter_telemetry_item, null, false, component);
  }

  /**
   * Binds a view already inflated from adapter_telemetry_item instead of inflating a new one.
   */
  public static AdapterTelemetryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTelemetryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterTelemetryItemBinding)bind(component, view, R.layout.adapter_telemetry_item);
  }
}
