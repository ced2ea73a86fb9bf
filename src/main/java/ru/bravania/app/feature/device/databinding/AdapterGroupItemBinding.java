/*
 * Base binding for the adapter_group_item layout. It exposes the layout's four id views
 * (description, preview, sublist, title) as final fields and declares no bindable variables. Each
 * static inflate or bind overload without a component fills in the default data-binding component
 * and delegates to the deprecated overload that takes one. That overload passes the layout
 * resource id to ViewDataBinding, which builds the concrete subclass.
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

public abstract class AdapterGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView preview;

  @NonNull
  public final android.widget.LinearLayout sublist;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The views arrive in the order description, preview, sublist, title. The subclass passes them
   * straight from its mapped slot array, so changing this parameter order breaks those casts.
   */
  protected AdapterGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView description,
      com.facebook.drawee.view.SimpleDraweeView preview,
      android.widget.LinearLayout sublist,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.preview = preview;
    this.sublist = sublist;
    this.title = title;
  }

  @NonNull
  public static AdapterGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated row is not
    // added to it, which suits list adapters that attach rows themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses which binding class is built, and the generic result is cast to this
    // type.
    return ViewDataBinding.<AdapterGroupItemBinding>inflateInternal(inflater, R.layout.adapter_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent given, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<AdapterGroupItemBinding>inflateInternal(inflater, R.layout.adapter_group_item, null, false, component);
  }

  public static AdapterGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated adapter_group_item layout. The
    // component argument goes first, as the ViewDataBinding helper expects.
    return (AdapterGroupItemBinding)bind(component, view, R.layout.adapter_group_item);
  }
}
