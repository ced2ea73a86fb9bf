/*
 * Binds one ItemDeviceList to a device row. setItem stores the item and sets bit 0x1, and
 * executeBindings, on bit 0x1 or the full-rebind bit 0x2, writes the name and type text, hands the
 * whole item to the DeviceBindingKt adapters setDeviceStatusImage, setDeviceStatus and
 * setDeviceSelected, and shows or hides the shared icon. Nothing inside the item is observed, so a
 * change to the item's data shows up only after setItem is called again or the binding is
 * invalidated.
 */
package ru.bravania.app.feature.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.devices.R;

public class ItemAdapterDeviceBindingImpl extends ItemAdapterDeviceBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // moreIcon is the only view looked up by id, and unlike the others it has no binding
    // expression in executeBindings.
    sViewsWithIds.put(R.id.moreIcon, 6);
  }

  private long mDirtyFlags = -1;

  private final ConstraintLayout mboundView0;

  public ItemAdapterDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemAdapterDeviceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        );
    this.deviceName.setTag(null);
    this.deviceStatus.setTag(null);
    this.deviceStatusDescr.setTag(null);
    this.deviceType.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.sharedIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone passes the 0x3 mask, so the first pass after construction writes every row
        // view even before an item is set.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only this variable id is accepted; any other id returns false.
    if (8126464 == variableId) {
        setItem((ru.bravania.app.feature.devices.ItemDeviceList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable ru.bravania.app.feature.devices.ItemDeviceList Item) {
    this.mItem = Item;
    synchronized(this) {
      // Setting the same item again still marks it dirty and rebinds, which is how updated item
      // data reaches the row.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8126464);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ru.bravania.app.feature.devices.ItemDeviceList item = mItem;
    boolean itemShared;
    java.lang.String itemName = null;
    int itemSharedViewVISIBLEViewGONE = 0;
    java.lang.String itemType = null;

    // 0x3 means item changed (0x1) or full rebind (0x2); either one refreshes every view in the
    // row.
    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
            // read item.getName()
            itemName = item.getName();
            // read item.getType()
            itemType = item.getType();
            // read item.getShared()
            itemShared = item.getShared();
        } else {
            // With no item, the text fields get null and the shared icon is GONE, while the
            // DeviceBindingKt adapters below still receive the null item.
            itemShared = false;
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemShared) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }



        // read item.getShared() ? View.VISIBLE : View.GONE
        itemSharedViewVISIBLEViewGONE = ((itemShared) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, itemName);
        ru.bravania.app.feature.devices.DeviceBindingKt.setDeviceStatusImage(this.deviceStatus, item);
        ru.bravania.app.feature.devices.DeviceBindingKt.setDeviceStatus(this.deviceStatusDescr, item);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceType, itemType);
        ru.bravania.app.feature.devices.DeviceBindingKt.setDeviceSelected(this.mboundView0, item);
        this.sharedIcon.setVisibility(itemSharedViewVISIBLEViewGONE);
    }
  }
}
