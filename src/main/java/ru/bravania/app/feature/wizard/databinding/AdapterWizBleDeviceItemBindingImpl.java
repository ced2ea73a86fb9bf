/*
 * Binds one list row's two text views to an ItemBleDevice: setItem stores the item, sets flag 0x1
 * and requests a rebind. executeBindings then copies the item's code into deviceCode and its
 * device name into deviceName. No LiveData is observed, so the text is refreshed only by setItem
 * or invalidateAll, not by later changes inside the item.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterWizBleDeviceItemBindingImpl extends AdapterWizBleDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id mapping is needed, because the root and both text views reach the three-slot array
        // through mapBindings without entries.
        sViewsWithIds = null;
    }
    /**
     * The root is held here because the parent class exposes only the two text views.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdapterWizBleDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterWizBleDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the item is a plain object that is read once on each pass.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.deviceCode.setTag(null);
        this.deviceName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit and replaces the all-ones initial value.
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
        // variable id of item
        if (7733248 == variableId) {
            setItem((ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the new item; the rebind that follows applies it.
        notifyPropertyChanged(7733248);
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
        ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice item = mItem;
        java.lang.String itemDeviceName = null;
        java.lang.String itemCode = null;

        // 0x3 covers a new item (0x1) and a full invalidate (0x2). A null item leaves both strings
        // null, so both views receive null text.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (item != null) {
                        // read item.code
                        itemCode = item.getCode();
                        // read item.deviceName
                        itemDeviceName = item.getDeviceName();
                    }
        }
        // Uses the same mask as the read above, so the views are written exactly when their values
        // were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceCode, itemCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, itemDeviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
