/*
 * Binds one selectable phone row to an ItemTwoFactorPhone. The phone string goes to phoneNumber
 * through TwoFactorBindingKt.setPhoneNumber, and item.checked drives the radio button. Updates
 * come only from setItem, setVariable or invalidateAll, because no observable slots exist.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTwoFactorPhoneBindingImpl extends ItemTwoFactorPhoneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because all three views carry binding expressions, so none needs an id-only slot.
        sViewsWithIds = null;
    }

    public ItemTwoFactorPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout, the phone text and the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTwoFactorPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root layout is slot 0 and is also exposed as the constraintLayout field; the 0 means
        // no observable slots.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            );
        this.constraintLayout.setTag(null);
        this.phoneNumber.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside mask 0x3, so the first pass binds both views even with no item
                // set.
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
        // Only id 7798786 is accepted; any other id returns false.
        if (7798786 == variableId) {
            setItem((ru.bravania.app.feature.profile.twofactor.ItemTwoFactorPhone) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.bravania.app.feature.profile.twofactor.ItemTwoFactorPhone Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read phone and checked from the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7798786);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemChecked = false;
        java.lang.String itemPhone = null;
        ru.bravania.app.feature.profile.twofactor.ItemTwoFactorPhone item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves checked false and phone null; both are still pushed to the views
        // below.
        if (item != null) {
            // read item.checked
            itemChecked = item.getChecked();
            // read item.phone
            itemPhone = item.getPhone();
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Formatting of the phone text is delegated to TwoFactorBindingKt.setPhoneNumber
            // rather than a plain text setter.
            ru.bravania.app.feature.profile.twofactor.TwoFactorBindingKt.setPhoneNumber(this.phoneNumber, itemPhone);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, itemChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
