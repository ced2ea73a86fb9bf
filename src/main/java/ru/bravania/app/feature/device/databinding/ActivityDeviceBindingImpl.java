/*
 * Implements the activity_device binding. It turns three LiveData values into the visibility of
 * the map overlay and the offline shading layer, and a fourth LiveData value into the clickability
 * of the map views. A single mDirtyFlags bit set, guarded by synchronized(this), links the pieces.
 * Setters, LiveData callbacks routed through onFieldChange and invalidateAll each set bits.
 * executeBindings takes and clears those bits, re-reads only the affected values, re-registers the
 * observers, and writes only the view properties whose inputs changed.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.bravania.app.feature.device.DeviceFeatureViewModel;
import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel;
import ru.bravania.app.feature.device.model.StatusType;
import ru.bravania.app.feature.device.state.ControlViewState;
import ru.bravania.app.feature.device.state.UiStateViewModel;

public class ActivityDeviceBindingImpl extends ActivityDeviceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only these two views are located by id, at indices 4 and 5 of the bindings array. Indices 0
    // to 3 hold the other views of the six that mapBindings is asked to collect.
    sViewsWithIds.put(R.id.constraintLayout, 4);
    sViewsWithIds.put(R.id.bottomNavigation, 5);
  }

  /**
   * Starts with every bit set, so the object counts as having pending bindings before the
   * constructor's invalidateAll narrows this to the full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  public ActivityDeviceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of LiveData slots, indices 0 to 3, that executeBindings registers and
    // onFieldChange handles.
    super(bindingComponent, root, 4
        , (BottomNavigationView) bindings[5]
        , (ConstraintLayout) bindings[4]
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[0]
        , (View) bindings[2]
        , (View) bindings[3]
        );
    // Tags on the indexed views are reset to null once their references are captured.
    this.mapFragment.setTag(null);
    this.mapLayout.setTag(null);
    this.mapViewOverlay.setTag(null);
    this.shadingOfflineLayer.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to compute every view property.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x80 marks a full refresh. Every mask tested in executeBindings includes it, so all
        // branches run.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id selects one variable. An unknown id leaves everything unchanged and returns false,
    // so the caller can tell the variable does not belong to this layout.
    if (8060932 == variableId) {
      setDeviceFeatureViewModel((DeviceFeatureViewModel) variable);
    }
    else if (8060943 == variableId) {
      setMapViewSettingsModel((MapSettingsViewModel) variable);
    }
    else if (8060956 == variableId) {
      setUiStateViewModel((UiStateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDeviceFeatureViewModel(@Nullable DeviceFeatureViewModel DeviceFeatureViewModel) {
    this.mDeviceFeatureViewModel = DeviceFeatureViewModel;
    synchronized(this) {
      // Bit 0x10 is part of masks 0xdd and 0xdc, so a new DeviceFeatureViewModel recomputes both
      // layer visibilities. It is not in 0xc2, so clickability is left alone.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(8060932);
    super.requestRebind();
  }
  @Override
  public void setMapViewSettingsModel(@Nullable MapSettingsViewModel mapViewSettingsModel) {
    this.mMapViewSettingsModel = mapViewSettingsModel;
  }
  @Override
  public void setUiStateViewModel(@Nullable UiStateViewModel UiStateViewModel) {
    this.mUiStateViewModel = UiStateViewModel;
    synchronized(this) {
      // Bit 0x40 appears in all three masks (0xdd, 0xdc and 0xc2), because mode and mapClickable
      // both come from this view model.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(8060956);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the slot index passed to updateLiveDataRegistration: 0 device status, 1
    // mapClickable, 2 isGeoAvailable, 3 mode. A return of true tells the base class the binding is
    // now dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeDeviceFeatureViewModelDeviceStatus((LiveData<StatusType>) object, fieldId);
      case 1 :
        return onChangeUiStateViewModelMapClickable((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeDeviceFeatureViewModelIsGeoAvailable((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeUiStateViewModelMode((LiveData<ControlViewState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDeviceFeatureViewModelDeviceStatus(LiveData<StatusType> DeviceFeatureViewModelDeviceStatus, int fieldId) {
    // Only fieldId 0, a change of the whole LiveData value, sets a bit. Any other id returns false
    // and triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUiStateViewModelMapClickable(LiveData<Boolean> UiStateViewModelMapClickable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDeviceFeatureViewModelIsGeoAvailable(LiveData<Boolean> DeviceFeatureViewModelIsGeoAvailable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUiStateViewModelMode(LiveData<ControlViewState> UiStateViewModelMode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The bits are taken and cleared in one synchronized step, so changes that arrive during
      // this pass set fresh bits and cause another pass.
      mDirtyFlags = 0;
    }
    DeviceFeatureViewModel DeviceFeatureViewModel = mDeviceFeatureViewModel;
    UiStateViewModel UiStateViewModel = mUiStateViewModel;
    LiveData<StatusType> DeviceFeatureViewModelDeviceStatus = null;
    StatusType castToType0 = null;
    LiveData<Boolean> DeviceFeatureViewModelIsGeoAvailable = null;
    Boolean DeviceFeatureViewModelIsGeoAvailableGetValue = null;
    LiveData<Boolean> UiStateViewModelMapClickable = null;
    Boolean UiStateViewModelMapClickableGetValue = null;
    LiveData<ControlViewState> UiStateViewModelMode = null;
    ControlViewState castToType = null;
    boolean isDeviceOffline = false;
    boolean isGeoAvailable = false;
    boolean mapClickable = false;
    boolean isDeviceOfflineAndGeoAvailable = false;
    boolean isModeRegular = false;
    int mapViewOverlayVisibility = 0;
    int shadingOfflineLayerVisibility = 0;

    // Mask 0xdd covers device status (0x1), isGeoAvailable (0x4), mode (0x8), both view-model
    // setters (0x10, 0x40) and the full refresh (0x80).
    if ((dirtyFlags & 0xddL) != 0) {
      if (DeviceFeatureViewModel != null) {
        // read DeviceFeatureViewModel.deviceStatus
        DeviceFeatureViewModelDeviceStatus = DeviceFeatureViewModel.getDeviceStatus();
      }
      // Re-registering on every pass moves the observer when the view model or its LiveData
      // instance changes. Passing null drops the observer.
      updateLiveDataRegistration(0, DeviceFeatureViewModelDeviceStatus);

      if (DeviceFeatureViewModelDeviceStatus != null) {
        // read DeviceFeatureViewModel.deviceStatus.getValue()
        castToType0 = DeviceFeatureViewModelDeviceStatus.getValue();
      }

      // A null status or a missing view model counts as not offline, because instanceof is false
      // for null.
      isDeviceOffline = castToType0 instanceof StatusType.Offline;
      if(isDeviceOffline) {
              dirtyFlags |= 0x20000L;
      }
      else {
              dirtyFlags |= 0x10000L;
      }

      // Same as 0xdd without the status bit: a change in device status alone does not re-read
      // isGeoAvailable here, but the 0x20000 branch below does when the device is offline.
      if ((dirtyFlags & 0xdcL) != 0) {
        if (DeviceFeatureViewModel != null) {
          // read DeviceFeatureViewModel.isGeoAvailable
          DeviceFeatureViewModelIsGeoAvailable = DeviceFeatureViewModel.isGeoAvailable();
        }
        updateLiveDataRegistration(2, DeviceFeatureViewModelIsGeoAvailable);

        if (DeviceFeatureViewModelIsGeoAvailable != null) {
          // read DeviceFeatureViewModel.isGeoAvailable.getValue()
          DeviceFeatureViewModelIsGeoAvailableGetValue = DeviceFeatureViewModelIsGeoAvailable.getValue();
        }

        isGeoAvailable = ViewDataBinding.safeUnbox(DeviceFeatureViewModelIsGeoAvailableGetValue);
        if(isGeoAvailable) {
                dirtyFlags |= 0x800L;
        }
        else {
                dirtyFlags |= 0x400L;
        }
      }
    }
    // Mask 0xc2 covers mapClickable (0x2), the UiStateViewModel setter (0x40) and the full refresh
    // (0x80). A null value unboxes to false.
    if ((dirtyFlags & 0xc2L) != 0) {
      if (UiStateViewModel != null) {
        // read UiStateViewModel.mapClickable
        UiStateViewModelMapClickable = UiStateViewModel.getMapClickable();
      }
      updateLiveDataRegistration(1, UiStateViewModelMapClickable);

      if (UiStateViewModelMapClickable != null) {
        // read UiStateViewModel.mapClickable.getValue()
        UiStateViewModelMapClickableGetValue = UiStateViewModelMapClickable.getValue();
      }

      mapClickable = ViewDataBinding.safeUnbox(UiStateViewModelMapClickableGetValue);
    }
    // an offline device also needs the geo availability for the shading layer
    if ((dirtyFlags & 0x20000L) != 0) {
      if (DeviceFeatureViewModel != null) {
        DeviceFeatureViewModelIsGeoAvailable = DeviceFeatureViewModel.isGeoAvailable();
      }
      updateLiveDataRegistration(2, DeviceFeatureViewModelIsGeoAvailable);

      if (DeviceFeatureViewModelIsGeoAvailable != null) {
        DeviceFeatureViewModelIsGeoAvailableGetValue = DeviceFeatureViewModelIsGeoAvailable.getValue();
      }

      isGeoAvailable = ViewDataBinding.safeUnbox(DeviceFeatureViewModelIsGeoAvailableGetValue);
      if((dirtyFlags & 0xdcL) != 0) {
        if(isGeoAvailable) {
                dirtyFlags |= 0x800L;
        }
        else {
                dirtyFlags |= 0x400L;
        }
      }
    }
    // Example: status Offline and isGeoAvailable true give true and set bit 0x2000. An online
    // device gives false whatever the geo value.
    if ((dirtyFlags & 0xddL) != 0) {
      // read isDeviceOffline ? isGeoAvailable : false
      isDeviceOfflineAndGeoAvailable = isDeviceOffline ? isGeoAvailable : false;
      if(isDeviceOfflineAndGeoAvailable) {
              dirtyFlags |= 0x2000L;
      }
      else {
              dirtyFlags |= 0x1000L;
      }
    }
    // Mode is read only when one of the two layers could be shown. Bit 0x2000 means offline with
    // geo, and 0x800 means geo is available. With geo false, neither bit is set, mode is never
    // read, and isModeRegular stays false.
    if ((dirtyFlags & 0x2800L) != 0) {
      if (UiStateViewModel != null) {
        // read UiStateViewModel.mode
        UiStateViewModelMode = UiStateViewModel.getMode();
      }
      updateLiveDataRegistration(3, UiStateViewModelMode);

      if (UiStateViewModelMode != null) {
        // read UiStateViewModel.mode.getValue()
        castToType = UiStateViewModelMode.getValue();
      }

      // A null mode value, or a null view model, compares unequal to REGULAR and so hides both
      // layers.
      isModeRegular = castToType == ControlViewState.REGULAR;
    }
    if ((dirtyFlags & 0xdcL) != 0) {
      // Example: geo available and mode REGULAR make the overlay VISIBLE. Geo available with any
      // other mode, or geo unavailable, make it GONE.
      boolean showOverlay = isGeoAvailable ? isModeRegular : false;
      if(showOverlay) {
              dirtyFlags |= 0x8000L;
      }
      else {
              dirtyFlags |= 0x4000L;
      }

      mapViewOverlayVisibility = showOverlay ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xddL) != 0) {
      // Needs all three: offline, geo available and mode REGULAR. Example: offline, geo true and
      // mode REGULAR make the shading VISIBLE. The same with the device online makes it GONE.
      boolean showShading = isDeviceOfflineAndGeoAvailable ? isModeRegular : false;
      if(showShading) {
              dirtyFlags |= 0x200L;
      }
      else {
              dirtyFlags |= 0x100L;
      }

      shadingOfflineLayerVisibility = showShading ? View.VISIBLE : View.GONE;
    }
    // The single mapClickable value sets both clickable and focusable on all three map views, so
    // they always agree.
    if ((dirtyFlags & 0xc2L) != 0) {
      this.mapFragment.setClickable(mapClickable);
      this.mapFragment.setFocusable(mapClickable);
      this.mapViewOverlay.setClickable(mapClickable);
      this.mapViewOverlay.setFocusable(mapClickable);
      this.shadingOfflineLayer.setClickable(mapClickable);
      this.shadingOfflineLayer.setFocusable(mapClickable);
    }
    // Each visibility is written under the same mask it was computed under, so views whose inputs
    // did not change are not touched.
    if ((dirtyFlags & 0xdcL) != 0) {
      this.mapViewOverlay.setVisibility(mapViewOverlayVisibility);
    }
    if ((dirtyFlags & 0xddL) != 0) {
      this.shadingOfflineLayer.setVisibility(shadingOfflineLayerVisibility);
    }
  }
}
