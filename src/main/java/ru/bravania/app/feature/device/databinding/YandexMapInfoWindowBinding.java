/*
 * Entry points for yandex_map_info_window, a layout whose binding exposes only its root and no
 * named child views. The inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and call the ones that invoke inflateInternal with
 * R.layout.yandex_map_info_window. bind wraps a view already inflated from that layout. The root
 * reaches the base class through the constructor.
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

public abstract class YandexMapInfoWindowBinding extends ViewDataBinding {
  /**
   * The concrete subclass passes 0 for _localFieldCount because it tracks no observable fields.
   */
  protected YandexMapInfoWindowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static YandexMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YandexMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YandexMapInfoWindowBinding>inflateInternal(inflater, R.layout.yandex_map_info_window, root, attachToRoot, component);
  }

  @NonNull
  public static YandexMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YandexMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root unattached and without parent layout params, so the
    // caller places it.
    return ViewDataBinding.<YandexMapInfoWindowBinding>inflateInternal(inflater, R.layout.yandex_map_info_window, null, false, component);
  }

  public static YandexMapInfoWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YandexMapInfoWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of yandex_map_info_window.
    return (YandexMapInfoWindowBinding)bind(component, view, R.layout.yandex_map_info_window);
  }
}
