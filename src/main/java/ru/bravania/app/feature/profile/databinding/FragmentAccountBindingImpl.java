/*
 * Binds the account screen: it fills the avatar, user name and login from three LiveData values of
 * AccountViewModel and shows the remove-account row only when deleteAccountVisible and
 * isEmailAccount are both true. Four rows forward clicks to the view model through numbered
 * OnClickListener wrappers handled in _internalCallbackOnClick. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind, and executeBindings later reads and
 * clears those bits under the same lock. Each bit selects which group of views is refreshed.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.profile.R;

public class FragmentAccountBindingImpl extends FragmentAccountBinding implements ru.bravania.app.feature.profile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression are located by id and placed at slots 8 to 16 of
        // the bindings array; slots 0 to 7 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.profileLayout, 9);
        sViewsWithIds.put(R.id.contactsImage, 10);
        sViewsWithIds.put(R.id.securityImage, 11);
        sViewsWithIds.put(R.id.passwordImage, 12);
        sViewsWithIds.put(R.id.removeAccountImage, 13);
        sViewsWithIds.put(R.id.logoutLayout, 14);
        sViewsWithIds.put(R.id.logout, 15);
        sViewsWithIds.put(R.id.logoutDescription, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback12;

    /**
     * Bits used: 0x1 profile changed, 0x2 loginName changed, 0x4 isEmailAccount changed, 0x8
     * deleteAccountVisible set, 0x10 viewModel set, 0x20 full invalidation. 0x100, 0x200, 0x40 and
     * 0x80 exist only inside an executeBindings pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots cover indices 0 to 16, the highest index used in sViewsWithIds and in
        // the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields are declared, matching the three LiveData slots 0, 1 and 2
        // handled in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag that was used to locate each bound view, once the view has been stored.
        this.changePasswordLayout.setTag(null);
        this.contactsLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.removeAccountLayout.setTag(null);
        this.securityLayout.setTag(null);
        this.userName.setTag(null);
        this.userLogin.setTag(null);
        setRootTag(root);
        // Ids 1 to 4 are the sourceId values dispatched in _internalCallbackOnClick: 1 contacts, 2
        // security, 3 change password, 4 remove account.
        mCallback13 = new ru.bravania.app.feature.profile.generated.callback.OnClickListener(this, 3);
        mCallback11 = new ru.bravania.app.feature.profile.generated.callback.OnClickListener(this, 1);
        mCallback14 = new ru.bravania.app.feature.profile.generated.callback.OnClickListener(this, 4);
        mCallback12 = new ru.bravania.app.feature.profile.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask tested in executeBindings, so this bit alone
                // makes the next pass refresh every view and attach the click listeners.
                mDirtyFlags = 0x20L;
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
        // Returns false for any id not handled here, so a caller can tell the variable does not
        // belong to this layout.
        if (7798785 == variableId) {
            setDeleteAccountVisible((java.lang.Boolean) variable);
        }
        else if (7798787 == variableId) {
            setViewModel((ru.bravania.app.feature.profile.account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeleteAccountVisible(@Nullable java.lang.Boolean DeleteAccountVisible) {
        this.mDeleteAccountVisible = DeleteAccountVisible;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags,
            // so the change is never lost between a read and a clear.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7798785);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.profile.account.AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every data mask, so a new view model re-reads and re-observes profile,
            // loginName and, when the row may be visible, isEmailAccount.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7798787);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true means a dirty bit was set and the base class should schedule a rebind;
        // the slot numbers match the first argument of each updateLiveDataRegistration call.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfile((androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.account.ItemProfileWithAvatar>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmailAccount((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfile(androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.account.ItemProfileWithAvatar> ViewModelProfile, int fieldId) {
        // Only fieldId 0 counts as a change of the observed LiveData; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginName(androidx.lifecycle.LiveData<java.lang.String> ViewModelLoginName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmailAccount(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmailAccount, int fieldId) {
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
        synchronized(this) {
            // Takes a snapshot of the flags and clears them in one step under the lock, so a
            // change that arrives during this pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean deleteAccountVisible = mDeleteAccountVisible;
        ru.bravania.app.feature.profile.account.AccountViewModel viewModel = mViewModel;
        java.lang.String viewModelLoginNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmailAccount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLoginName = null;
        boolean deleteAccountVisibleUnboxed = false;
        ru.bravania.app.feature.profile.account.ItemProfileWithAvatar viewModelProfileValue = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.profile.account.ItemProfileWithAvatar> viewModelProfile = null;
        boolean deleteAccountVisibleAndViewModelIsEmailAccount = false;
        ru.bravania.app.feature.profile.account.ItemProfile viewModelProfileGetItemProfile = null;
        int viewModelIsEmailAccountViewVISIBLEViewGONE = 0;

        // Any of 0x4, 0x8, 0x10 or 0x20 requires recomputing the row visibility; 0x200 then
        // records that deleteAccountVisible is true, and a null value unboxes to false and records
        // 0x100.
        if ((dirtyFlags & 0x3cL) != 0) {
            // read deleteAccountVisible.booleanValue()
            deleteAccountVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(deleteAccountVisible);
            if(deleteAccountVisibleUnboxed) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        // For example, when only loginName changed the flags are 0x2: this block runs, the profile
        // branch is skipped because 0x2 & 0x31 is 0, and only userLogin is updated further down.
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getProfile()
                    viewModelProfile = viewModel.getProfile();
                }
                // Moves slot 0's observer to the current LiveData, so changes from a previously
                // set view model stop arriving; passing null removes the observer.
                updateLiveDataRegistration(0, viewModelProfile);


                if (viewModelProfile != null) {
                    // read viewModel.getProfile().getValue()
                    viewModelProfileValue = viewModelProfile.getValue();
                }


                // If the profile has no value yet, both the avatar and the name adapters receive
                // null.
                if (viewModelProfileValue != null) {
                    // read ItemProfileWithAvatar.getItemProfile()
                    viewModelProfileGetItemProfile = viewModelProfileValue.getItemProfile();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoginName()
                    viewModelLoginName = viewModel.getLoginName();
                }
                updateLiveDataRegistration(1, viewModelLoginName);


                if (viewModelLoginName != null) {
                    // read viewModel.getLoginName().getValue()
                    viewModelLoginNameGetValue = viewModelLoginName.getValue();
                }
            }
        }

        // viewModel.isEmailAccount() is only read and observed while deleteAccountVisible is true
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                // read viewModel.isEmailAccount()
                viewModelIsEmailAccount = viewModel.isEmailAccount();
            }
            updateLiveDataRegistration(2, viewModelIsEmailAccount);

            // read viewModel.isEmailAccount().getValue()
            deleteAccountVisibleAndViewModelIsEmailAccount = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmailAccount != null ? viewModelIsEmailAccount.getValue() : null);
        }

        // The result is true only when both inputs are true. deleteAccountVisible true with
        // isEmailAccount holding true gives VISIBLE; a false or null deleteAccountVisible, or a
        // null LiveData value, gives GONE.
        if ((dirtyFlags & 0x3cL) != 0) {
            // read deleteAccountVisible.booleanValue() && viewModel.isEmailAccount().getValue()
            if (!deleteAccountVisibleUnboxed) {
                deleteAccountVisibleAndViewModelIsEmailAccount = false;
            }
            if(deleteAccountVisibleAndViewModelIsEmailAccount) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // read deleteAccountVisible.booleanValue() && viewModel.isEmailAccount().getValue() ? View.VISIBLE : View.GONE
            viewModelIsEmailAccountViewVISIBLEViewGONE = ((deleteAccountVisibleAndViewModelIsEmailAccount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only during a full invalidation; they read mViewModel when
        // clicked, so a view model set later is still reached without reattaching them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.changePasswordLayout.setOnClickListener(mCallback13);
            this.contactsLayout.setOnClickListener(mCallback11);
            this.removeAccountLayout.setOnClickListener(mCallback14);
            this.securityLayout.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Both adapters run together because they depend on the same profile value and share
            // the 0x31 mask.
            ru.bravania.app.feature.profile.account.AccountBindingKt.setAvatar(this.profileImage, viewModelProfileValue);
            ru.bravania.app.feature.profile.account.AccountBindingKt.setUserName(this.userName, viewModelProfileGetItemProfile);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            this.removeAccountLayout.setVisibility(viewModelIsEmailAccountViewVISIBLEViewGONE);
        }
        // Any of 0x2, 0x10 or 0x20 refreshes the login text, which is set to null when no view
        // model or no value is present.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLogin, viewModelLoginNameGetValue);
        }
    }
    /**
     * Reads mViewModel once into a local so the null check and the call use the same instance;
     * when no view model is set, the click is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.profile.account.AccountViewModel viewModel = mViewModel;



        switch(sourceId) {
            // The cases follow the ids given to the listeners in the constructor: 3 change
            // password, 1 contacts list, 4 remove account, 2 two-factor authentication.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onChangePasswordClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onContactListClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.removeAccount();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTwoFactorAuthClick();
                }
                break;
            }
        }
    }
}
