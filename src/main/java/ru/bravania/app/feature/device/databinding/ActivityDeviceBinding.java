/*
 * Abstract binding for the activity_device layout. It exposes six views as public final fields and
 * keeps three bindable view-model slots. Subclasses supply the setters that also schedule a
 * rebind. The static inflate overloads create the view tree from R.layout.activity_device, and
 * bind() attaches to a tree that is already inflated. Both routes go through the data-binding
 * component that DataBindingUtil supplies by default unless one is passed.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.bravania.app.feature.device.DeviceFeatureViewModel;
import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel;
import ru.bravania.app.feature.device.state.UiStateViewModel;

public abstract class ActivityDeviceBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final View mapViewOverlay;

  @NonNull
  public final View shadingOfflineLayer;

  /**
   * These three slots are written only by subclass setters. The getters below return them as
   * stored and give null until a setter runs.
   */
  @Bindable
  protected DeviceFeatureViewModel mDeviceFeatureViewModel;

  @Bindable
  protected MapSettingsViewModel mMapViewSettingsModel;

  @Bindable
  protected UiStateViewModel mUiStateViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots a subclass may register. The
   * view arguments are stored unchanged, so the caller must pass them in matching order.
   */
  protected ActivityDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ConstraintLayout constraintLayout,
      FrameLayout mapFragment, FrameLayout mapLayout, View mapViewOverlay,
      View shadingOfflineLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.constraintLayout = constraintLayout;
    this.mapFragment = mapFragment;
    this.mapLayout = mapLayout;
    this.mapViewOverlay = mapViewOverlay;
    this.shadingOfflineLayer = shadingOfflineLayer;
  }

  /**
   * Abstract so that the implementing class can mark the matching dirty bit and request a rebind
   * along with storing the value.
   */
  public abstract void setDeviceFeatureViewModel(@Nullable DeviceFeatureViewModel deviceFeatureViewModel);

  @Nullable
  public DeviceFeatureViewModel getDeviceFeatureViewModel() {
    return mDeviceFeatureViewModel;
  }

  public abstract void setUiStateViewModel(@Nullable UiStateViewModel uiStateViewModel);

  @Nullable
  public UiStateViewModel getUiStateViewModel() {
    return mUiStateViewModel;
  }

  public abstract void setMapViewSettingsModel(@Nullable MapSettingsViewModel mapViewSettingsModel);

  @Nullable
  public MapSettingsViewModel getMapViewSettingsModel() {
    return mMapViewSettingsModel;
  }

  /**
   * With a parent and attachToRoot true, the new root is added to that parent. The parent is
   * otherwise used only for layout parameters.
   */
  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDeviceBinding)ViewDataBinding.<ActivityDeviceBinding>inflateInternal(inflater, R.layout.activity_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return (ActivityDeviceBinding)ViewDataBinding.<ActivityDeviceBinding>inflateInternal(inflater, R.layout.activity_device, null, false, component);
  }

  /**
   * Binds to a view tree that already exists instead of inflating one. The cast assumes the view
   * came from activity_device.
   */
  public static ActivityDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceBinding)bind(component, view, R.layout.activity_device);
  }
}
