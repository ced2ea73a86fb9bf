/*
 * Entry points for stop_point_tooltip, a layout whose binding exposes only its root and no named
 * child views. The inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and hand off to the ones that call inflateInternal with
 * R.layout.stop_point_tooltip. bind wraps an existing view of that layout. The concrete subclass
 * passes the root up through the constructor.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

public abstract class StopPointTooltipBinding extends ViewDataBinding {
  /**
   * The concrete subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected StopPointTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StopPointTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StopPointTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StopPointTooltipBinding>inflateInternal(inflater, R.layout.stop_point_tooltip, root, attachToRoot, component);
  }

  @NonNull
  public static StopPointTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StopPointTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root unattached and without parent layout params.
    return ViewDataBinding.<StopPointTooltipBinding>inflateInternal(inflater, R.layout.stop_point_tooltip, null, false, component);
  }

  public static StopPointTooltipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StopPointTooltipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of stop_point_tooltip.
    return (StopPointTooltipBinding)bind(component, view, R.layout.stop_point_tooltip);
  }
}
