/*
 * Shows the number of one reed alarm indicator in a single text view inside a frame. setItem sets
 * bit 0x1 and requests a rebind. executeBindings then reads the number, turns it into a decimal
 * string and sets it on the view. invalidateAll, called from the constructor, sets bit 0x2 so the
 * first pass runs even without an item.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterReedAlarmItemBindingImpl extends AdapterReedAlarmItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AdapterReedAlarmItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both found by tag: slot 0 is the root frame and slot 1 the text view handed
        // to the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdapterReedAlarmItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reedNum.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 in place of its all-ones starting value, scheduling the first
        // fill of the view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; bit 0x2 alone satisfies the 0x3 test in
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
        // Any other id returns false; an object of another type under this id fails the cast.
        if (8060939 == variableId) {
            setItem((ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator Item) {
        // Null is accepted; the next pass then shows the number 0.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8060939);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is observed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock keeps a concurrent setItem
            // from being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.settings.reed.ReedAlarmIndicator item = mItem;
        java.lang.String itemNumberJavaLangString = null;
        int itemNumber = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemNumber stays 0 and the view shows "0" rather than empty
                // text.
                if (item != null) {
                    // read item.number
                    itemNumber = item.getNumber();
                }


                // read (item.number)
                itemNumberJavaLangString = java.lang.String.valueOf(itemNumber);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reedNum, itemNumberJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
