/*
 * Binding type for info_window_layout, exposing its accuracy, date and title TextViews as fields
 * and offering static inflate and bind factories. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with that layout id, so the data binding runtime builds the concrete
 * subclass.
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

public abstract class InfoWindowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView accuracy;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes in the views it found by id; _localFieldCount is the number of observable
   * slots it needs.
   */
  protected InfoWindowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracy,
      TextView date,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracy = accuracy;
    this.date = date;
    this.title = title;
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout
    // parameters.
    return ViewDataBinding.<InfoWindowLayoutBinding>inflateInternal(inflater, R.layout.info_window_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InfoWindowLayoutBinding>inflateInternal(inflater, R.layout.info_window_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated info_window_layout; the result is cast to this type.
   */
  public static InfoWindowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoWindowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (InfoWindowLayoutBinding)bind(component, view, R.layout.info_window_layout);
  }
}
