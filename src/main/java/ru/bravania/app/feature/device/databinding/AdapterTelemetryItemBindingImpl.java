/*
 * Fills the telemetry row from an ItemEditableTelemetry. setItem, or setVariable with BR.item,
 * stores the item, sets the single dirty bit and requests a rebind. executeBindings later clears
 * the bit and hands the item to the setIcon and setEditableTelemetryText adapters. These methods
 * share mDirtyFlags under the object's lock, and hasPendingBindings reports it; the constructor
 * ends with invalidateAll, so a new binding starts with one pass pending.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.BR;
import ru.bravania.app.feature.device.R;

/**
 * Binding of the adapter_telemetry_item layout: the item's icon and text through the editableTelemetry binding
 * adapters; the close button is set up in code.
 */
public class AdapterTelemetryItemBindingImpl extends AdapterTelemetryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each id view to its slot in the bindings array: close is 1, image is 2 and title is
        // 3. Slot 0 is the root LinearLayout, so mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    public AdapterTelemetryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AdapterTelemetryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in this layout is observed, so only setItem and
        // invalidateAll trigger rebinding.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (ru.bravania.app.feature.device.control.AlertImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the inflater placed on the root view; setRootTag then ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so hasPendingBindings is true from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists, and it stands for the item. Setting the flags to it replaces
            // the all-ones start value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false. A value of the wrong type fails
        // the cast.
        if (BR.item == variableId) {
            setItem((ru.bravania.app.feature.device.control.item.ItemEditableTelemetry) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.bravania.app.feature.device.control.item.ItemEditableTelemetry Item) {
        this.mItem = Item;
        synchronized (this) {
            // The bit is set under the lock because executeBindings clears the flags under the
            // same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData slot redraws the whole layout when its value changes.
        if (localFieldId >= 0 && localFieldId < 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the item is read, so an item set during this pass
            // schedules another pass.
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.control.item.ItemEditableTelemetry item = mItem;
        // A null item leaves the icon and title showing whatever the last item put there.
        if (item != null) {
            ru.bravania.app.feature.device.control.binding.TelemetryBindingKt.setIcon(this.image, item);
            ru.bravania.app.feature.device.control.binding.TelemetryBindingKt.setEditableTelemetryText(this.title, item);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before any pass
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
