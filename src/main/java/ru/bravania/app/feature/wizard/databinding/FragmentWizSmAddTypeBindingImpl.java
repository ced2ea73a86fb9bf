/*
 * Keeps a two-option chooser screen in sync with a SigmodAddTypeViewModel. The selected AddType
 * decides which of two checkbox images is visible, and taps on the two option rows go back to the
 * view model as onTypeSelected calls. setViewModel, onFieldChange and invalidateAll record each
 * change as a bit in mDirtyFlags and schedule a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views they affect. Both click listeners route into
 * _internalCallbackOnClick, and the source id, 1 or 2, tells the rows apart.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

public class FragmentWizSmAddTypeBindingImpl extends FragmentWizSmAddTypeBinding implements ru.bravania.app.feature.wizard.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings only resolves tagged views and the ids listed
     * in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that carry no binding expression to slots 6 to 10 of the bindings array,
        // after the slots filled from tagged views; that is why the array is sized 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addTypeTitle, 6);
        sViewsWithIds.put(R.id.useSmsIcon, 7);
        sViewsWithIds.put(R.id.useSmsHint, 8);
        sViewsWithIds.put(R.id.useActivationCodeIcon, 9);
        sViewsWithIds.put(R.id.useActivationCodeFirstHint, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Built once in the constructor with source id 1. It is reattached only when the view model
     * changes or everything is invalidated.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentWizSmAddTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views indexed by slot. The
        // private constructor then hands them out by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentWizSmAddTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can register: the single selectedType
        // LiveData, watched under local id 0. The casts must match the slot each view was mapped
        // to.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags that were used to locate these views while mapping.
        this.mboundView0.setTag(null);
        this.useSmsView.setTag(null);
        this.useSmsCheckbox.setTag(null);
        this.useActivationCodeView.setTag(null);
        this.useActivationCodeCheckbox.setTag(null);
        // Records this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        // The two listeners differ only by source id, which _internalCallbackOnClick switches on.
        mCallback1 = new ru.bravania.app.feature.wizard.generated.callback.OnClickListener(this, 1);
        mCallback2 = new ru.bravania.app.feature.wizard.generated.callback.OnClickListener(this, 2);
        // Makes the first executeBindings set the visibilities and listeners even before a view
        // model arrives; with no view model, both checkboxes end up INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because bit 0x4 alone passes both masks
                // tested in executeBindings (0x7 and 0x6), so any other pending bits would add
                // nothing.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings to run later instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this layout's single variable id is accepted. Any other id returns false, so the
        // caller can tell the value was not applied.
        if (7733249 == variableId) {
            setViewModel((ru.bravania.app.feature.wizard.steps.sigmod.addtype.SigmodAddTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.sigmod.addtype.SigmodAddTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both executeBindings masks, so a new view model re-reads the selected
            // type and also reattaches the click listeners.
            mDirtyFlags |= 0x2L;
        }
        // Announces the change under the same id that setVariable accepts.
        notifyPropertyChanged(7733249);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selectedType LiveData registered in executeBindings. A
                // LiveData reports its changes as fieldId 0, which sets bit 0x1; returning true
                // makes the base class schedule a rebind.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                // Other field ids are ignored and cause no rebind.
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        ru.bravania.app.feature.wizard.steps.sigmod.addtype.SigmodAddTypeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.wizard.steps.sigmod.addtype.model.AddType> live0 = null;
        ru.bravania.app.feature.wizard.steps.sigmod.addtype.model.AddType value0 = null;
        // Example: a selected-type change alone sets 0x1. 0x1 & 0x7 is nonzero, so this branch
        // runs, but 0x1 & 0x6 is 0, so the listeners are left as they are.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getSelectedType
                live0 = viewModel.getSelectedType();
            }
            // Moves the local field 0 observer to the current LiveData and drops any previous one.
            // Passing null, when there is no view model, just unregisters.
            updateLiveDataRegistration(0, live0);
            if (live0 != null) {
                value0 = live0.getValue();
            }
            // At most one checkbox is visible: the one matching SMS or ACTIVATION_CODE. For a null
            // value both are INVISIBLE, which unlike GONE keeps their space in the layout.
            this.useSmsCheckbox.setVisibility(ru.bravania.app.feature.wizard.steps.sigmod.addtype.model.AddType.SMS == value0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            this.useActivationCodeCheckbox.setVisibility(ru.bravania.app.feature.wizard.steps.sigmod.addtype.model.AddType.ACTIVATION_CODE == value0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.useSmsView.setOnClickListener(mCallback1);
            this.useActivationCodeView.setOnClickListener(mCallback2);
        }
    }
    /**
     * Runs on each row tap. Source 1 selects SMS, source 2 selects ACTIVATION_CODE, and any other
     * id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ru.bravania.app.feature.wizard.steps.sigmod.addtype.SigmodAddTypeViewModel viewModel = mViewModel;
        // mViewModel is read at tap time, so taps made while no view model is set are silently
        // dropped.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.onTypeSelected(ru.bravania.app.feature.wizard.steps.sigmod.addtype.model.AddType.SMS);
                break;
            }
            case 2: {
                viewModel.onTypeSelected(ru.bravania.app.feature.wizard.steps.sigmod.addtype.model.AddType.ACTIVATION_CODE);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getSelectedType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
