/*
 * Keeps a SIM cards screen's list in step with a SimViewModel: the view model's state LiveData is
 * observed, and each change pushes the state's simCards list into the simList RecyclerView through
 * BindableAdapterKt.setRecyclerViewProperties. Three dirty bits drive the work: 0x1 when the
 * observed state changes, 0x2 when a new view model is set, and 0x4 from invalidateAll.
 * setViewModel and onFieldChange only raise bits and ask for a rebind. executeBindings later reads
 * and clears the bits, then walks view model, state, value and list.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.sim.SimInfoState;
import ru.bravania.app.feature.device.sim.SimViewModel;
import ru.bravania.app.feature.device.sim.model.SimInfo;
import ru.bravania.app.feature.device.ui.adapter.BindableAdapterKt;

public class FragmentSimCardsBindingImpl extends FragmentSimCardsBinding {

    /**
     * Null because mapBindings gets no included-layout table for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Toolbar and plans_link are found by id into bindings slots 2 and 3. Slot 0 is the root
        // and slot 1 is simList, both found by their binding tags, so mapBindings below needs
        // exactly 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.plans_link, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSimCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSimCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot, local id 0, which
        // executeBindings fills with the state LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags only served mapBindings to locate these views, so they are cleared once the
        // views are captured.
        this.mboundView0.setTag(null);
        this.simList.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so the list is bound even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so the all-ones starting value is replaced by the
                // single full-rebind bit.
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
        // Only this variable id is accepted, the same id notified in setViewModel. Any other id
        // returns false and changes nothing.
        if (8060960 == variableId) {
            setViewModel((SimViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SimViewModel ViewModel) {
        // The field is written before the bit is raised, so the pass that requestRebind schedules
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the state LiveData registered in executeBindings; no other local
                // id exists here.
                return onChangeViewModelState((androidx.lifecycle.LiveData<SimInfoState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<SimInfoState> ViewModelState, int fieldId) {
        switch (fieldId) {
            // Only field id 0 raises the state bit. Returning true is what lets the base class
            // schedule a rebind; other ids return false and are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<SimInfoState> viewModelState = null;
        java.util.List<SimInfo> viewModelStateSimCards = null;
        ru.bravania.app.feature.device.sim.SimInfoState viewModelStateValue = null;
        ru.bravania.app.feature.device.sim.SimViewModel ViewModel = mViewModel;

        // The 0x7 mask covers all three bits, so any change re-reads the whole chain. For example,
        // setViewModel(null) raises 0x2, leaves viewModelState null, and ends with a null list.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.state
                    viewModelState = ViewModel.getState();
                }
                // Runs even with null, so whatever LiveData was observed before is replaced by the
                // current one or by nothing.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read ViewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }


                if (viewModelStateValue != null) {
                    // read ViewModel.state.getValue().simCards
                    viewModelStateSimCards = viewModelStateValue.getSimCards();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null whenever the view model, its state or the state's value is missing.
            BindableAdapterKt.setRecyclerViewProperties(this.simList, viewModelStateSimCards);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
