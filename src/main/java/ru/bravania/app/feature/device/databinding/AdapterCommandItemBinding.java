/*
 * Abstract data binding for the adapter_command_item row. It exposes the row's six child views as
 * public fields and holds the ItemCmd that drives them. Every inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or the base bind with this layout id, and that call produces the
 * concrete subclass. Overloads without a component fall back to DataBindingUtil's default
 * component. Callers hand the row its command through setItem, which subclasses implement so that
 * it schedules a rebind of the views.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.commands.ItemCmd;

public abstract class AdapterCommandItemBinding extends ViewDataBinding {
  @NonNull
  public final View controlIndicationView;

  @NonNull
  public final AppCompatImageView dragIconView;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final SimpleDraweeView iconView;

  @NonNull
  public final AppCompatImageView sms;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Backing field returned by getItem. The subclass's setItem writes it and marks the binding
   * dirty at the same time.
   */
  @Bindable
  protected ItemCmd mItem;

  protected AdapterCommandItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View controlIndicationView, AppCompatImageView dragIconView, FrameLayout iconContainer,
      SimpleDraweeView iconView, AppCompatImageView sms, AppCompatTextView titleView) {
    // _localFieldCount tells the base class how many observable fields it tracks; the concrete
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.controlIndicationView = controlIndicationView;
    this.dragIconView = dragIconView;
    this.iconContainer = iconContainer;
    this.iconView = iconView;
    this.sms = sms;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable ItemCmd item);

  @Nullable
  public ItemCmd getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless one was registered
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the row, and attachToRoot decides whether the inflated row
    // is also added to root.
    return ViewDataBinding.<AdapterCommandItemBinding>inflateInternal(inflater, R.layout.adapter_command_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no container layout params until some container adds it.
    return ViewDataBinding.<AdapterCommandItemBinding>inflateInternal(inflater, R.layout.adapter_command_item, null, false, component);
  }

  public static AdapterCommandItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCommandItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from adapter_command_item, because the base bind
    // chooses the concrete class from the layout id.
    return (AdapterCommandItemBinding)bind(component, view, R.layout.adapter_command_item);
  }
}
