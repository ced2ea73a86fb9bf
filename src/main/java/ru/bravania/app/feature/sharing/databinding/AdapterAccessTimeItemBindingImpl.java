/*
 * Binds one row of an access-time choice list to an ItemAccessTimeInterval, showing its name in a
 * text view and its checked state on a radio button. setItem raises the item dirty bit and
 * requests a rebind. executeBindings reads getChecked and getName once and pushes them through the
 * standard CompoundButton and TextView binding adapters. A null item leaves the defaults, so the
 * button is unchecked and the title gets null text. The item is not observed, so changes inside it
 * appear only after another setItem or invalidateAll.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.sharing.ItemAccessTimeInterval;

public class AdapterAccessTimeItemBindingImpl extends AdapterAccessTimeItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every bound view is found from the layout itself, so mapBindings needs no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AdapterAccessTimeItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the radio button at 1 and the title at 2, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterAccessTimeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.itemBtn.setTag(null);
        this.itemTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets pending bits to the invalidate-all bit alone; executeBindings treats it
                // like an item change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the "item" binding variable
        if (7602176 == variableId) {
            // A value of another type throws ClassCastException here instead of being ignored.
            setItem((ItemAccessTimeInterval) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemAccessTimeInterval Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the item property changed before the rebind is
        // requested.
        notifyPropertyChanged(7602176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemAccessTimeInterval item = mItem;
        // Defaults used when the item is null: unchecked, and no text.
        boolean javaLangBooleanItemGetChecked = false;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getChecked()
                    javaLangBooleanItemGetChecked = item.getChecked();
                    // read item.getName()
                    itemName = item.getName();
                }
        }
        // Same 0x3 test; both values are read before either view is written, so the button and
        // title reflect one read of the item.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemBtn, javaLangBooleanItemGetChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
