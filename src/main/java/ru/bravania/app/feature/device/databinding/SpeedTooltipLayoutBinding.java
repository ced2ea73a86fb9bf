/*
 * Holds the two text views of the speed tooltip layout and offers static entry points that either
 * inflate that layout or wrap a view already inflated from it. Every inflate overload ends in
 * inflateInternal with R.layout.speed_tooltip_layout. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and passes them to
 * the constructor, which stores them once.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

public abstract class SpeedTooltipLayoutBinding extends ViewDataBinding {
  /**
   * Text view with id speed, the slot 1 view of the concrete binding; it is set in the constructor
   * and never reassigned.
   */
  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView time;

  protected SpeedTooltipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView speed,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speed = speed;
    this.time = time;
  }

  @NonNull
  public static SpeedTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpeedTooltipLayoutBinding>inflateInternal(inflater, R.layout.speed_tooltip_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SpeedTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated root is attached to nothing and gets no layout
    // params from a parent, so the caller must add it to a container itself.
    return ViewDataBinding.<SpeedTooltipLayoutBinding>inflateInternal(inflater, R.layout.speed_tooltip_layout, null, false, component);
  }

  public static SpeedTooltipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeedTooltipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of speed_tooltip_layout.
    return (SpeedTooltipLayoutBinding)bind(component, view, R.layout.speed_tooltip_layout);
  }
}
