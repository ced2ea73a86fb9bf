/*
 * Connects the OBD error screen to an ObdErrorViewModel, which exposes a single LiveData list of
 * ItemObdError. Depending on whether that list is empty, one group of views is shown and the other
 * hidden, and the list is also handed to the RecyclerView. A new view model, a list change or the
 * constructor's invalidateAll sets a bit in mDirtyFlags under the lock. Every bit leads
 * executeBindings to recompute the whole screen, because all of its checks use the same 0x7 mask.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

public class FragmentObdErrorsBindingImpl extends FragmentObdErrorsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Only the toolbar has an id without a binding expression; slot 5 makes the bindings array
        // 6 long.
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public FragmentObdErrorsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentObdErrorsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used by the obdErrors LiveData.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
        );
        // Clears the tags mapBindings used to find the bound views.
        this.canInfoDescription.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noObdErrorsMsg.setTag(null);
        this.obdInfoMessage.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies within the 0x7 mask, so it alone causes a full recompute.
            mDirtyFlags = 0x4L;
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
        // Any other variable id is rejected, and the method returns false.
        if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.settings.can.ObdErrorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.settings.can.ObdErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Sets the view model bit; the next pass reads obdErrors from the new model and
            // re-registers slot 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelObdErrors((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.settings.can.ItemObdError>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelObdErrors(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.settings.can.ItemObdError>> viewModelObdErrors, int fieldId) {
        // Only a change to the list value (fieldId 0) marks the views dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a list change during the pass
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.settings.can.ItemObdError>> viewModelObdErrors = null;
        int viewModelObdErrorsGetValueSizeEqual0ViewVISIBLEViewGONE = 0;
        int viewModelObdErrorsGetValueSizeEqual0ViewGONEViewVISIBLE = 0;
        ru.bravania.app.feature.device.settings.can.ObdErrorViewModel viewModel = mViewModel;
        boolean viewModelObdErrorsGetValueSizeEqual0 = false;
        java.util.List<ru.bravania.app.feature.device.settings.can.ItemObdError> viewModelObdErrorsGetValue = null;
        int viewModelObdErrorsGetValueSize = 0;

        // 0x7 covers the list bit 0x1, the view model bit 0x2 and the full-refresh bit 0x4.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obdErrors
                        viewModelObdErrors = viewModel.getObdErrors();
                    }
                // Registers the current LiveData, or null when there is no view model, so slot 0
                // tracks the current model.
                updateLiveDataRegistration(0, viewModelObdErrors);


                // A missing LiveData or value is treated as size 0, so with no data the
                // empty-state views show.
                if (viewModelObdErrors != null) {
                    // read viewModel.obdErrors.getValue()
                    viewModelObdErrorsGetValue = viewModelObdErrors.getValue();
                }


                // read viewModel.obdErrors.getValue().size(), 0 when there is no list
                viewModelObdErrorsGetValueSize = viewModelObdErrorsGetValue != null ? viewModelObdErrorsGetValue.size() : 0;


                // read viewModel.obdErrors.getValue().size() == 0
                viewModelObdErrorsGetValueSizeEqual0 = (viewModelObdErrorsGetValueSize) == (0);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelObdErrorsGetValueSizeEqual0) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.obdErrors.getValue().size() == 0 ? View.VISIBLE : View.GONE
                viewModelObdErrorsGetValueSizeEqual0ViewVISIBLEViewGONE = (viewModelObdErrorsGetValueSizeEqual0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read viewModel.obdErrors.getValue().size() == 0 ? View.GONE : View.VISIBLE
                viewModelObdErrorsGetValueSizeEqual0ViewGONEViewVISIBLE = (viewModelObdErrorsGetValueSizeEqual0) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }
        // Example: a list of 3 errors gives size 3, not 0, so canInfoDescription and
        // noObdErrorsMsg become GONE and obdInfoMessage and recyclerView become VISIBLE; an empty
        // or missing list reverses this.
        if ((dirtyFlags & 0x7L) != 0) {

            this.canInfoDescription.setVisibility(viewModelObdErrorsGetValueSizeEqual0ViewVISIBLEViewGONE);
            this.noObdErrorsMsg.setVisibility(viewModelObdErrorsGetValueSizeEqual0ViewVISIBLEViewGONE);
            this.obdInfoMessage.setVisibility(viewModelObdErrorsGetValueSizeEqual0ViewGONEViewVISIBLE);
            // The list is passed as is, so it may be null when no data has arrived.
            ru.bravania.app.feature.device.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.recyclerView, viewModelObdErrorsGetValue);
            this.recyclerView.setVisibility(viewModelObdErrorsGetValueSizeEqual0ViewGONEViewVISIBLE);
        }
    }
    /*flag mapping
        flag 0 (0x1L): viewModel.obdErrors
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
