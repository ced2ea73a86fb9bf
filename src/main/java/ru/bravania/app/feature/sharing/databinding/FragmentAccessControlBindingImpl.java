/*
 * Connects the access-control screen to AccessControlViewModel. Clicks on the three sections go to
 * the model, and the trunk-access section is shown only while the model's hasTrunkAccess LiveData
 * holds true. Setting the model raises a dirty bit and schedules executeBindings, which re-reads
 * hasTrunkAccess, registers it in observable slot 0 and computes the visibility. When that
 * LiveData changes, onFieldChange marks its bit, so the next pass updates visibility without a new
 * model. Click listeners are created once and dispatched by source id through
 * _internalCallbackOnClick, which reads the current model at click time.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.sharing.R;
import ru.bravania.app.feature.sharing.accesscontrol.AccessControlViewModel;

public class FragmentAccessControlBindingImpl extends FragmentAccessControlBinding implements ru.bravania.app.feature.sharing.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views looked up by id fill slots 4 to 11; slots 0 to 3 hold the root and the three
        // clickable sections.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.fspIcon, 5);
        sViewsWithIds.put(R.id.fspTitle, 6);
        sViewsWithIds.put(R.id.fspDesc, 7);
        sViewsWithIds.put(R.id.usersIcon, 8);
        sViewsWithIds.put(R.id.usersTitle, 9);
        sViewsWithIds.put(R.id.trunkAccessIcon, 10);
        sViewsWithIds.put(R.id.trunkAccessTitle, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public FragmentAccessControlBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, the three sections and the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAccessControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for hasTrunkAccess.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the tags the binding used to locate these views.
        this.fspLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trunkAccessLayout.setTag(null);
        this.usersLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ru.bravania.app.feature.sharing.generated.callback.OnClickListener(this, 2);
        // Source ids 1, 2 and 3 select the fsp, users and trunk branches of
        // _internalCallbackOnClick; mCallback9 (id 1) goes to fspLayout, mCallback10 (id 2) to
        // usersLayout and mCallback11 (id 3) to trunkAccessLayout.
        mCallback11 = new ru.bravania.app.feature.sharing.generated.callback.OnClickListener(this, 3);
        mCallback9 = new ru.bravania.app.feature.sharing.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners are created, because the first pass sees the
        // invalidate-all bit and attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 attaches click listeners; it is also inside the 0x7 mask, so
                // visibility is recomputed as well.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the "viewModel" binding variable
        if (7602177 == variableId) {
            // A value of another type throws ClassCastException here.
            setViewModel((AccessControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccessControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read hasTrunkAccess from the new model and move the
            // LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7602177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered in executeBindings, so the object here is the
                // hasTrunkAccess LiveData.
                return onChangeViewModelHasTrunkAccess((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasTrunkAccess(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasTrunkAccess, int fieldId) {
        // 0 is the id for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base binding that a rebind is needed.
            return true;
        }
        // Other field ids are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasTrunkAccess = null;
        int viewModelHasTrunkAccessVisibilityViewGONEViewVISIBLE = 0;
        ru.bravania.app.feature.sharing.accesscontrol.AccessControlViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelHasTrunkAccessGetValue = null;
        boolean viewModelHasTrunkAccessGetValueJavaLangBooleanFalse = false;

        // 0x7 covers a LiveData change, a model change and invalidate-all; any one of these
        // recomputes visibility.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasTrunkAccess
                    viewModelHasTrunkAccess = viewModel.getHasTrunkAccess();
                }
                // Called even with null, so slot 0 always tracks the current model's LiveData or
                // nothing.
                updateLiveDataRegistration(0, viewModelHasTrunkAccess);


                if (viewModelHasTrunkAccess != null) {
                    // read viewModel.hasTrunkAccess.getValue()
                    viewModelHasTrunkAccessGetValue = viewModelHasTrunkAccess.getValue();
                }


                // unbox viewModel.hasTrunkAccess.getValue(), null as false
                viewModelHasTrunkAccessGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasTrunkAccessGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelHasTrunkAccessGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.hasTrunkAccess.getValue() ? View.VISIBLE : View.GONE
                viewModelHasTrunkAccessVisibilityViewGONEViewVISIBLE = ((viewModelHasTrunkAccessGetValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are set only on a full refresh; a model change alone keeps the existing ones,
        // which read mViewModel when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fspLayout.setOnClickListener(mCallback9);
            this.trunkAccessLayout.setOnClickListener(mCallback11);
            this.usersLayout.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A true value gives VISIBLE; false, a null value or a null LiveData unbox to false
            // and give GONE.
            this.trunkAccessLayout.setVisibility(viewModelHasTrunkAccessVisibilityViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was given in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.feature.sharing.accesscontrol.AccessControlViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click while no model is set is dropped.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFspAccessClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.bravania.app.feature.sharing.accesscontrol.AccessControlViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same rule: without a model the users click does nothing.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onUsersAccessClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.bravania.app.feature.sharing.accesscontrol.AccessControlViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same rule: without a model the trunk click does nothing.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTrunkAccessClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasTrunkAccess
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.hasTrunkAccess.getValue()? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.hasTrunkAccess.getValue()? View.VISIBLE : View.GONE
    flag mapping end*/
}
