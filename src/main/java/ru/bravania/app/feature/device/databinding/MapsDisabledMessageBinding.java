/*
 * Holds the views and variable for the maps_disabled_message layout: one LinearLayout container
 * and a variable named viewModel, typed as MapSettingsViewModel. The container is set once in the
 * constructor. The variable is written only through the abstract setter that the concrete subclass
 * implements. Static inflate and bind overloads either inflate R.layout.maps_disabled_message or
 * wrap an existing view from it; overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

/**
 * The container field is assigned once by the constructor.
 */
public abstract class MapsDisabledMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout mapsDisabledContainer;

  /**
   * Although the field is named mViewModel, its type is MapSettingsViewModel; it stays null until
   * setViewModel runs.
   */
  @Bindable
  protected ru.bravania.app.feature.device.map.settings.MapSettingsViewModel mViewModel;

  /**
   * The subclass passes 0 local fields, so no observable is registered.
   */
  protected MapsDisabledMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout mapsDisabledContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapsDisabledContainer = mapsDisabledContainer;
  }

  /**
   * The subclass implements this so that storing, flagging and notifying happen in one call.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.map.settings.MapSettingsViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.map.settings.MapSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MapsDisabledMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapsDisabledMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only sized by its layout
    // params.
    return ViewDataBinding.<MapsDisabledMessageBinding>inflateInternal(inflater, R.layout.maps_disabled_message, root, attachToRoot, component);
  }

  @NonNull
  public static MapsDisabledMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapsDisabledMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back unattached.
    return ViewDataBinding.<MapsDisabledMessageBinding>inflateInternal(inflater, R.layout.maps_disabled_message, null, false, component);
  }

  public static MapsDisabledMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapsDisabledMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from maps_disabled_message, since that layout id selects the class the
    // cast expects.
    return (MapsDisabledMessageBinding)bind(component, view, R.layout.maps_disabled_message);
  }
}
