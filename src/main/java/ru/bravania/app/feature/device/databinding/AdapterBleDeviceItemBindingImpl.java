/*
 * Binds one list row showing a BLE device. The single ItemBle variable fills two text views with
 * its name and code and is passed to BleSettingsBindingKt.setBleItemActivated for the status view.
 * setItem marks a dirty bit and requests a rebind. executeBindings then takes the bits and, when
 * either the item bit or the full-refresh bit is set, writes all three views. No LiveData or
 * observable fields are registered, so changes inside an ItemBle reach the views only when setItem
 * is called again.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.bravania.app.feature.device.settings.ble.BleSettingsBindingKt;
import ru.bravania.app.feature.device.settings.ble.ItemBle;

public class AdapterBleDeviceItemBindingImpl extends AdapterBleDeviceItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 means the item changed and bit 0x2 means a full refresh. The starting value of -1
   * reports pending bindings until the constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public AdapterBleDeviceItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AdapterBleDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local field slots matches onFieldChange, which handles none. The casts assume the row
    // layout's views arrive in this index order, with the ConstraintLayout at index 0 as root.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    this.bleDeviceStatus.setTag(null);
    this.deviceCode.setTag(null);
    this.deviceName.setTag(null);
    this.notificationsLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Only this id is accepted. Any other id returns false and leaves mItem unchanged.
    if (8060939 == variableId) {
      setItem((ItemBle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ItemBle Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8060939);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because this binding never registers anything that could call back.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemName = null;
    ItemBle Item = mItem;
    String itemCode = null;

    // Mask 0x3 covers both bits, so a new item and a full refresh go through the same path. With a
    // null item, name and code stay null and both text views are given null text.
    if ((dirtyFlags & 0x3L) != 0) {
        if (Item != null) {
            // read Item.name
            itemName = Item.getName();
            // read Item.code
            itemCode = Item.getCode();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The status view receives the item itself, even when it is null, so the adapter method
        // must handle null.
        BleSettingsBindingKt.setBleItemActivated(this.bleDeviceStatus, Item);
        TextViewBindingAdapter.setText(this.deviceCode, itemCode);
        TextViewBindingAdapter.setText(this.deviceName, itemName);
    }
  }
}
