/*
 * Binding base for adapter_control_general_item, the tile layout that GeneralViewHolder drives.
 * The holder calls setItem with an ItemTelemetry and then executePendingBindings, which applies
 * the item to indicatorImage and indicatorValue at once rather than on a later frame. The inflate
 * overloads without a component hand DataBindingUtil's default component to the overloads that
 * take one, and those inflate by layout id.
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

public abstract class AdapterControlGeneralItemBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView indicatorImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView indicatorValue;

  /**
   * getItem reads this field, which is null until an item is stored in it.
   */
  @Bindable
  protected ru.bravania.app.feature.device.control.item.ItemTelemetry mItem;

  /**
   * Takes the layout's two id views and keeps them in final fields.
   */
  protected AdapterControlGeneralItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView indicatorImage,
      androidx.appcompat.widget.AppCompatTextView indicatorValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorImage = indicatorImage;
    this.indicatorValue = indicatorValue;
  }

  /**
   * Abstract: the concrete binding decides how the item reaches the views. GeneralViewHolder
   * always passes a non-null item.
   */
  public abstract void setItem(@Nullable ru.bravania.app.feature.device.control.item.ItemTelemetry item);

  @Nullable
  public ru.bravania.app.feature.device.control.item.ItemTelemetry getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterControlGeneralItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterControlGeneralItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Goes straight to inflateInternal with the layout id. The shorter overloads reach here with
    // the default component.
    return ViewDataBinding.<AdapterControlGeneralItemBinding>inflateInternal(inflater, R.layout.adapter_control_general_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterControlGeneralItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterControlGeneralItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the view itself.
    return ViewDataBinding.<AdapterControlGeneralItemBinding>inflateInternal(inflater, R.layout.adapter_control_general_item, null, false, component);
  }

  public static AdapterControlGeneralItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterControlGeneralItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterControlGeneralItemBinding)bind(component, view, R.layout.adapter_control_general_item);
  }
}
