/*
 * Connects an EditLineViewModel to the edit-line dialog. The model's title LiveData feeds the
 * title view, and its tooltip LiveData feeds summary, which is hidden when its text is empty or
 * null. setViewModel, invalidateAll and a LiveData change reported through onFieldChange each set
 * a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears the flags under
 * the lock, re-reads only the LiveData whose bit is set, moves the registration to it and writes
 * the views.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * Binds EditLineViewModel's title and tooltip (registration ids 0 and 1, dirty bits 0x1 and 0x2)
 * to the dialog; 0x4 marks a new view model and 0x8 invalidate-all. The text itself is set by the
 * fragment.
 */
public class FragmentDialogEditLineBindingImpl extends FragmentDialogEditLineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that carry no expression to their slots in the array that mapBindings fills.
        // Slots 0 to 2 hold the root, title and summary, which are reached through the layout's
        // binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editInput, 3);
        sViewsWithIds.put(R.id.edit, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.accept, 6);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentDialogEditLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root at 0, title at 1, summary at 2, and the four views listed in
        // sViewsWithIds at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDialogEditLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves one registration slot for each LiveData: 0 for title and 1 for tooltip.
        // The base constructor takes accept, cancel, edit, editInput, summary, title in that
        // order, so the array indexes run from 6 down to 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags that mapBindings used to find the root and the two text views.
        this.mboundView0.setTag(null);
        this.summary.setTag(null);
        this.title.setTag(null);
        // Tags the root with this binding, which is how bind and getBinding find it again later.
        setRootTag(root);
        // Schedules the first pass. If no model has been set, that pass sets both texts to null
        // and hides summary.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in. 0x8 on its own already selects
                // both branches of executeBindings, because 0xd and 0xe each contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change since the last executeBindings is still unapplied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the only id accepted here. Any other id returns false, so the caller can tell
        // the variable was not set on this binding.
        if (7536640 == variableId) {
            setViewModel((ru.bravania.app.feature.xmlsettings.editline.EditLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.xmlsettings.editline.EditLineViewModel ViewModel) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 re-runs both branches of executeBindings, which fetch title and tooltip from the
            // new model and move the LiveData registrations to them.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding's bindable properties that the model changed, using the
        // same id that setVariable checks.
        notifyPropertyChanged(7536640);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for title, 1 for
        // tooltip. Any other slot is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTooltip((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // A LiveData change arrives with fieldId 0. Only then is 0x1 set and true returned, and
        // the base class schedules a rebind on true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTooltip(androidx.lifecycle.LiveData<java.lang.String> ViewModelTooltip, int fieldId) {
        // Same rule as for the title, but it raises 0x2, which only the tooltip branch of
        // executeBindings tests.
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
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that arrives during binding
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.xmlsettings.editline.EditLineViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTooltip = null;
        java.lang.String viewModelTooltipGetValue = null;
        int viewModelTooltipGetValueLengthEq0ViewVISIBILITYViewGONE = 0;

        // 0xf covers all four bits; if none is set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x1|0x4|0x8, meaning a title change, a new model or invalidate-all. A
            // tooltip-only change (0x2) skips this branch.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Runs even when viewModelTitle is null, so the observer on a previous model's
                    // title is dropped; slot 0 matches the case in onFieldChange.
                    updateLiveDataRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }

            // 0xe = 0x2|0x4|0x8: the same triggers as above, with the tooltip bit in place of the
            // title bit.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tooltip
                        viewModelTooltip = viewModel.getTooltip();
                    }
                    updateLiveDataRegistration(1, viewModelTooltip);


                    // Without a tooltip LiveData the value stays null, and the visibility step
                    // counts null as length 0. Null or "" gives 8 (View.GONE); "Hint", with length
                    // 4, gives 0 (View.VISIBLE).
                    if (viewModelTooltip != null) {
                        // read viewModel.tooltip.getValue()
                        viewModelTooltipGetValue = viewModelTooltip.getValue();
                    }


                    // read ((viewModel.tooltip.getValue()).length()) == (0) ? View.GONE : View.VISIBLE
                    viewModelTooltipGetValueLengthEq0ViewVISIBILITYViewGONE = (((viewModelTooltipGetValue != null ? viewModelTooltipGetValue.length() : 0)) == (0)) ? (8) : (0);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs outside the lock on the value read above; a null value leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Text and visibility come from the same read value, so summary shows only when that
            // value has text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, viewModelTooltipGetValue);
            this.summary.setVisibility(viewModelTooltipGetValueLengthEq0ViewVISIBILITYViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
