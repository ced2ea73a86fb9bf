/*
 * Exposes the two included layouts of fragment_catalog, the characteristics binding and the groups
 * binding, as typed fields, and holds the MarketViewModel and VehiclesViewModel variables. Inflate
 * and bind resolve to R.layout.fragment_catalog. The subclass FragmentCatalogBindingImpl builds
 * the included bindings, implements the setters and decides which include is visible.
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

public abstract class FragmentCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ru.bravania.app.feature.device.databinding.CatalogCharacteristicsLayoutBinding characteristicsLayout;

  @NonNull
  public final ru.bravania.app.feature.device.databinding.CatalogGroupsLayoutBinding groupLayout;

  /**
   * Held for the subclass, which passes it only to the groups include.
   */
  @Bindable
  protected ru.bravania.app.feature.device.vehicles.MarketViewModel mMarketViewModel;

  /**
   * The subclass passes it to both includes and reads its screen type to pick the visible include.
   */
  @Bindable
  protected ru.bravania.app.feature.device.vehicles.VehiclesViewModel mVehiclesViewModel;

  /**
   * setContainedBinding registers each included binding as a child of this one, so their rebind
   * requests go through this parent's binding pass; it is called right after each field is
   * assigned.
   */
  protected FragmentCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ru.bravania.app.feature.device.databinding.CatalogCharacteristicsLayoutBinding characteristicsLayout,
      ru.bravania.app.feature.device.databinding.CatalogGroupsLayoutBinding groupLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characteristicsLayout = characteristicsLayout;
    setContainedBinding(this.characteristicsLayout);
    this.groupLayout = groupLayout;
    setContainedBinding(this.groupLayout);
  }

  public abstract void setMarketViewModel(@Nullable ru.bravania.app.feature.device.vehicles.MarketViewModel marketViewModel);

  @Nullable
  public ru.bravania.app.feature.device.vehicles.MarketViewModel getMarketViewModel() {
    return mMarketViewModel;
  }

  public abstract void setVehiclesViewModel(@Nullable ru.bravania.app.feature.device.vehicles.VehiclesViewModel vehiclesViewModel);

  @Nullable
  public ru.bravania.app.feature.device.vehicles.VehiclesViewModel getVehiclesViewModel() {
    return mVehiclesViewModel;
  }

  /**
   * Default-component inflate; root supplies layout parameters and becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCatalogBinding>inflateInternal(inflater, R.layout.fragment_catalog, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and no parent layout parameters.
   */
  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCatalogBinding>inflateInternal(inflater, R.layout.fragment_catalog, null, false, component);
  }

  /**
   * Binds an already inflated fragment_catalog view; the cast assumes the view came from that
   * layout.
   */
  public static FragmentCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCatalogBinding)bind(component, view, R.layout.fragment_catalog);
  }
}
