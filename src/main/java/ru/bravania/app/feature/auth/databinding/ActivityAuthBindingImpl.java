/*
 * Binds the auth activity layout so that a ProgressBar is visible while the LiveData
 * viewModel.inProgress holds true and gone otherwise. mDirtyFlags records what changed: 0x1 for a
 * new inProgress value, 0x2 for a new view model and 0x4 for invalidateAll. invalidateAll and
 * setViewModel call requestRebind. executeBindings takes and clears the flags under the lock,
 * registers the inProgress LiveData of the current view model and then applies the visibility.
 */
package ru.bravania.app.feature.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.auth.R;

public class ActivityAuthBindingImpl extends ActivityAuthBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The nav host is looked up by its id and stored at index 2; indices 0 and 1 hold the root
        // FrameLayout and the ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_host_auth, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, one slot for each of those views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable field: slot 0 is viewModel.inProgress, which executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x7 mask in executeBindings, so a full rebind reads the
                // view model again.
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
        // Only the viewModel id is handled; any other variable id is refused with false.
        if (ru.bravania.app.feature.auth.BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.auth.AuthFeatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2 so that the next executeBindings reads inProgress from the new model and moves the
     * slot 0 registration to it; notifyPropertyChanged reports the new viewModel property.
     */
    public void setViewModel(@Nullable ru.bravania.app.feature.auth.AuthFeatureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ru.bravania.app.feature.auth.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInProgress, int fieldId) {
        // Only the whole-object id _all counts as a change of the LiveData value; it marks 0x1, so
        // the next pass reads the value again.
        if (fieldId == ru.bravania.app.feature.auth.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelInProgressGetValue = null;
        // safeUnbox turns a null Boolean, which comes from a missing view model or an unset
        // LiveData, into false, and the bar is then GONE.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelInProgressGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInProgress = null;
        int viewModelInProgressViewVISIBLEViewGONE = 0;
        ru.bravania.app.feature.auth.AuthFeatureViewModel viewModel = mViewModel;

        // 0x7 covers all three causes: after invalidateAll, 0x4 & 0x7 = 0x4 is non-zero, so the
        // view model is read and the visibility applied.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.inProgress
                    viewModelInProgress = viewModel.getInProgress();
                }
                // Runs even when the view model or its LiveData is null, so slot 0 keeps in step
                // with the current view model.
                updateLiveDataRegistration(0, viewModelInProgress);


                if (viewModelInProgress != null) {
                    // read viewModel.inProgress.getValue()
                    viewModelInProgressGetValue = viewModelInProgress.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inProgress.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelInProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInProgressGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelInProgressGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inProgress.getValue()) ? View.VISIBLE : View.GONE
                viewModelInProgressViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelInProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(viewModelInProgressViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inProgress
        flag 1 (0x2L): viewModel
        flag 2 (0x3L): null
        flag 3 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inProgress.getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x5L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inProgress.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
    //end
}
