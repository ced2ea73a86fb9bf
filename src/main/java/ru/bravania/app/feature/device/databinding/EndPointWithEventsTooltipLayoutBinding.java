/*
 * Declares the binding type for end_point_with_events_tooltip_layout, which has no id views and no
 * variables, so the class holds only static entry points. The inflate overloads create the view
 * tree and its binding through ViewDataBinding by layout id, and bind attaches to a tree inflated
 * elsewhere. The deprecated overloads take an explicit component instead of the default one.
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

public abstract class EndPointWithEventsTooltipLayoutBinding extends ViewDataBinding {
  /**
   * Only passes its arguments on; there are no view fields to assign.
   */
  protected EndPointWithEventsTooltipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, the root only lends layout parameters.
   */
  @NonNull
  public static EndPointWithEventsTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EndPointWithEventsTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EndPointWithEventsTooltipLayoutBinding>inflateInternal(inflater, R.layout.end_point_with_events_tooltip_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EndPointWithEventsTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EndPointWithEventsTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EndPointWithEventsTooltipLayoutBinding>inflateInternal(inflater, R.layout.end_point_with_events_tooltip_layout, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static EndPointWithEventsTooltipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EndPointWithEventsTooltipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EndPointWithEventsTooltipLayoutBinding)bind(component, view, R.layout.end_point_with_events_tooltip_layout);
  }
}
