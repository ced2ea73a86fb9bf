/*
 * Base binding for adapter_obd_error_item, which shows an error's code, date and description in
 * three text views. One bindable ItemObdError is kept in mItem. The subclass writes it through the
 * abstract setItem, and getItem reads it back. Each inflate or bind overload without a component
 * supplies the default one and delegates to the overload that passes the layout resource id to
 * ViewDataBinding.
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
 * Base binding for the adapter_obd_error_item layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class AdapterObdErrorItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView errorCode;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView errorDate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView errorDescription;

  /**
   * May be null, and stays null until setItem is called. getItem exposes it without a copy.
   */
  @Bindable
  protected ru.bravania.app.feature.device.settings.can.ItemObdError mItem;

  /**
   * The three text views are assigned in the order code, date, description, so a subclass must
   * pass its mapped views in that order.
   */
  protected AdapterObdErrorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView errorCode, androidx.appcompat.widget.AppCompatTextView errorDate, androidx.appcompat.widget.AppCompatTextView errorDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorCode = errorCode;
    this.errorDate = errorDate;
    this.errorDescription = errorDescription;
  }

  /**
   * Implementations store the item in mItem and mark the binding for a rebind, so the text views
   * reflect it.
   */
  public abstract void setItem(@Nullable ru.bravania.app.feature.device.settings.can.ItemObdError item);

  @Nullable
  public ru.bravania.app.feature.device.settings.can.ItemObdError getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterObdErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false lets root provide layout parameters while the caller decides when to
    // attach the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterObdErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id selects the binding class that is built, and the result is cast to
    // this base type.
    return ViewDataBinding.<AdapterObdErrorItemBinding>inflateInternal(inflater, R.layout.adapter_obd_error_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterObdErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterObdErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout parameters are applied to the root.
    return ViewDataBinding.<AdapterObdErrorItemBinding>inflateInternal(inflater, R.layout.adapter_obd_error_item, null, false, component);
  }

  public static AdapterObdErrorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterObdErrorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated adapter_obd_error_item layout for the cast to this
    // type to hold.
    return (AdapterObdErrorItemBinding)bind(component, view, R.layout.adapter_obd_error_item);
  }
}
