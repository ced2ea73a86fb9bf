/*
 * Gives typed access to one row of the device list: the name, type and status description texts,
 * the status, shared and more icons, and a bindable ItemDeviceList. The item is set through the
 * abstract setItem, which the concrete binding implements, and is read back with getItem. Every
 * inflate and bind overload targets item_adapter_device, with the default binding component unless
 * one is passed.
 */
package ru.bravania.app.feature.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.devices.ItemDeviceList;
import ru.bravania.app.feature.devices.R;

public abstract class ItemAdapterDeviceBinding extends ViewDataBinding {
  public final AppCompatTextView deviceName;

  public final ImageView deviceStatus;

  public final AppCompatTextView deviceStatusDescr;

  public final AppCompatTextView deviceType;

  public final ImageView moreIcon;

  public final ImageView sharedIcon;

  /**
   * Holds the row's device, or null until setItem is first called.
   */
  @Bindable
  protected ItemDeviceList mItem;

  /**
   * The three texts and the three icons each share a type, so swapping arguments of the same type
   * would compile but mix up the views.
   */
  protected ItemAdapterDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView deviceName, ImageView deviceStatus, AppCompatTextView deviceStatusDescr,
      AppCompatTextView deviceType, ImageView moreIcon, ImageView sharedIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
    this.deviceStatusDescr = deviceStatusDescr;
    this.deviceType = deviceType;
    this.moreIcon = moreIcon;
    this.sharedIcon = sharedIcon;
  }

  public abstract void setItem(ItemDeviceList item);

  public ItemDeviceList getItem() {
    return mItem;
  }

  /**
   * For adapter rows, pass the RecyclerView as root with attachToRoot false, because RecyclerView
   * attaches row views itself.
   */
  public static ItemAdapterDeviceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdapterDeviceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemAdapterDeviceBinding>inflateInternal(inflater, R.layout.item_adapter_device, root, attachToRoot, component);
  }

  public static ItemAdapterDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdapterDeviceBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemAdapterDeviceBinding>inflateInternal(inflater, R.layout.item_adapter_device, null, false, component);
  }

  public static ItemAdapterDeviceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdapterDeviceBinding bind(View view, Object component) {
    // The cast holds only when view is the root of an item_adapter_device layout.
    return (ItemAdapterDeviceBinding)bind(component, view, R.layout.item_adapter_device);
  }
}
