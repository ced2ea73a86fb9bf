/*
 * Declares the typed binding for catalog_characteristics_layout. It holds a RecyclerView of
 * characteristics, a toolbar, a Fresco SimpleDraweeView for the vehicle preview and a select
 * button, plus the VehiclesViewModel the screen binds to. Static inflate and bind methods reach
 * the concrete binding through ViewDataBinding and DataBindingUtil by layout id. Callers set the
 * model through setVehiclesViewModel, which the subclass implements.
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
 * Subclasses must implement setVehiclesViewModel. The views are public final fields fixed at
 * construction.
 */
public abstract class CatalogCharacteristicsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView characteristicsRecyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar characteristicsToolbar;

  /**
   * Image view from the Fresco library for the vehicle picture; no layout expression sets it.
   */
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView previewVehicle;

  @NonNull
  public final android.widget.Button selectButton;

  @Bindable
  protected ru.bravania.app.feature.device.vehicles.VehiclesViewModel mVehiclesViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves. The four views
   * arrive already found in the tree.
   */
  protected CatalogCharacteristicsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView characteristicsRecyclerView,
      androidx.appcompat.widget.Toolbar characteristicsToolbar,
      com.facebook.drawee.view.SimpleDraweeView previewVehicle,
      android.widget.Button selectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characteristicsRecyclerView = characteristicsRecyclerView;
    this.characteristicsToolbar = characteristicsToolbar;
    this.previewVehicle = previewVehicle;
    this.selectButton = selectButton;
  }

  /**
   * Implementations accept null and schedule a rebind.
   */
  public abstract void setVehiclesViewModel(@Nullable ru.bravania.app.feature.device.vehicles.VehiclesViewModel vehiclesViewModel);

  @Nullable
  public ru.bravania.app.feature.device.vehicles.VehiclesViewModel getVehiclesViewModel() {
    return mVehiclesViewModel;
  }

  /**
   * Inflates catalog_characteristics_layout with the default component. When attachToRoot is
   * false, the root only lends layout parameters.
   */
  @NonNull
  public static CatalogCharacteristicsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogCharacteristicsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatalogCharacteristicsLayoutBinding>inflateInternal(inflater, R.layout.catalog_characteristics_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogCharacteristicsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogCharacteristicsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CatalogCharacteristicsLayoutBinding>inflateInternal(inflater, R.layout.catalog_characteristics_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from catalog_characteristics_layout.
   */
  public static CatalogCharacteristicsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogCharacteristicsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CatalogCharacteristicsLayoutBinding)bind(component, view, R.layout.catalog_characteristics_layout);
  }
}
