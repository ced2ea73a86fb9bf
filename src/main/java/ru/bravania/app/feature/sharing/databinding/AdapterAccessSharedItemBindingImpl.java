/*
 * Binds one row of a shared-access list to an ItemUserWithSharedDevice. Setting the item raises a
 * dirty bit and requests a rebind. executeBindings then passes that same item to three
 * SharingBindingKt helpers, which fill the roles, lifetime and user name views. Dirty bits are
 * read and cleared under the instance lock. The item itself is not observed, so changes inside it
 * appear only after another setItem or invalidateAll.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice;
import ru.bravania.app.feature.sharing.R;
import ru.bravania.app.feature.sharing.SharingBindingKt;

public class AdapterAccessSharedItemBindingImpl extends AdapterAccessSharedItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the remove icon is looked up by id; it goes to slot 4 of the bindings array, and
        // mapBindings fills the other slots from the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.remove, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AdapterAccessSharedItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's five bound views into an array before the private
        // constructor assigns them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterAccessSharedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags the binding used to locate these views, so they carry no leftover layout
        // tags.
        this.abilities.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeInterval.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes all views even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the invalidate-all bit 0x2 alone, since
                // executeBindings treats it the same as an item change.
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
            setItem((ItemUserWithSharedDevice) variable);
        }
        else {
            // Unknown variable ids return false, so the caller learns the variable does not belong
            // to this binding.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemUserWithSharedDevice Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7602176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means that a flag set during this pass schedules
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ItemUserWithSharedDevice item = mItem;

        // 0x3 covers the item and invalidate-all bits; after setItem the flags are 0x1, and 0x1 &
        // 0x3 = 1, so all three helpers run, even when the item is null.
        if ((dirtyFlags & 0x3L) != 0) {

            SharingBindingKt.setDeviceSharedRoles(this.abilities, item);
            SharingBindingKt.setDeviceSharedLifetime(this.timeInterval, item);
            SharingBindingKt.setDeviceSharedUserName(this.title, item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so a field change never triggers a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
