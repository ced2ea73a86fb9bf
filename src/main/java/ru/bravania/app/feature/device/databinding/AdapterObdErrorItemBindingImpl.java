/*
 * Binds one OBD error entry to a row of three text views showing a code, a date and a description.
 * setItem and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock, reads the item's getters and pushes the
 * strings into the views. An empty description is replaced by a string resource. The dirty bits
 * are the only state shared between callers of the setters and the binding pass.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

public class AdapterObdErrorItemBindingImpl extends AdapterObdErrorItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdapterObdErrorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots are allocated; with sIncludes and sViewsWithIds both null, every view
        // is found through its binding tag rather than by resource id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterObdErrorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor receives slots 3, 1 and 2 in its own parameter order, so any
        // renumbering of the layout's binding tags must be mirrored here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.errorCode.setTag(null);
        this.errorDate.setTag(null);
        this.errorDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2, so the first binding pass
        // fills the views even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending bits in favour of the full-refresh
                // bit; the 0x3 mask in executeBindings treats it the same as an item change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the 0x2 left by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false, and an object of
        // another type passed under this id fails the cast with ClassCastException.
        if (8060939 == variableId) {
            setItem((ru.bravania.app.feature.device.settings.can.ItemObdError) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.bravania.app.feature.device.settings.can.ItemObdError Item) {
        // The field is written before the dirty bit is set, so the pass that follows sees the new
        // item; null is allowed and leaves all three views with null text.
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
            // Copying and zeroing under the lock means a setItem arriving during this pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDate = null;
        ru.bravania.app.feature.device.settings.can.ItemObdError item = mItem;
        java.lang.String itemDescription = null;
        boolean itemDescriptionIsEmpty = false;
        java.lang.String itemCode = null;
        java.lang.String itemDescriptionText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.date
                    itemDate = item.getDate();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.code
                    itemCode = item.getCode();
                }


                // A null description leaves itemDescriptionIsEmpty false, so the view gets null
                // text rather than the placeholder; only a non-null empty string, for example "",
                // selects the resource.
                if (itemDescription != null) {
                    // read item.description.isEmpty()
                    itemDescriptionIsEmpty = itemDescription.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDescriptionIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // an empty description is shown as a placeholder text
                itemDescriptionText = itemDescriptionIsEmpty ? this.errorDescription.getResources().getString(R.string.empty_obd_description) : itemDescription;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All three setText calls run together whenever bit 0x1 or 0x2 was set; with a null
            // item each view receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorCode, itemCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorDate, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorDescription, itemDescriptionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.description.isEmpty() ? @string/empty_obd_description : item.description
        flag 3 (0x8L): item.description.isEmpty() ? @string/empty_obd_description : item.description
    flag mapping end*/
}
