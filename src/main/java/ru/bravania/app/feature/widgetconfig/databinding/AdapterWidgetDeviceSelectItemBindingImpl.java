/*
 * Binds one device-list row from an ItemDevice. The device name goes to the text view, and the
 * item itself is passed with the root layout to DeviceSelectionBindingKt.setDeviceSelected.
 * setItem stores the item and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings
 * snapshots and clears the bits under the lock and applies both updates only if one of those bits
 * was set.
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.bravania.app.feature.widgetconfig.deviceselect.DeviceSelectionBindingKt;
import ru.bravania.app.feature.widgetconfig.deviceselect.model.ItemDevice;

public class AdapterWidgetDeviceSelectItemBindingImpl extends AdapterWidgetDeviceSelectItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;
    private final AppCompatTextView nameText;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ItemDevice is not observed field by field, so only a new setItem call or invalidateAll
        // causes a rebind.
        return false;
    }

    public AdapterWidgetDeviceSelectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterWidgetDeviceSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (AppCompatTextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Invalidating at the end of construction queues a first full bind, so the row is bound
        // once even before any item is set.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (7208961 != variableId) {
            return false;
        }
        setItem((ItemDevice) variable);
        return true;
    }

    @Override // ru.bravania.app.feature.widgetconfig.databinding.AdapterWidgetDeviceSelectItemBinding
    public void setItem(ItemDevice item) {
        // The item is assigned before its bit is set, so any rebind that sees the bit also reads
        // the new value.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7208961);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemDevice itemDevice = this.mItem;
        // Both bits count. A flag value of 2 from invalidateAll gives 3 & 2 = 2, which is
        // non-zero, so a full refresh reapplies the name and the selection as well.
        long itemDirty = 3 & dirtyFlags;
        String deviceName = null;
        if (itemDirty != 0 && itemDevice != null) {
            deviceName = itemDevice.getDeviceName();
        }
        if (itemDirty != 0) {
            // Receives the raw item, which is null until setItem is called with a value, rather
            // than anything derived from it.
            DeviceSelectionBindingKt.setDeviceSelected(this.rootLayout, itemDevice);
            TextViewBindingAdapter.setText(this.nameText, deviceName);
        }
    }
}
