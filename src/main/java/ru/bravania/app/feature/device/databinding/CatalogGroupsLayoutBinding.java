/*
 * Declares the typed binding for catalog_groups_layout. It holds a ConstraintLayout for the
 * buttons, a RecyclerView of groups and a toolbar, along with two bindable models: a
 * VehiclesViewModel and a MarketViewModel. Static inflate and bind methods reach the concrete
 * binding through ViewDataBinding and DataBindingUtil by layout id. Callers then pass both models
 * to abstract setters that subclasses implement.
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

public abstract class CatalogGroupsLayoutBinding extends ViewDataBinding {
  /**
   * Container of the screen's buttons, assigned once from the inflated tree.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout buttonLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView groupsRecyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected ru.bravania.app.feature.device.vehicles.VehiclesViewModel mVehiclesViewModel;

  /**
   * The market model, kept separately from the vehicles model and returned by getMarketViewModel.
   */
  @Bindable
  protected ru.bravania.app.feature.device.vehicles.MarketViewModel mMarketViewModel;

  /**
   * _localFieldCount counts the observable slots the subclass reserves. The three views arrive
   * already found in the tree.
   */
  protected CatalogGroupsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout buttonLayout,
      androidx.recyclerview.widget.RecyclerView groupsRecyclerView,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.groupsRecyclerView = groupsRecyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by subclasses; null is an allowed value.
   */
  public abstract void setVehiclesViewModel(@Nullable ru.bravania.app.feature.device.vehicles.VehiclesViewModel vehiclesViewModel);

  @Nullable
  public ru.bravania.app.feature.device.vehicles.VehiclesViewModel getVehiclesViewModel() {
    return mVehiclesViewModel;
  }

  public abstract void setMarketViewModel(@Nullable ru.bravania.app.feature.device.vehicles.MarketViewModel marketViewModel);

  @Nullable
  public ru.bravania.app.feature.device.vehicles.MarketViewModel getMarketViewModel() {
    return mMarketViewModel;
  }

  /**
   * Inflates catalog_groups_layout with the default component. When attachToRoot is false, the
   * root only lends layout parameters.
   */
  @NonNull
  public static CatalogGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatalogGroupsLayoutBinding>inflateInternal(inflater, R.layout.catalog_groups_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no layout parameters come from one.
   */
  @NonNull
  public static CatalogGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogGroupsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CatalogGroupsLayoutBinding>inflateInternal(inflater, R.layout.catalog_groups_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from catalog_groups_layout.
   */
  public static CatalogGroupsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogGroupsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CatalogGroupsLayoutBinding)bind(component, view, R.layout.catalog_groups_layout);
  }
}
