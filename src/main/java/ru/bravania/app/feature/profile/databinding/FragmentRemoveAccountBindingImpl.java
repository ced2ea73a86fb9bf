/*
 * Binds the remove-account layout to RemoveAccountViewModel. Two Boolean LiveData choose a done or
 * attention icon for each condition, and clicks on the button go to onRemoveClick. Each change
 * sets a bit in mDirtyFlags under the binding's own lock and then asks for a rebind.
 * executeBindings takes and clears those bits, reads the current view model, re-registers both
 * LiveData in slots 0 and 1 and applies their values. When either LiveData changes, onFieldChange
 * marks its slot, which leads to the next pass.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.profile.BR;
import ru.bravania.app.feature.profile.R;

/**
 * Binds fragment_remove_account.xml. Each condition shows a check mark when it is met; the button asks the view model to check them
 */
public class FragmentRemoveAccountBindingImpl extends FragmentRemoveAccountBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the array that mapBindings fills. Slots 0, 4, 6 and 9 are
        // missing here; those views are found through the tags the layout gives bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.removeDescription, 2);
        sViewsWithIds.put(R.id.removeAccountConditions, 3);
        sViewsWithIds.put(R.id.emailCondition, 5);
        sViewsWithIds.put(R.id.deviceCondition, 7);
        sViewsWithIds.put(R.id.removeBtnDescription, 8);
    }
    /**
     * The root ConstraintLayout, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * One bit a variable, then the full rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentRemoveAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: indices 0 to 9, as the casts below use them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRemoveAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields. Slot 0 observes the email LiveData and slot 1 the device LiveData; their
        // bits are 0x1 and 0x2 in mDirtyFlags.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already used these tags to find the views, so they are cleared here.
        this.mboundView0.setTag(null);
        this.emailConditionImage.setTag(null);
        this.deviceConditionImage.setTag(null);
        this.remove.setTag(null);
        // Ties this binding to its root view, so the binding can be looked up again from the view.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pass applies every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone still passes the 0xf test in
                // executeBindings, so no bound view is skipped.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a pass has been asked for and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is known. Any other id returns false, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.profile.account.removeaccount.RemoveAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.profile.account.removeaccount.RemoveAccountViewModel ViewModel) {
        // The field is written before bit 0x4 is set, so the pass that the bit triggers reads this
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this observable binding that viewModel changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A property id other than BR._all returns false and sets no bit.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // localFieldId 0 (email) sets 0x1 and 1 (device) sets 0x2. Returning true lets the
            // base class request a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits, and another pass follows instead of the change being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ru.bravania.app.feature.profile.account.removeaccount.RemoveAccountViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> live0 = null;
        java.lang.Boolean value0 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> live1 = null;
        java.lang.Boolean value1 = null;
        // With no model, both LiveData stay null and are unregistered below.
        if (viewModel != null) {
            // read viewModel.isEmailCondition()
            live0 = viewModel.isEmailCondition();
            // read viewModel.isDeviceCondition()
            live1 = viewModel.isDeviceCondition();
        }
        // Registering in slot 0 starts observing live0 and drops whatever LiveData that slot held
        // before; a null live0 only unregisters.
        updateLiveDataRegistration(0, live0);
        if (live0 != null) {
            value0 = live0.getValue();
        }
        updateLiveDataRegistration(1, live1);
        if (live1 != null) {
            value1 = live1.getValue();
        }
        // 0xf covers the view-model bit, both LiveData bits and the full-rebind bit, so any change
        // redraws both icons and the listener together. For example, only the device bit 0x2 being
        // set still resets the email icon from value0.
        if ((dirtyFlags & 0xfL) != 0) {
            // safeUnbox turns null into false. With no model or an unset LiveData, value0 is null,
            // so emailOk is false and the icon is ic_account_attention_24dp.
            boolean emailOk = androidx.databinding.ViewDataBinding.safeUnbox(value0);
            boolean devicesOk = androidx.databinding.ViewDataBinding.safeUnbox(value1);
            this.emailConditionImage.setImageResource(emailOk ? R.drawable.ic_account_done_24dp : R.drawable.ic_account_attention_24dp);
            this.deviceConditionImage.setImageResource(devicesOk ? R.drawable.ic_account_done_24dp : R.drawable.ic_account_attention_24dp);
            // The lambda holds the model read at the start of this pass. A null model clears the
            // listener, so taps then do nothing.
            this.remove.setOnClickListener(viewModel == null ? null : v -> viewModel.onRemoveClick());
        }
    }
}
