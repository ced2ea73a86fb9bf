/*
 * Binding base for the adapter_characteristics_item layout. It exposes three id views as final
 * fields: a Fresco SimpleDraweeView, a FrameLayout and an ImageView. It has no bindable variable
 * and no setter. The inflate overloads without a component defer to the ones with
 * DataBindingUtil's default component, and those call inflateInternal with the layout id. The bind
 * overloads do the same for a view that already exists.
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

public abstract class AdapterCharacteristicsItemBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView characteristics;

  @NonNull
  public final android.widget.FrameLayout clickable;

  @NonNull
  public final android.widget.ImageView select;

  /**
   * The views arrive already found in the layout and are fixed for the binding's life.
   */
  protected AdapterCharacteristicsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView characteristics,
      android.widget.FrameLayout clickable,
      android.widget.ImageView select) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characteristics = characteristics;
    this.clickable = clickable;
    this.select = select;
  }

  @NonNull
  public static AdapterCharacteristicsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root serves as parent for layout params and, when attachToRoot is true, receives the new
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCharacteristicsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCharacteristicsItemBinding>inflateInternal(inflater, R.layout.adapter_characteristics_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCharacteristicsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCharacteristicsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdapterCharacteristicsItemBinding>inflateInternal(inflater, R.layout.adapter_characteristics_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout; no new view is created.
   */
  public static AdapterCharacteristicsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCharacteristicsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterCharacteristicsItemBinding)bind(component, view, R.layout.adapter_characteristics_item);
  }
}
