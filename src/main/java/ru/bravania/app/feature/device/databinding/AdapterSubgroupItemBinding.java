/*
 * Base binding for adapter_subgroup_item. It exposes the clickable container, the preview image
 * and the title as final fields, and declares no bindable variables. Each static inflate or bind
 * overload without a component supplies the default data-binding component and delegates to the
 * overload that takes one. That overload passes the layout resource id to ViewDataBinding, which
 * builds the concrete subclass.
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

public abstract class AdapterSubgroupItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clickable;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView preview;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The views arrive in the order clickable, preview, title. The subclass passes them from its
   * mapped slots in that order, so changing this order would mix up the fields.
   */
  protected AdapterSubgroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout clickable,
      com.facebook.drawee.view.SimpleDraweeView preview,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickable = clickable;
    this.preview = preview;
    this.title = title;
  }

  @NonNull
  public static AdapterSubgroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false lets a list adapter inflate a row with the parent's layout parameters
    // without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSubgroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout resource id chooses the concrete binding, and the result is cast to this base
    // type.
    return ViewDataBinding.<AdapterSubgroupItemBinding>inflateInternal(inflater, R.layout.adapter_subgroup_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSubgroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSubgroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no container layout parameters.
    return ViewDataBinding.<AdapterSubgroupItemBinding>inflateInternal(inflater, R.layout.adapter_subgroup_item, null, false, component);
  }

  public static AdapterSubgroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSubgroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an inflated adapter_subgroup_item layout.
    return (AdapterSubgroupItemBinding)bind(component, view, R.layout.adapter_subgroup_item);
  }
}
