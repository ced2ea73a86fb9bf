/*
 * Binds one language row through dirty flags guarded by the object lock: bit 0x1 marks a new item
 * and 0x2 a full refresh, and either one makes executeBindings redraw both views. setItem and
 * invalidateAll set bits and request a rebind; executeBindings takes and clears the bits, then
 * reads titleRes and checked from the item. INVISIBLE rather than GONE keeps the check mark's
 * space, so the row's layout does not shift when the selection changes.
 */
package ru.bravania.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one language row: the title resource of the item, and the check mark that is visible only
 * on the selected item.
 */
public class AdapterLocaleItemBindingImpl extends AdapterLocaleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no id map, mapBindings finds the three views only by their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterLocaleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 the check mark and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterLocaleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Tags are cleared once the views are mapped.
        this.checkIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with the full-refresh bit; the field also starts with
                // all bits set, so the first bind redraws everything.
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
        // Id 2 is item; any other id returns false so the caller knows it was not taken.
        if (2 == variableId) {
            setItem((ru.bravania.app.locale.ItemLocale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.bravania.app.locale.ItemLocale Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any bits already pending, such as a full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Clearing under the lock means a setItem during this pass sets a new bit and asks for
            // another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.locale.ItemLocale item = mItem;
        int itemTitleRes = 0;
        boolean itemChecked = false;
        // With a null item checked stays false, so the check mark is INVISIBLE; a checked item
        // makes it VISIBLE.
        int itemCheckedViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.titleRes
                    itemTitleRes = item.getTitleRes();
                    // read item.checked
                    itemChecked = item.getChecked();
                }


                // read item.checked ? View.VISIBLE : View.INVISIBLE
                itemCheckedViewVISIBLEViewINVISIBLE = ((itemChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.checkIcon.setVisibility(itemCheckedViewVISIBLEViewINVISIBLE);
            // A row with no item shows no title rather than resource 0.
            if (item != null) {
                this.title.setText(itemTitleRes);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
