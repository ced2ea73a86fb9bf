/*
 * Holds the views and variables for the layers_picker layout, with no drawing or logic of its own.
 * Its three views with ids are exposed as final fields, and two view-model variables are held for
 * the concrete subclass to store through its setters. Static inflate and bind methods produce an
 * instance, either by inflating R.layout.layers_picker or by wrapping a view already built from
 * it. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * ones that take one. The getters only return the stored fields, so each stays null until its
 * setter runs.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.MapViewModel;
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel;

/**
 * The view fields are set once in the constructor from the views the subclass finds by id, and are
 * never reassigned.
 */
public abstract class LayersPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hideLayers;

  @NonNull
  public final TextView parkingsLayout;

  @NonNull
  public final TextView trafficLayout;

  @Bindable
  protected MapSettingsViewModel mMapSettingsViewModel;

  @Bindable
  protected MapViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observable fields the binding listens to; the subclass
   * passes 0.
   */
  protected LayersPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hideLayers,
      TextView parkingsLayout,
      TextView trafficLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hideLayers = hideLayers;
    this.parkingsLayout = parkingsLayout;
    this.trafficLayout = trafficLayout;
  }

  /**
   * Abstract so that the subclass can store the value, mark it dirty, notify observers and request
   * a rebind in one step.
   */
  public abstract void setMapSettingsViewModel(@Nullable MapSettingsViewModel mapSettingsViewModel);

  @Nullable
  public MapSettingsViewModel getMapSettingsViewModel() {
    return mMapSettingsViewModel;
  }

  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayersPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayersPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and may be null.
    return ViewDataBinding.<LayersPickerBinding>inflateInternal(inflater, R.layout.layers_picker, root, attachToRoot, component);
  }

  @NonNull
  public static LayersPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayersPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is returned unattached and without parent layout
    // params.
    return ViewDataBinding.<LayersPickerBinding>inflateInternal(inflater, R.layout.layers_picker, null, false, component);
  }

  public static LayersPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayersPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the layers_picker layout, because this layout id picks the binding
    // class that the cast expects.
    return (LayersPickerBinding)bind(component, view, R.layout.layers_picker);
  }
}
