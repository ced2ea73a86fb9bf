/*
 * Binds fragment_add_phone to an AddPhoneViewModel whose validation LiveData is the single
 * observed field. Three dirty bits drive rebinding: 0x1 when that LiveData emits, 0x2 from
 * setViewModel and 0x4 from invalidateAll. Each path sets its bit under the lock and asks for a
 * rebind. executeBindings then takes all the bits at once and, if any is set, rebinds the error
 * text, the watcher and the click listener together.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.profile.BR;
import ru.bravania.app.feature.profile.R;

/**
 * Binds fragment_add_phone.xml. The number goes to the view model as it is typed; the button asks for the confirmation code
 */
public class FragmentAddPhoneBindingImpl extends FragmentAddPhoneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.newPhoneDescription, 2);
        // Views with bound expressions are found by tag instead: phoneLayout goes in slot 3,
        // phoneEdit in 4, addPhone in 6 and the root in 0, so mapBindings needs 7 slots.
        sViewsWithIds.put(R.id.importContactsIcon, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * One bit a variable, then the full rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentAddPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAddPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneLayout.setTag(null);
        this.phoneEdit.setTag(null);
        this.addPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any bits already set. 0x4 lies inside the 0x7 mask, so the next
                // pass rebinds everything.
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
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.profile.contacts.AddPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.profile.contacts.AddPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: a new view model leaves 0x2, and 0x2 & 0x7 is nonzero, so the next pass
            // binds all three views to it. A null view model removes the error, the watcher and
            // the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (BR._all) counts. For the LiveData in slot 0 this sets 0x1,
        // and returning true makes the base class schedule the rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock means a change that arrives mid-pass sets a fresh
            // bit and causes another pass rather than being lost.
            mDirtyFlags = 0;
        }
        final ru.bravania.app.feature.profile.contacts.AddPhoneViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.contacts.validation.PhoneValidation> live0 = null;
        ru.bravania.app.feature.profile.contacts.validation.PhoneValidation value0 = null;
        if (viewModel != null) {
            // read viewModel.getValidation()
            live0 = viewModel.getValidation();
        }
        // This runs on every pass. It moves the observer to the current LiveData, or drops it when
        // live0 is null. Changes only arrive once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, live0);
        if (live0 != null) {
            value0 = live0.getValue();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ru.bravania.app.feature.profile.contacts.PhoneBindingKt.setPhoneErrorMessage(this.phoneLayout, value0);
            // The adapter removes the watcher from the previous pass before adding this one, so
            // watchers do not pile up, and all-null callbacks leave no watcher at all.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, viewModel == null ? null : (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModel::onPhoneNumberChanged, null, null);
            this.addPhone.setOnClickListener(viewModel == null ? null : v -> viewModel.getSmsCode());
        }
    }
}
