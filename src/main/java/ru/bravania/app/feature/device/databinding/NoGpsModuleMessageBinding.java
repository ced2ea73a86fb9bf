/*
 * Holds the no_gps_module_message layout. It exposes one view, the LinearLayout with id
 * gpsModuleAttentionContainer, and declares no variables. Static inflate and bind overloads either
 * inflate R.layout.no_gps_module_message or wrap an existing view from it; overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

/**
 * With no variables, callers use this class only to reach gpsModuleAttentionContainer and the
 * root.
 */
public abstract class NoGpsModuleMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gpsModuleAttentionContainer;

  /**
   * The container is assigned once; the subclass passes 0 local fields.
   */
  protected NoGpsModuleMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gpsModuleAttentionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpsModuleAttentionContainer = gpsModuleAttentionContainer;
  }

  @NonNull
  public static NoGpsModuleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoGpsModuleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only uses root for layout params.
    return ViewDataBinding.<NoGpsModuleMessageBinding>inflateInternal(inflater, R.layout.no_gps_module_message, root, attachToRoot, component);
  }

  @NonNull
  public static NoGpsModuleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoGpsModuleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached.
    return ViewDataBinding.<NoGpsModuleMessageBinding>inflateInternal(inflater, R.layout.no_gps_module_message, null, false, component);
  }

  public static NoGpsModuleMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoGpsModuleMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from no_gps_module_message for the cast to hold.
    return (NoGpsModuleMessageBinding)bind(component, view, R.layout.no_gps_module_message);
  }
}
