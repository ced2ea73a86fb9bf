/*
 * Concrete binding for fragment_edit_device_info that copies the view model's name, VIN and VIN
 * visibility into the views. setViewModel stores the EditDeviceInfoViewModel and sets dirty bit
 * 0x1. onFieldChange sets the same bit when one of the three observed LiveData slots reports a new
 * value. Either path leads to executeBindings, which clears the flags, registers the three
 * LiveData again, reads their current values, and writes both text fields and the visibility of
 * the VIN title and field.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.BR;
import ru.bravania.app.feature.device.R;

/**
 * Binding of the fragment_edit_device_info layout. Its views are set up in code, so it binds no expressions and only
 * keeps its variables.
 */
public class FragmentEditDeviceInfoBindingImpl extends FragmentEditDeviceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameEdit, 1);
        sViewsWithIds.put(R.id.nameTitle, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.vinEdit, 4);
        sViewsWithIds.put(R.id.vinTitle, 5);
    }

    public FragmentEditDeviceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 and the five id views at 1 to 5, matching sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentEditDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field slots 0, 1 and 2. executeBindings registers the name, VIN and
        // VIN-visibility LiveData into these slots.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass. With no view model yet, that pass writes null text to both
        // fields and hides the VIN title and field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than BR.viewModel return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.device.settings.EditDeviceInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.settings.EditDeviceInfoViewModel ViewModel) {
        // The bit set here is the same one LiveData changes set, so a new view model triggers the
        // same full pass.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData slot redraws the whole layout when its value changes.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the values are read, so a LiveData update arriving during
        // this pass sets the bit again and gets its own pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.settings.EditDeviceInfoViewModel viewModel = mViewModel;
        String name = null;
        String vin = null;
        boolean vinVisible = false;
        if (viewModel != null) {
            // The slot numbers must stay inside onFieldChange's 0 to 2 range. Registering on every
            // pass moves the observer if a getter now returns a different LiveData.
            updateLiveDataRegistration(0, viewModel.getName());
            updateLiveDataRegistration(1, viewModel.getVin());
            updateLiveDataRegistration(2, viewModel.getVinVisible());
            name = viewModel.getName().getValue();
            vin = viewModel.getVin().getValue();
            // safeUnbox turns a null Boolean into false, so an unset visibility value hides the
            // VIN title and field.
            vinVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getVinVisible().getValue());
        }
        // setText leaves the field alone when the text is already the same, so typing keeps the cursor.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, name);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vinEdit, vin);
        // The title and field share one visibility. True shows both; false, or having no view
        // model, sets both GONE so they take no space.
        int vinVisibility = vinVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        this.vinTitle.setVisibility(vinVisibility);
        this.vinEdit.setVisibility(vinVisibility);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
