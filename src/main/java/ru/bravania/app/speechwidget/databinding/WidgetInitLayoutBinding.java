/*
 * Binding for the speech widget's initial layout, which has no views with ids, so it exposes only
 * the root. The inflate and bind overloads resolve the layout id widget_init_layout through the
 * data-binding library, and the overloads without a component use the default one.
 */
package ru.bravania.app.speechwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.R;

/**
 * Holds the id-bearing views of widget_init_layout, the speech widget's layout shown until its first update. It declares no variables.
 */
public abstract class WidgetInitLayoutBinding extends ViewDataBinding {
  /**
   * Takes no view arguments: WidgetInitLayoutBindingImpl maps a single slot, the root, which it
   * keeps privately.
   */
  protected WidgetInitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Root gives the layout parameters, and attachToRoot decides whether the inflated view is added
   * to it.
   */
  @NonNull
  public static WidgetInitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetInitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetInitLayoutBinding>inflateInternal(inflater, R.layout.widget_init_layout, root, attachToRoot, component);
  }

  /**
   * Without a parent, the result is neither attached nor given parent-based layout parameters.
   */
  @NonNull
  public static WidgetInitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetInitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetInitLayoutBinding>inflateInternal(inflater, R.layout.widget_init_layout, null, false, component);
  }

  /**
   * Wraps an existing widget_init_layout root, using the default component.
   */
  @NonNull
  public static WidgetInitLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetInitLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. It should be the root of widget_init_layout.
    return (WidgetInitLayoutBinding)bind(component, view, R.layout.widget_init_layout);
  }
}
