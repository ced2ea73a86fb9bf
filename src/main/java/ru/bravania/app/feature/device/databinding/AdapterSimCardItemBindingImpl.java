/*
 * Binds a SimInfo and a Boolean flag to a SIM card row of nineteen views. Each setter stores its
 * value, ORs its own dirty bit and requests a rebind. executeBindings takes and clears the flags
 * under the object lock. Any set bit makes it refresh every view: it sets the one-SIM
 * description's visibility from the flag, then pushes the item's fields through the SimBindingKt
 * helpers. The root and one unnamed text view have no ids and are kept privately; the other
 * seventeen views come from the base class.
 */
package ru.bravania.app.feature.device.databinding;
import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class AdapterSimCardItemBindingImpl extends AdapterSimCardItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to the slot its constructor cast reads, from balanceHolder at 2
        // through syncButton at 18. Slots 0 and 1 are the root and the slot-number text, which
        // have no ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.balanceHolder, 2);
        sViewsWithIds.put(R.id.balanceText, 3);
        sViewsWithIds.put(R.id.copyPhoneButton, 4);
        sViewsWithIds.put(R.id.errorText, 5);
        sViewsWithIds.put(R.id.helpButton, 6);
        sViewsWithIds.put(R.id.helpButtonIcon, 7);
        sViewsWithIds.put(R.id.helpButtonText, 8);
        sViewsWithIds.put(R.id.lastSyncText, 9);
        sViewsWithIds.put(R.id.oneSimActiveDesc, 10);
        sViewsWithIds.put(R.id.operatorIcon, 11);
        sViewsWithIds.put(R.id.paymentButton, 12);
        sViewsWithIds.put(R.id.phoneNumberText, 13);
        sViewsWithIds.put(R.id.simActiveStatus, 14);
        sViewsWithIds.put(R.id.simCardview, 15);
        sViewsWithIds.put(R.id.simHeader, 16);
        sViewsWithIds.put(R.id.simLayout, 17);
        sViewsWithIds.put(R.id.syncButton, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The text view without an id, in slot 1; executeBindings writes the SIM slot into it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public AdapterSimCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: the root, the slot text and the seventeen id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AdapterSimCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in slot order 2 to 18, and the base constructor stores the views in the
        // same order. Adding a view means renumbering both this list and the id map together.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after all view fields are set, so the first pass can touch every view safely.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending item or flag bits. Both values are still
                // re-applied, because the 0x7 mask covers 0x4.
                mDirtyFlags = 0x4L;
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
        // Accepts BR.item and BR.showOneSimActiveDesc only; other ids return false. A value of the
        // wrong type throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((ru.bravania.app.feature.device.sim.model.SimInfo) variable);
        }
        else if (BR.showOneSimActiveDesc == variableId) {
            setShowOneSimActiveDesc((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ru.bravania.app.feature.device.sim.model.SimInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any bit already pending from the other setter, so both changes survive
            // until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setShowOneSimActiveDesc(@Nullable java.lang.Boolean ShowOneSimActiveDesc) {
        this.mShowOneSimActiveDesc = ShowOneSimActiveDesc;
        synchronized(this) {
            // Its own bit 0x2 is set, but executeBindings does not tell the bits apart, so this
            // change also re-runs every item helper.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showOneSimActiveDesc);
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
            // Copying and clearing under the lock means a setter that runs after this point marks
            // bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.sim.model.SimInfo item = mItem;
        java.lang.Boolean showOneSimActiveDesc = mShowOneSimActiveDesc;
        // Example: after only setShowOneSimActiveDesc the flags are 0x2, and 0x2 & 0x7 is nonzero,
        // so the description visibility and, if the item is non-null, every item-driven view are
        // refreshed.
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null Boolean into false, so a flag that was never set hides the
            // description.
            this.oneSimActiveDesc.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(showOneSimActiveDesc) ? View.VISIBLE : View.GONE);
            // A null item skips all item helpers, leaving those views as they were, while the
            // description visibility above is still applied.
            if (item != null) {
                // The header is hidden with GONE, so it takes no space when getHeaderVisible is
                // false.
                this.simHeader.setVisibility(item.getHeaderVisible() ? View.VISIBLE : View.GONE);
                ru.bravania.app.feature.device.sim.SimBindingKt.setSimActiveStatus(this.simActiveStatus, item.getActive());
                ru.bravania.app.feature.device.sim.SimBindingKt.setSimSlot(this.mboundView1, item.getSlot());
                ru.bravania.app.feature.device.sim.SimBindingKt.setOperatorIcon(this.operatorIcon, item);
                ru.bravania.app.feature.device.sim.SimBindingKt.setBalanceText(this.balanceText, item.getBalance(), item.getCurrency());
                ru.bravania.app.feature.device.sim.SimBindingKt.setSyncTime(this.lastSyncText, item.getLastUpdate());
                ru.bravania.app.feature.device.sim.SimBindingKt.setErrorText(this.errorText, item);
                ru.bravania.app.feature.device.sim.SimBindingKt.setPhoneNumber(this.phoneNumberText, item);
                ru.bravania.app.feature.device.sim.SimBindingKt.setCopyPhoneButton(this.copyPhoneButton, item);
                ru.bravania.app.feature.device.sim.SimBindingKt.setPaymentButtonVisibility(this.paymentButton, item);
                ru.bravania.app.feature.device.sim.SimBindingKt.setErrorHelpButtonVisibility(this.helpButton, item);
                ru.bravania.app.feature.device.sim.SimBindingKt.setErrorHelpButtonImage(this.helpButtonIcon, item);
                ru.bravania.app.feature.device.sim.SimBindingKt.setErrorHelpButtonText(this.helpButtonText, item);
            }
        }
    }
}
