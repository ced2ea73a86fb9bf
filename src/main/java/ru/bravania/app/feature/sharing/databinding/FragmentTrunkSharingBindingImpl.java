/*
 * Concrete binding for the trunk sharing layout. The constructor maps the inflated view tree into
 * an array, hands six views to the base class and marks everything dirty, so the first
 * executeBindings pass fills the views. setViewModel and LiveData changes set bits in mDirtyFlags.
 * executeBindings takes a snapshot of those bits and clears them, then re-reads the vehicle
 * description and the selected expiration time from the view model. Finally it writes both texts
 * and wires the name text watcher and the two click listeners.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.sharing.BR;
import ru.bravania.app.feature.sharing.R;

/**
 * Binds fragment_trunk_sharing.xml
 */
public class FragmentTrunkSharingBindingImpl extends FragmentTrunkSharingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slots in the bindings
        // array. The views at slots 3, 5 and 6 are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.nameLayout, 2);
        sViewsWithIds.put(R.id.expirationTitle, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * One bit a variable, then the full rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentTrunkSharingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: the root at slot 0 and the six views at slots 1 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTrunkSharingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable slots: slot 0 for the vehicle description LiveData and slot 1 for the
        // selected expiration time, matching the updateLiveDataRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were needed only so mapBindings could find these views; clearing them frees
        // each view's tag.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.expirationTime.setTag(null);
        this.allowAccess.setTag(null);
        setRootTag(root);
        // Marks every bit dirty, so the first frame binds even if no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, above bit 0 (vehicle description), bit 1 (expiration
                // time) and bit 2 (view model). It is assigned rather than ORed because it already
                // forces every view to update.
                mDirtyFlags = 0x8L;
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
        // viewModel is the only variable of this layout. Any other id returns false, so the caller
        // can tell the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.sharing.trunk.sharing.TrunkSharingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.sharing.trunk.sharing.TrunkSharingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is the view model bit. Any of bits 0 to 3 triggers the full update in
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported for a specific property id is ignored. Only BR._all marks the source's
        // slot dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // The bit is the slot number as a shift: a change in slot 1 (expiration time) sets 1L
            // << 1 = 0x2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change arriving mid-bind sets
            // a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        final ru.bravania.app.feature.sharing.trunk.sharing.TrunkSharingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> live0 = null;
        java.lang.String value0 = null;
        androidx.lifecycle.LiveData<java.lang.String> live1 = null;
        java.lang.String value1 = null;
        if (viewModel != null) {
            // read viewModel.getVehicleDescription()
            live0 = viewModel.getVehicleDescription();
            // read viewModel.getSelectedExpirationTime()
            live1 = viewModel.getSelectedExpirationTime();
        }
        // Registration is refreshed on every pass. With no view model, null drops the old observer
        // in slot 0; a new view model's LiveData replaces it, so only the current view model's
        // data triggers rebinds.
        updateLiveDataRegistration(0, live0);
        if (live0 != null) {
            value0 = live0.getValue();
        }
        updateLiveDataRegistration(1, live1);
        if (live1 != null) {
            value1 = live1.getValue();
        }
        // 0xf covers all four bits, so any change rewrites every view. For example, a new
        // expiration time sets only 0x2, yet the name text and all listeners are set again too.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, value0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationTime, value1);
            // Only onTextChanged is forwarded, to the view model's onNameTextChanged. With a null
            // view model the watcher is removed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, null, viewModel == null ? null : (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModel::onNameTextChanged, null, null);
            // With a null view model both click listeners are cleared, so clicks do nothing until
            // a view model is set.
            this.expirationTime.setOnClickListener(viewModel == null ? null : v -> viewModel.onTimePickerClick());
            this.allowAccess.setOnClickListener(viewModel == null ? null : v -> viewModel.onAllowAccessClick());
        }
    }
}
