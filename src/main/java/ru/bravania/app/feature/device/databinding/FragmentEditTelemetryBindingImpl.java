/*
 * Binds an EditTelemetryViewModel to the edit-telemetry screen: its three LiveData values feed the
 * visible list, the hidden list and the one-row switch, and a click on the showInOneRow container
 * calls the view model. Pending work lives in the bitmask mDirtyFlags, where 0x1 marks Visible
 * changed, 0x2 OneRawEnabled, 0x4 Hidden, 0x8 a new view model and 0x10 a full rebind.
 * setViewModel, the LiveData callbacks and invalidateAll only set bits and request a rebind.
 * executeBindings later takes and clears the bits in one locked step and updates just the views
 * whose bits are set. After construction, every write to the mask happens while holding this
 * binding's lock.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.control.model.EditTelemetryViewModel;
import ru.bravania.app.feature.device.generated.callback.OnClickListener;

/**
 * This object is passed as the Listener to mCallback1 and handles its clicks in
 * _internalCallbackOnClick.
 */
public class FragmentEditTelemetryBindingImpl extends FragmentEditTelemetryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 to 12 of the bindings array; slots 0 to 4 are not listed here and
     * hold the root and the four views this class writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.showInOneRowTitle, 6);
        sViewsWithIds.put(R.id.showInOneRowDescr, 7);
        sViewsWithIds.put(R.id.telemetryVisibleLayout, 8);
        sViewsWithIds.put(R.id.telemetryVisibleTitle, 9);
        sViewsWithIds.put(R.id.description, 10);
        sViewsWithIds.put(R.id.constraintLayout, 11);
        sViewsWithIds.put(R.id.telemetryHiddenTitle, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * One listener instance reused across rebinds; it is attached only on a pass with bit 0x10.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEditTelemetryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 to 12 read in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentEditTelemetryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of watched LiveData fields, matching localFieldId 0 to 2 in
        // onFieldChange; slots 5 to 12 follow sViewsWithIds.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The views cleared here are the ones this class writes to; setRootTag then records this
        // binding on the root view.
        this.hiddenRecyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showInOneRow.setTag(null);
        this.showInOneRowSwitch.setTag(null);
        this.visibleRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind; the views show no view-model data until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing instead of OR-ing loses nothing: 0x10 alone makes every test in
                // executeBindings pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a LiveData change not yet applied, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id and leaves the binding unchanged.
        boolean variableSet = true;
        // 8060960 is the id of the viewModel variable
        if (8060960 == variableId) {
            setViewModel((EditTelemetryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditTelemetryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 makes all three LiveData blocks in executeBindings run again, so observation
            // moves to the new model's LiveData objects; a null model drops all three
            // registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 Visible, 1
        // OneRawEnabled, 2 Hidden; an unknown slot returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.control.item.ItemEditableTelemetry>>) object, fieldId);
            case 1 :
                return onChangeViewModelOneRawEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHidden((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.control.item.ItemEditableTelemetry>>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole value changed
    private boolean onChangeViewModelVisible(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.control.item.ItemEditableTelemetry>> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOneRawEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOneRawEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHidden(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.control.item.ItemEditableTelemetry>> ViewModelHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a change that arrives while views
        // are updating sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.control.item.ItemEditableTelemetry>> viewModelVisible = null;
        boolean viewModelOneRawEnabled = false;
        java.util.List<ru.bravania.app.feature.device.control.item.ItemEditableTelemetry> viewModelVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOneRawEnabled1 = null;
        java.lang.Boolean viewModelOneRawEnabledBoolean = null;
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.control.item.ItemEditableTelemetry>> viewModelHidden = null;
        java.util.List<ru.bravania.app.feature.device.control.item.ItemEditableTelemetry> viewModelHiddenGetValue = null;
        // Read once so every block below works from the same model even if setViewModel runs
        // meanwhile.
        ru.bravania.app.feature.device.control.model.EditTelemetryViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits; each inner test takes one LiveData bit plus 0x8 and
        // 0x10, for example 0x19 = 0x10 | 0x8 | 0x1 for Visible.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    // Runs even when viewModelVisible is null, so a missing model drops the old
                    // observer on slot 0.
                    updateLiveDataRegistration(0, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.Visible.getValue()
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }
            }
            // For OneRawEnabled, a null model, null LiveData or null value all become false
            // through safeUnbox, so the switch shows unchecked.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.OneRawEnabled
                        viewModelOneRawEnabled1 = viewModel.getOneRawEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelOneRawEnabled1);


                    if (viewModelOneRawEnabled1 != null) {
                        // read viewModel.OneRawEnabled.getValue()
                        viewModelOneRawEnabledBoolean = viewModelOneRawEnabled1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.OneRawEnabled.getValue())
                    viewModelOneRawEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOneRawEnabledBoolean);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Hidden
                        viewModelHidden = viewModel.getHidden();
                    }
                    updateLiveDataRegistration(2, viewModelHidden);


                    if (viewModelHidden != null) {
                        // read viewModel.Hidden.getValue()
                        viewModelHiddenGetValue = viewModelHidden.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs when bit 0x4, 0x8 or 0x10 is set; with no model, setRecyclerViewProperties
            // receives null.
            ru.bravania.app.feature.device.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.hiddenRecyclerView, viewModelHiddenGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // A new view model needs no reattachment, since the callback reads mViewModel when the
            // click happens.
            this.showInOneRow.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showInOneRowSwitch, viewModelOneRawEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs when bit 0x1, 0x8 or 0x10 is set, with the Visible list read above.
            ru.bravania.app.feature.device.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.visibleRecyclerView, viewModelVisibleGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        ru.bravania.app.feature.device.control.model.EditTelemetryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click before any view model is set, or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onShowInOneRowClick();
        }
    }
}
