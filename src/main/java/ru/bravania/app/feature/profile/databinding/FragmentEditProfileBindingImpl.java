/*
 * Shows the profile from EditProfileViewModel.getProfile in the name, surname, patronymic and
 * company fields. Each edit is sent to the matching on…TextChanged method of the model.
 * mDirtyFlags uses 0x1 for the profile LiveData, 0x2 for the view model and 0x4 for a full rebind.
 * executeBindings clears these bits under the lock, re-registers the profile LiveData and
 * reapplies the texts and watchers whenever any bit is set.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.profile.BR;
import ru.bravania.app.feature.profile.R;

/**
 * Binds fragment_edit_profile.xml. The four fields show the loaded profile and hand every edit to the view model
 */
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and the four layouts are found by id into slots 1, 2, 4, 6 and 8. The edits
        // take slots 3, 5, 7 and 9, and the root takes slot 0, out of 10.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.nameLayout, 2);
        sViewsWithIds.put(R.id.surnameLayout, 4);
        sViewsWithIds.put(R.id.patronymicLayout, 6);
        sViewsWithIds.put(R.id.companyLayout, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * One bit a variable, then the full rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, the toolbar and the four layout-and-edit pairs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the profile LiveData. It owns dirty bit 0x1.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the four edits have their tags cleared, since these are the views the
        // pass writes to.
        this.nameEdit.setTag(null);
        this.surnameEdit.setTag(null);
        this.patronymicEdit.setTag(null);
        this.companyEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full rebind bit, above 0x1 for the profile and 0x2 for the model.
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
        // Any id other than BR.viewModel returns false. A wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.profile.account.editprofile.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.profile.account.editprofile.EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model bit is set after the field is written, so the requested pass sees the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all changes count. The profile LiveData, local field 0, sets bit 0x1.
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
            // Taking and zeroing the bits under one lock keeps changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ru.bravania.app.feature.profile.account.editprofile.EditProfileViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.account.ItemProfileWithAvatar> live0 = null;
        ru.bravania.app.feature.profile.account.ItemProfileWithAvatar value0 = null;
        if (viewModel != null) {
            // read viewModel.getProfile()
            live0 = viewModel.getProfile();
        }
        // Registration is repeated each pass, so a new model's profile LiveData replaces the old
        // one. A null model drops the observer entirely.
        updateLiveDataRegistration(0, live0);
        if (live0 != null) {
            value0 = live0.getValue();
        }
        // Any bit in 0x7 reapplies all four texts and all four watchers, whether the profile or
        // the model changed.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null profile, or a profile without an ItemProfile, leaves the fields' texts as
            // they are. The watchers below are still reset.
            ru.bravania.app.feature.profile.account.ItemProfile item = value0 != null ? value0.getItemProfile() : null;
            if (item != null) {
                // On later passes the watcher from the previous pass is still attached, so a
                // changed loaded text also reaches on…TextChanged. On the first pass no watcher
                // exists yet.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, item.getName());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.surnameEdit, item.getSurname());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patronymicEdit, item.getPatronymic());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyEdit, item.getCompany());
            }
            // Only onTextChanged is wired. With a null model all callbacks are null, which removes
            // the earlier watcher and leaves none.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, viewModel == null ? null : (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModel::onNameTextChanged, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.surnameEdit, null, viewModel == null ? null : (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModel::onSurnameTextChanged, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.patronymicEdit, null, viewModel == null ? null : (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModel::onPatronymicTextChanged, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyEdit, null, viewModel == null ? null : (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModel::onCompanyTextChanged, null, null);
        }
    }
}
