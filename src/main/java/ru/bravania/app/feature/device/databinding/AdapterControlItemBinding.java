/*
 * Abstract data binding for the adapter_control_item row, which pairs an AlertImageView indicator
 * with a value text view; both are driven by an ItemTelemetry. Inflate overloads without a
 * component delegate to the overloads that take DataBindingUtil's default component. Those
 * overloads then call ViewDataBinding.inflateInternal with this layout id, and bind goes the same
 * way through the base bind. Subclasses implement setItem to store the telemetry item and schedule
 * a rebind.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.control.AlertImageView;
import ru.bravania.app.feature.device.control.item.ItemTelemetry;

public abstract class AdapterControlItemBinding extends ViewDataBinding {
  @NonNull
  public final AlertImageView indicatorImage;

  @NonNull
  public final AppCompatTextView indicatorValue;

  /**
   * Backing field for getItem. It is null until the subclass's setItem writes it.
   */
  @Bindable
  protected ItemTelemetry mItem;

  protected AdapterControlItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlertImageView indicatorImage, AppCompatTextView indicatorValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorImage = indicatorImage;
    this.indicatorValue = indicatorValue;
  }

  public abstract void setItem(@Nullable ItemTelemetry item);

  @Nullable
  public ItemTelemetry getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, which stays null unless one was registered
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the row, and attachToRoot decides whether the row is also
    // added to root.
    return ViewDataBinding.<AdapterControlItemBinding>inflateInternal(inflater, R.layout.adapter_control_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the row gets no container layout params until some container adds it.
    return ViewDataBinding.<AdapterControlItemBinding>inflateInternal(inflater, R.layout.adapter_control_item, null, false, component);
  }

  public static AdapterControlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterControlItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for views inflated from adapter_control_item.
    return (AdapterControlItemBinding)bind(component, view, R.layout.adapter_control_item);
  }
}
