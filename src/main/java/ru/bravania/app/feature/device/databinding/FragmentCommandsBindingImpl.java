/*
 * Connects the commands screen's layout to a CommandsViewModel. The constructor collects the root,
 * progress bar, recycler and toolbar, then invalidateAll schedules a first pass. setViewModel and
 * the two LiveData change callbacks set bits in mDirtyFlags. executeBindings takes and clears
 * those bits under the lock, rereads only the values those bits cover, then shows or hides the
 * progress bar and hands the commands value to the recycler. Every write to mDirtyFlags happens
 * inside synchronized(this), since it is the only record of what must be redrawn.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.R;

public class FragmentCommandsBindingImpl extends FragmentCommandsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the toolbar's id to index 3, so mapBindings stores that view in the slot the
        // private constructor later casts to Toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public FragmentCommandsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates four binding slots (indices 0 to 3) and fills them from the view tree before
        // the private constructor casts each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCommandsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching slots 0 and 1 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Requests the first bind, so the progress bar and list are set even before setViewModel
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x8 alone falls inside both masks 0xd and 0xe in
                // executeBindings, so one pass refreshes both the progress bar and the list.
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
        // Only the id that routes to setViewModel is accepted; any other id returns false, telling
        // the caller the variable was not applied here.
        if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.commands.CommandsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.commands.CommandsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both masks 0xd and 0xe, so a new view model rereads both its
            // LiveData and moves both observers to them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for commands, 1 for
        // inProgress; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommands((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.commands.ItemsCmd>) object, fieldId);
            case 1 :
                return onChangeViewModelInProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommands(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.commands.ItemsCmd> ViewModelCommands, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks bit 0x1; returning true lets
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInProgress, int fieldId) {
        // Same rule as the commands callback, but marks bit 0x2, which only the 0xe branch of
        // executeBindings reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a change arriving while views are being
        // updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.commands.ItemsCmd> viewModelCommands = null;
        ru.bravania.app.feature.device.commands.ItemsCmd viewModelCommandsGetValue = null;
        ru.bravania.app.feature.device.commands.ItemsCmd viewModelCommandsGetValueJavaUtilListCmd = null;
        ru.bravania.app.feature.device.commands.CommandsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInProgress = null;
        java.lang.Boolean viewModelInProgressGetValue = null;
        int viewModelInProgressViewVISIBLEViewGONE = 0;
        boolean viewModelInProgressSafeUnbox = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers the commands LiveData, the view model and invalidateAll; for example
            // flags 0x2 from an inProgress change skip this branch and leave the list untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commands
                        viewModelCommands = viewModel.getCommands();
                    }
                    // Runs even when viewModel is null, so the slot 0 observer moves to the new
                    // LiveData or is dropped when there is none.
                    updateLiveDataRegistration(0, viewModelCommands);


                    if (viewModelCommands != null) {
                        // read viewModel.commands.getValue()
                        viewModelCommandsGetValue = viewModelCommands.getValue();
                    }


                    viewModelCommandsGetValueJavaUtilListCmd = ((ru.bravania.app.feature.device.commands.ItemsCmd) viewModelCommandsGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inProgress
                        viewModelInProgress = viewModel.getInProgress();
                    }
                    updateLiveDataRegistration(1, viewModelInProgress);


                    if (viewModelInProgress != null) {
                        // read viewModel.inProgress.getValue()
                        viewModelInProgressGetValue = viewModelInProgress.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inProgress.getValue())
                    viewModelInProgressSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInProgressGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelInProgressSafeUnbox) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inProgress.getValue()) ? View.VISIBLE : View.GONE
                    viewModelInProgressViewVISIBLEViewGONE = ((viewModelInProgressSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // GONE whenever the view model, its inProgress LiveData or that LiveData's value is
            // null, because safeUnbox turns a null Boolean into false.
            this.mboundView1.setVisibility(viewModelInProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null when there is no view model or no commands value yet.
            ru.bravania.app.feature.device.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.recyclerView, viewModelCommandsGetValueJavaUtilListCmd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.commands
        flag 1 (0x2L): viewModel.inProgress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.inProgress.getValue() is false
        flag 5 (0x20L): viewModel.inProgress.getValue() is true
    flag mapping end*/
}
