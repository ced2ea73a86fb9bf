/*
 * Binds a TypeViewModel to a layout with three selectable rows (beacon, sigmod and regBle), each
 * showing a checkbox image. The view model's selectedType LiveData decides the checkboxes: each
 * one is VISIBLE only when the current value is its own NodeType constant, and GONE otherwise.
 * Clicks on the rows go through three OnClickListener objects, created with source ids 1, 2 and 3,
 * into _internalCallbackOnClick, which calls onTypeSelected with the matching NodeType.
 * setViewModel and LiveData changes set bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears those bits and applies only the parts they cover.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;
import ru.bravania.app.feature.wizard.generated.callback.OnClickListener;

public class FragmentWizTypeBindingImpl extends FragmentWizTypeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without expressions go to slots 7 through 10: the title and the three icons. Slots
        // 0 through 6 are located through layout tags.
        sViewsWithIds.put(R.id.deviceTypeTitle, 7);
        sViewsWithIds.put(R.id.beaconIcon, 8);
        sViewsWithIds.put(R.id.sigmodIcon, 9);
        sViewsWithIds.put(R.id.regBleIcon, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentWizTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentWizTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in slot order. beaconView is slot
        // 1 and its checkbox slot 2, sigmodView is 3 with checkbox 4, and regBleView is 5 with
        // checkbox 6. Keep each view paired with its slot when the layout changes.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.beaconCheckbox.setTag(null);
        this.beaconView.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.regBleCheckbox.setTag(null);
        this.regBleView.setTag(null);
        this.sigmodCheckbox.setTag(null);
        this.sigmodView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x7 mask for the visibilities and the 0x4 mask for the click
                // listeners, so a full invalidation reapplies both.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a requested rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7733249 is the id of the viewModel variable
        if (7733249 == variableId) {
            setViewModel((ru.bravania.app.feature.wizard.steps.type.TypeViewModel) variable);
        }
        else {
            // Any other variable id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.type.TypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 refreshes only the visibilities. The click callbacks read mViewModel when
            // clicked, so a new view model needs no listener rebinding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7733249);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the selectedType LiveData registered in executeBindings; any other slot
            // returns false.
            case 0 :
                return onChangeViewModelSelectedType((androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.steps.type.model.NodeType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedType(androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.steps.type.model.NodeType> ViewModelSelectedType, int fieldId) {
        // Only fieldId 0 marks selectedType as dirty; any other id causes no rebind.
        if (fieldId == 0) {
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
            // Takes a copy and clears the flags under the lock, so changes that arrive during
            // binding schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object viewModelSelectedTypeGetValue = null;
        int viewModelSelectedTypeIsBeaconVisibility = 0;
        int viewModelSelectedTypeIsRegBleVisibility = 0;
        int viewModelSelectedTypeIsSigmodVisibility = 0;
        ru.bravania.app.feature.wizard.steps.type.TypeViewModel viewModel = mViewModel;
        boolean viewModelSelectedTypeIsRegBle = false;
        boolean viewModelSelectedTypeIsSigmod = false;
        boolean viewModelSelectedTypeIsBeacon = false;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.steps.type.model.NodeType> viewModelSelectedType = null;

        // Any of bits 0x1 (selectedType), 0x2 (view model) or 0x4 (full invalidation) re-reads the
        // selected type.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedType
                    viewModelSelectedType = viewModel.getSelectedType();
                }
                // Re-points slot 0 at the current LiveData, or unregisters it when the view model
                // is null, so a replaced view model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelSelectedType);


                // The value stays null when there is no view model, no LiveData, or no value set.
                // A null value matches none of the three constants, so all checkboxes become GONE.
                if (viewModelSelectedType != null) {
                    // read viewModel.selectedType.getValue()
                    viewModelSelectedTypeGetValue = viewModelSelectedType.getValue();
                }


                // read viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.REG_BLE
                viewModelSelectedTypeIsRegBle = (viewModelSelectedTypeGetValue) == (ru.bravania.app.feature.wizard.steps.type.model.NodeType.REG_BLE);
                // read viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.SIGMOD
                viewModelSelectedTypeIsSigmod = (viewModelSelectedTypeGetValue) == (ru.bravania.app.feature.wizard.steps.type.model.NodeType.SIGMOD);
                // read viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.BEACON
                viewModelSelectedTypeIsBeacon = (viewModelSelectedTypeGetValue) == (ru.bravania.app.feature.wizard.steps.type.model.NodeType.BEACON);
            // Each comparison sets one bit of a pair in the local copy. REG_BLE sets 0x100 and any
            // other value sets 0x80; the SIGMOD pair is 0x10/0x8 and the BEACON pair is 0x40/0x20.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSelectedTypeIsRegBle) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSelectedTypeIsSigmod) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSelectedTypeIsBeacon) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
            }


                // read viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.REG_BLE ? View.VISIBLE : View.GONE
                viewModelSelectedTypeIsRegBleVisibility = ((viewModelSelectedTypeIsRegBle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.SIGMOD ? View.VISIBLE : View.GONE
                viewModelSelectedTypeIsSigmodVisibility = ((viewModelSelectedTypeIsSigmod) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.BEACON ? View.VISIBLE : View.GONE
                viewModelSelectedTypeIsBeaconVisibility = ((viewModelSelectedTypeIsBeacon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a value of SIGMOD gives sigmodCheckbox VISIBLE, while beaconCheckbox and
        // regBleCheckbox get GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.beaconCheckbox.setVisibility(viewModelSelectedTypeIsBeaconVisibility);
            this.regBleCheckbox.setVisibility(viewModelSelectedTypeIsRegBleVisibility);
            this.sigmodCheckbox.setVisibility(viewModelSelectedTypeIsSigmodVisibility);
        }
        // Click listeners are set only when 0x4 is present, that is, on the first pass or after
        // invalidateAll. The same three objects then stay attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.beaconView.setOnClickListener(mCallback1);
            // regBleView gets source id 3, not 2, so its clicks reach the REG_BLE case.
            this.regBleView.setOnClickListener(mCallback3);
            this.sigmodView.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given when the OnClickListener was created; an id other than 1, 2
        // or 3 does nothing.
        switch(sourceId) {
            case 1: {
                // Reads mViewModel at click time, so a view model set after binding still gets the
                // click; with no view model the click is ignored.
                ru.bravania.app.feature.wizard.steps.type.TypeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTypeSelected(ru.bravania.app.feature.wizard.steps.type.model.NodeType.BEACON);
                }
                break;
            }
            case 2: {
                ru.bravania.app.feature.wizard.steps.type.TypeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source id 2 comes from sigmodView.
                    viewModel.onTypeSelected(ru.bravania.app.feature.wizard.steps.type.model.NodeType.SIGMOD);
                }
                break;
            }
            case 3: {
                ru.bravania.app.feature.wizard.steps.type.TypeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source id 3 comes from regBleView.
                    viewModel.onTypeSelected(ru.bravania.app.feature.wizard.steps.type.model.NodeType.REG_BLE);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !(viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.SIGMOD)
        flag 4 (0x10L): viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.SIGMOD
        flag 5 (0x20L): !(viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.BEACON)
        flag 6 (0x40L): viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.BEACON
        flag 7 (0x80L): !(viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.REG_BLE)
        flag 8 (0x100L): viewModel.selectedType.getValue() == ru.bravania.app.feature.wizard.steps.type.model.NodeType.REG_BLE
    flag mapping end*/
}
