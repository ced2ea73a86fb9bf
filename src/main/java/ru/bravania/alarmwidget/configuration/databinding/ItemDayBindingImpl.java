/*
 * Binds one day item to a single toggle button by handing both to AlarmWidgetBindingKt.setDay.
 * setItem and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the lock and calls setDay whenever bit 0x1 or 0x2 is set.
 */
package ru.bravania.alarmwidget.configuration.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.alarmwidget.common.model.ItemDay;
import ru.bravania.alarmwidget.configuration.AlarmWidgetBindingKt;

public class ItemDayBindingImpl extends ItemDayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits set at start keeps a bind pending until the first executeBindings; the
     * constructor's invalidateAll then leaves just 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array is enough because the root view itself, slot 0, is the toggle button,
        // and with both static tables null no other views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[0]
            );
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidateAll() clears and subsequently sets the initial value of all field states.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 remains set here, and that still triggers the 0x3 check in
                // executeBindings.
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
        // Any id other than 7274497 returns false without changing the item; a value that isn't an
        // ItemDay fails the cast.
        if (7274497 == variableId) {
            setItem((ItemDay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemDay Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps earlier pending bits so no queued change is lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7274497);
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
            // Reading and clearing in one locked step lets a concurrent setItem mark new work
            // rather than be erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemDay item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item is passed straight through, so setDay decides what the button shows
                // in that case.
                AlarmWidgetBindingKt.setDay(this.button, item);
        }
    }
}
