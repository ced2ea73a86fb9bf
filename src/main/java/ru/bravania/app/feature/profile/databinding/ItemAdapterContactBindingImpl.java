/*
 * Binds one contact row to an ItemContact. The item's text and confirmed flag, and whether it is
 * an ItemEmail, decide which title is shown and which status string appears. No LiveData is
 * observed, so onFieldChange always returns false. Views change only through setItem, setVariable
 * or invalidateAll, and each path sets a bit that mask 0x3 in executeBindings recomputes in one
 * pass.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.profile.R;
import ru.bravania.app.feature.profile.contacts.ItemEmail;

public class ItemAdapterContactBindingImpl extends ItemAdapterContactBinding  {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 5);
        sViewsWithIds.put(R.id.guideline_bottom, 6);
        sViewsWithIds.put(R.id.guideline_left, 7);
        sViewsWithIds.put(R.id.guideline_center, 8);
        sViewsWithIds.put(R.id.moreIcon, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public ItemAdapterContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAdapterContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // mapBindings located these views by their tags; clearing the tags afterwards frees them
        // for other use.
        this.confirmedContactTitle.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.notConfirmedContactTitle.setTag(null);
        this.notConfirmedLayout.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside mask 0x3, so the first pass binds every view even if no item
                // is ever set.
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
        // Only id 7798786 is routed to setItem; any other id returns false.
        if (7798786 == variableId) {
            setItem((ru.bravania.app.feature.profile.contacts.ItemContact) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.bravania.app.feature.profile.contacts.ItemContact Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass recompute all five view values from the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7798786);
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
        int itemConfirmedContactTitleViewVISIBLEViewGONE = 0;
        java.lang.String itemText = null;
        int itemNotConfirmedIntViewVISIBLEIntViewGONE = 0;
        java.lang.String statusAndroidStringIntegerIdIntegerNot_pConfirmed_phone = null;
        boolean ItemJavaLangObjectItemEmail = false;
        int ItemJavaLangObjectItemEmailAndroidStringIntegerNot_econfirmed_emailAndroidStringIntegerNot_econfirmed_phone = 0;
        boolean itemConfirmed = false;
        java.lang.String confirmedContactTitleIsolatedLtrTextItemText = null;
        ru.bravania.app.feature.profile.contacts.ItemContact item = mItem;

        // Both the item bit and the invalidate bit lead to the same full recompute; nothing is
        // updated piecemeal.
        if ((dirtyFlags & 0x3L) != 0) {


            // read item is ItemEmail
            ItemJavaLangObjectItemEmail = (item instanceof ItemEmail);
            if((dirtyFlags & 0x3L) != 0) {
                if(ItemJavaLangObjectItemEmail) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read item is ItemEmail ? @string/not_confirmed_email : @string/not_confirmed_phone
            ItemJavaLangObjectItemEmailAndroidStringIntegerNot_econfirmed_emailAndroidStringIntegerNot_econfirmed_phone = ((ItemJavaLangObjectItemEmail) ? (R.string.not_confirmed_email) : (R.string.not_confirmed_phone));
            // With a null item, confirmed stays false and text stays null. The not-confirmed
            // layout then shows, the confirmed title is GONE, and the status uses
            // not_confirmed_phone because instanceof is false for null.
            if (item != null) {
                // read item.confirmed
                itemConfirmed = item.getConfirmed();
                // read item.text
                itemText = item.getText();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemConfirmed) {
                        dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                }
            }
            // The resource id was chosen just above: not_confirmed_email for an ItemEmail,
            // otherwise not_confirmed_phone. It is resolved through the status view's resources.
            statusAndroidStringIntegerIdIntegerNot_pConfirmed_phone = this.status.getResources().getString(ItemJavaLangObjectItemEmailAndroidStringIntegerNot_econfirmed_emailAndroidStringIntegerNot_econfirmed_phone);
            // read item.confirmed ? View.INVISIBLE : View.VISIBLE
            itemNotConfirmedIntViewVISIBLEIntViewGONE = ((itemConfirmed) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read item.confirmed ? View.VISIBLE : View.GONE
            itemConfirmedContactTitleViewVISIBLEViewGONE = ((itemConfirmed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read @string/isolated_ltr_text
            confirmedContactTitleIsolatedLtrTextItemText = this.confirmedContactTitle.getResources().getString(R.string.isolated_ltr_text, itemText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title text comes from the isolated_ltr_text resource with the item text passed
            // as its format argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmedContactTitle, confirmedContactTitleIsolatedLtrTextItemText);
            // A confirmed item shows this title as VISIBLE; an unconfirmed one gets GONE.
            this.confirmedContactTitle.setVisibility(itemConfirmedContactTitleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notConfirmedContactTitle, itemText);
            // A confirmed item turns this layout INVISIBLE rather than GONE, so it still takes up
            // its space; an unconfirmed item shows it.
            this.notConfirmedLayout.setVisibility(itemNotConfirmedIntViewVISIBLEIntViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, statusAndroidStringIntegerIdIntegerNot_pConfirmed_phone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.confirmed ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): item.confirmed ? View.INVISIBLE : View.VISIBLE
        flag 4 (0x10L): item.confirmed ? View.VISIBLE : View.GONE
        flag 5 (0x20L): item.confirmed ? View.VISIBLE : View.GONE
        flag 6 (0x40L): item is ItemEmail
        flag 7 (0x80L): item is ItemEmail
    flag mapping end*/
}
