/*
 * Binds the two-factor settings screen to a TwoFactorViewModel. It observes three LiveData values
 * from the view model: phone, hasSecurePhone and hasConfirmedPhone. These drive the phoneNumber
 * text, the twoFactorSwitch checked state and the visibility of addContact. Clicks on
 * twoFactorLayout and addContact are forwarded back to the view model. Every change ORs a bit into
 * mDirtyFlags and requests a rebind; executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose masks match. Until a view model is set, the phone text
 * is null, the switch is unchecked and addContact stays visible.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.profile.R;

/**
 * Acts as the click listener target itself, so both click callbacks funnel into
 * _internalCallbackOnClick with a source id that tells them apart.
 */
public class FragmentTwoFactorAuthBindingImpl extends FragmentTwoFactorAuthBinding implements ru.bravania.app.feature.profile.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the views that carry an id but no binding expression, so mapBindings can place them in
     * array slots 5 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 are filled from the expression views, and slots 5 to 10 from this table;
        // that gives the 11 slots requested in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.twoFactorTitle, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.byPhoneLayout, 8);
        sViewsWithIds.put(R.id.byPhoneTitle, 9);
        sViewsWithIds.put(R.id.appCompatTextView, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    // listeners
    private final View.OnClickListener mCallback14;
    /**
     * Both listeners are built once in the constructor and attached to their views only on a full
     * invalidate.
     */
    private final View.OnClickListener mCallback13;

    public FragmentTwoFactorAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an 11-slot array of views; the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTwoFactorAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, local field ids 0 to 2, one per LiveData. The
        // casts must follow the parent constructor's parameter order, not the slot order.
        super(bindingComponent, root, 3
            , (Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // mapBindings found these views through their tags. Clearing the tags afterwards leaves
        // them free for other use.
        this.addContact.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.phoneNumber.setTag(null);
        this.twoFactorLayout.setTag(null);
        this.twoFactorSwitch.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback14 = new ru.bravania.app.feature.profile.generated.callback.OnClickListener(this, 2);
        mCallback13 = new ru.bravania.app.feature.profile.generated.callback.OnClickListener(this, 1);
        // Must run last so that the first pass finds every view and listener already in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 lies inside every mask in executeBindings
                // (0x19, 0x1a, 0x1c), so the next pass refreshes everything and attaches the
                // listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still shows stale data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7798787 is accepted. Any other id returns false so the caller learns the
        // variable does not belong to this layout.
        if (7798787 == variableId) {
            setViewModel((ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel ViewModel) {
        // Bit 0x8 falls inside masks 0x19, 0x1a and 0x1c. A new view model therefore re-reads and
        // re-registers all three LiveData values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7798787);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is phone, 1 is
        // hasSecurePhone and 2 is hasConfirmedPhone. Unknown slots return false, which signals
        // that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasSecurePhone((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHasConfirmedPhone((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.LiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // A change with fieldId 0 sets bit 0x1, which mask 0x19 picks up to re-read phone. Any
        // other field id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasSecurePhone(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasSecurePhone, int fieldId) {
        // Sets bit 0x2 so that only the switch, under mask 0x1a, is refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasConfirmedPhone(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasConfirmedPhone, int fieldId) {
        // Sets bit 0x4 so that only the addContact visibility, under mask 0x1c, is refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change arriving mid-pass then sets
        // fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhone = null;
        java.lang.Boolean viewModelHasSecurePhoneGetValue = null;
        boolean safeUnboxViewModelHasSecurePhone = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasSecurePhone = null;
        int viewModelHasConfirmedPhoneViewGONEViewVISIBLE = 0;
        boolean viewModelHasConfirmedPh = false;
        java.lang.Boolean viewModelHasConfirmedPhoneGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasConfirmedPhone = null;
        ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel viewModel = mViewModel;

        // 0x1f covers bits 0 to 4. The whole read phase is skipped when none of them is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10, so this runs on a phone emission, a new view model or a
            // full invalidate. For example, dirtyFlags 0x2 alone skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    // Points slot 0 at whatever LiveData the current view model returns, so later
                    // emissions reach onChangeViewModelPhone.
                    updateLiveDataRegistration(0, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGetValue = viewModelPhone.getValue();
                }
            }
            // 0x1a is 0x2 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasSecurePhone
                        viewModelHasSecurePhone = viewModel.getHasSecurePhone();
                    }
                    updateLiveDataRegistration(1, viewModelHasSecurePhone);


                // A missing LiveData or a null value leaves the Boolean null; safeUnbox turns that
                // into false, so the switch shows unchecked.
                if (viewModelHasSecurePhone != null) {
                    // read viewModel.hasSecurePhone.getValue()
                    viewModelHasSecurePhoneGetValue = viewModelHasSecurePhone.getValue();
                }


                // read safeUnbox(viewModel.hasSecurePhone.getValue())
                safeUnboxViewModelHasSecurePhone = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasSecurePhoneGetValue);
            }
            // 0x1c is 0x4 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasConfirmedPhone
                        viewModelHasConfirmedPhone = viewModel.getHasConfirmedPhone();
                    }
                    updateLiveDataRegistration(2, viewModelHasConfirmedPhone);


                // A true value hides addContact with GONE; false or null, for example before any
                // view model is set, leaves it VISIBLE.
                if (viewModelHasConfirmedPhone != null) {
                    // read viewModel.hasConfirmedPhone.getValue()
                    viewModelHasConfirmedPhoneGetValue = viewModelHasConfirmedPhone.getValue();
                }


                // read safeUnbox(viewModel.hasConfirmedPhone.getValue())
                viewModelHasConfirmedPh = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasConfirmedPhoneGetValue);
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelHasConfirmedPh) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read safeUnbox(viewModel.hasConfirmedPhone.getValue()) ? View.GONE : View.VISIBLE
                viewModelHasConfirmedPhoneViewGONEViewVISIBLE = ((viewModelHasConfirmedPh) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Only a full invalidate attaches listeners. The callbacks read mViewModel at click time,
        // so swapping the view model needs no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.addContact.setOnClickListener(mCallback14);
            this.twoFactorLayout.setOnClickListener(mCallback13);
        }
        // Uses the same mask as the read phase, so the visibility value was computed in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.addContact.setVisibility(viewModelHasConfirmedPhoneViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // safeUnbox guarantees a primitive here even when the LiveData holds null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.twoFactorSwitch, safeUnboxViewModelHasSecurePhone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel viewModel = mViewModel;



        // mViewModel was read once into a local, so the null check and the call use the same
        // object. A click with no view model set does nothing.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAddContact();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTwoFactorAuthClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.hasSecurePhone
        flag 2 (0x4L): viewModel.hasConfirmedPhone
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.hasConfirmedPhone ? 8 : 0
        flag 6 (0x40L): viewModel.hasConfirmedPhone ? 8 : 0
    flag mapping end*/
}
