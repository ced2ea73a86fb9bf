/*
 * Base binding for adapter_notification_item, covering a check box, a text view and their
 * constraint-layout container. It holds one bindable ItemNotification in mItem. A subclass stores
 * the item through the abstract setItem, and getItem reads it back. The static inflate and bind
 * overloads fill in the default component when none is given, then pass the layout resource id to
 * ViewDataBinding to build the concrete binding.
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
 * Base binding for the adapter_notification_item layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class AdapterNotificationItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView notification;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout notificationsLayout;

  /**
   * Written only by the subclass's setItem. It may be null, and getItem returns it unchanged.
   */
  @Bindable
  protected ru.bravania.app.feature.device.settings.notifications.ItemNotification mItem;

  /**
   * The three view arguments are stored in the order given. A subclass that passes them in another
   * order would put the wrong view in each field.
   */
  protected AdapterNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox checkBox, androidx.appcompat.widget.AppCompatTextView notification, androidx.constraintlayout.widget.ConstraintLayout notificationsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.notification = notification;
    this.notificationsLayout = notificationsLayout;
  }

  /**
   * An implementation is expected to store the item in mItem and schedule a rebind, so getItem and
   * the views stay in step.
   */
  public abstract void setItem(@Nullable ru.bravania.app.feature.device.settings.notifications.ItemNotification item);

  @Nullable
  public ru.bravania.app.feature.device.settings.notifications.ItemNotification getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false lets an adapter use root for layout parameters without adding the row to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding, and the result is cast to this base type.
    return ViewDataBinding.<AdapterNotificationItemBinding>inflateInternal(inflater, R.layout.adapter_notification_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root receives no layout parameters from a container.
    return ViewDataBinding.<AdapterNotificationItemBinding>inflateInternal(inflater, R.layout.adapter_notification_item, null, false, component);
  }

  public static AdapterNotificationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterNotificationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when the view is the root of an inflated adapter_notification_item layout,
    // because the result is cast to this type.
    return (AdapterNotificationItemBinding)bind(component, view, R.layout.adapter_notification_item);
  }
}
