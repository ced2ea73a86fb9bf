/*
 * Exposes the cancel text, three radio buttons and their three enclosing LinearLayouts from
 * fragment_dialog_map_layer, plus a MapSettingsViewModel variable, and creates bindings for that
 * layout. The concrete subclass fills the seven fields from slots that mapBindings finds by id and
 * sets the model through the abstract setter. The overloads without a component forward with
 * DataBindingUtil's default component to the deprecated ones, which pass this layout's id to
 * ViewDataBinding.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel;

public abstract class FragmentDialogMapLayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RadioButton hybridBtn;

  @NonNull
  public final LinearLayout hybridLayout;

  @NonNull
  public final RadioButton satelliteBtn;

  @NonNull
  public final LinearLayout satelliteLayout;

  @NonNull
  public final RadioButton schemeBtn;

  @NonNull
  public final LinearLayout schemeLayout;

  /**
   * Written only by the subclass setter, which also raises a dirty bit and notifies listeners of
   * BR.viewModel.
   */
  @Bindable
  protected MapSettingsViewModel mViewModel;

  /**
   * Parameters are in alphabetical id order, the same order in which the subclass casts slots 1 to
   * 7; a change in one needs the same change in the other.
   */
  protected FragmentDialogMapLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      RadioButton hybridBtn,
      LinearLayout hybridLayout,
      RadioButton satelliteBtn,
      LinearLayout satelliteLayout,
      RadioButton schemeBtn,
      LinearLayout schemeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.hybridBtn = hybridBtn;
    this.hybridLayout = hybridLayout;
    this.satelliteBtn = satelliteBtn;
    this.satelliteLayout = satelliteLayout;
    this.schemeBtn = schemeBtn;
    this.schemeLayout = schemeLayout;
  }

  /**
   * The subclass stores the model, raises bit 0x1, notifies listeners and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MapSettingsViewModel viewModel);

  /**
   * Returns the last model set, or null before any call to setViewModel.
   */
  @Nullable
  public MapSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogMapLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogMapLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding ViewDataBinding creates; with attachToRoot
    // true, root must be non-null.
    return ViewDataBinding.<FragmentDialogMapLayerBinding>inflateInternal(inflater, R.layout.fragment_dialog_map_layer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogMapLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogMapLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned tree is detached and its top view's layout params
    // are left unresolved.
    return ViewDataBinding.<FragmentDialogMapLayerBinding>inflateInternal(inflater, R.layout.fragment_dialog_map_layer, null, false, component);
  }

  public static FragmentDialogMapLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogMapLayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the top of a fragment_dialog_map_layer tree.
    return (FragmentDialogMapLayerBinding)bind(component, view, R.layout.fragment_dialog_map_layer);
  }
}
