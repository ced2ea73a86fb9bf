/*
 * Connects the user-access sharing screen's views to a UserAccessSharingViewModel. Ten LiveData
 * values (email validation, five permission flags, the shared-device user list, select-all mode,
 * selected time interval) are observed through numbered slots. When one changes, onFieldChange
 * sets a bit in mDirtyFlags, and the next executeBindings pass pushes only the affected values
 * into checkboxes, text, visibility and the list. Clicks and email edits go the other way: eight
 * OnClickListener wrappers report a source id to _internalCallbackOnClick, and OnTextChangedImpl
 * forwards keystrokes, each calling into the current view model. A view model must be supplied
 * through setViewModel or setVariable before any values appear.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.sharing.R;
import ru.bravania.app.feature.sharing.SharingBindingKt;
import ru.bravania.app.feature.sharing.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets each click wrapper built in the constructor call back
 * into this object with its own numeric source id instead of needing a separate class per button.
 */
public class FragmentUserAccessSharingBindingImpl extends FragmentUserAccessSharingBinding implements OnClickListener.Listener {

    /**
     * Stays null because this layout pulls in no other binding layouts, so mapBindings has no
     * included bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 20 to 35 of the bindings array for views that have an id but no
        // binding expression; they are handed to the base class as plain view references and
        // executeBindings never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.scroll, 21);
        sViewsWithIds.put(R.id.userTitle, 22);
        sViewsWithIds.put(R.id.accessTime, 23);
        sViewsWithIds.put(R.id.accessTimeTitle, 24);
        sViewsWithIds.put(R.id.accessRights, 25);
        sViewsWithIds.put(R.id.accessRightsTitle, 26);
        sViewsWithIds.put(R.id.optionsContainer, 27);
        sViewsWithIds.put(R.id.controlTitle, 28);
        sViewsWithIds.put(R.id.locationTitle, 29);
        sViewsWithIds.put(R.id.historyTitle, 30);
        sViewsWithIds.put(R.id.drivingScoreTitle, 31);
        sViewsWithIds.put(R.id.settingsTitle, 32);
        sViewsWithIds.put(R.id.notificationsTitle, 33);
        sViewsWithIds.put(R.id.instruction, 34);
        sViewsWithIds.put(R.id.button_container, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private ru.bravania.app.feature.sharing.databinding.FragmentUserAccessSharingBindingImpl.OnTextChangedImpl mViewModelOnEmailTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged;

    // View Listeners
    private final android.view.View.OnClickListener mCallback15; // Listener
    /**
     * Each click field wraps this binding with a source id from 1 to 8; the number passed in the
     * constructor, not the digit in the field name, decides which view model method a click calls.
     */
    private final android.view.View.OnClickListener mCallback19; // Listener
    private final android.view.View.OnClickListener mCallback16; // Listener
    private final android.view.View.OnClickListener mCallback12; // Listener
    private final android.view.View.OnClickListener mCallback17; // Listener
    private final android.view.View.OnClickListener mCallback13; // Listener
    private final android.view.View.OnClickListener mCallback14; // Listener
    private final android.view.View.OnClickListener mCallback18; // Listener
    // value field
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 36-element array, one slot for each
     * index 0 to 35 used by the private constructor and sViewsWithIds.
     */
    public FragmentUserAccessSharingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The order matters: the base class takes its view references first, then tags are cleared,
     * then the click wrappers are built, and only then is the first rebind requested.
     */
    private FragmentUserAccessSharingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of LiveData observer slots; it has to match localFieldId values 0
        // to 9 handled in onFieldChange and passed to updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (android.widget.FrameLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // Each view that carries a binding expression has its tag reset to null once the bindings
        // array holds it, so later code using view tags does not see the layout's lookup tags.
        this.accessActive.setTag(null);
        this.accessTimeValue.setTag(null);
        this.activeList.setTag(null);
        this.allowAccess.setTag(null);
        this.control.setTag(null);
        this.controlCheckBox.setTag(null);
        this.drivingScore.setTag(null);
        this.drivingScoreCheckBox.setTag(null);
        this.email.setTag(null);
        this.emailEdit.setTag(null);
        this.history.setTag(null);
        this.historyCheckBox.setTag(null);
        this.location.setTag(null);
        this.locationCheckBox.setTag(null);
        // Slot 0 is the outer LinearLayout; the base class does not take it, so this subclass
        // keeps its own reference.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notifications.setTag(null);
        this.notificationsCheckBox.setTag(null);
        this.selectBtn.setTag(null);
        this.settings.setTag(null);
        this.settingsCheckBox.setTag(null);
        // Tags the root view with this binding so the binding can be found again from the root
        // view later.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 4);
        // Source ids map to views through executeBindings: 1 selectBtn, 2 control, 3 location, 4
        // history, 5 drivingScore, 6 settings, 7 notifications, 8 allowAccess.
        mCallback19 = new OnClickListener(this, 8);
        mCallback16 = new OnClickListener(this, 5);
        mCallback12 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 6);
        mCallback13 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 3);
        mCallback18 = new OnClickListener(this, 7);
        // Runs last so that all eight click wrappers exist before the first pass installs them on
        // their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops whatever was pending; 0x800 alone still
                // re-runs every block because every mask tested in executeBindings includes 0x800.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether it came from a LiveData change (0x1 to 0x200), a new
            // view model (0x400) or a full invalidate (0x800).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports whether the id belonged to this layout, so callers can try other bindings when
        // it returns false.
        boolean variableSet = true;
        // 7602177 is the binding id of the viewModel variable
        if (7602177 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under the
            // view model id; null is accepted and clears the view model.
            setViewModel((ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel) variable);
        }
        else {
            // Any id other than the view model id is ignored and nothing is marked dirty.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is included in every data mask (0xc01 through 0xe00), so a new view model
            // makes executeBindings re-read all ten LiveData values and re-register their
            // observers.
            mDirtyFlags |= 0x400L;
        }
        // Tells listeners on this binding that the view model property itself changed.
        notifyPropertyChanged(7602177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to dirty bit, one bit each in order: 0 emailValidation 0x1, 1 control 0x2, 2
        // location 0x4, 3 drivingScore 0x8, 4 notifications 0x10, 5 usersWithSharedDevice 0x20, 6
        // settings 0x40, 7 history 0x80, 8 inSelectAllMode 0x100, 9 selectedItem 0x200.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailValidation((androidx.lifecycle.LiveData<ru.bravania.app.feature.sharing.users.validation.EmailValidation>) object, fieldId);
            case 1 :
                return onChangeViewModelControl((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLocation((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDrivingScore((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelNotifications((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelUsersWithSharedDevice((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.sharing.ItemUserWithSharedDevice>>) object, fieldId);
            case 6 :
                return onChangeViewModelSettings((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelHistory((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelInSelectAllMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelSelectedItem((androidx.lifecycle.LiveData<ru.bravania.app.feature.sharing.ItemAccessTimeInterval>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is triggered for it.
        return false;
    }
    private boolean onChangeViewModelEmailValidation(androidx.lifecycle.LiveData<ru.bravania.app.feature.sharing.users.validation.EmailValidation> ViewModelEmailValidation, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true, which lets the base class schedule
        // a rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is what the 0xc02 masks in executeBindings test before reading control and checking
     * controlCheckBox.
     */
    private boolean onChangeViewModelControl(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocation(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrivingScore(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDrivingScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifications(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNotifications, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the 0xc20 blocks, which update both the list contents and the accessActive
     * visibility.
     */
    private boolean onChangeViewModelUsersWithSharedDevice(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.sharing.ItemUserWithSharedDevice>> ViewModelUsersWithSharedDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettings(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistory(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds the 0xd00 blocks that set the select button's text.
     */
    private boolean onChangeViewModelInSelectAllMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInSelectAllMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 feeds the 0xe00 blocks that refresh the access time text.
     */
    private boolean onChangeViewModelSelectedItem(androidx.lifecycle.LiveData<ru.bravania.app.feature.sharing.ItemAccessTimeInterval> ViewModelSelectedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. The first reads from the view model only the values whose bits are dirty
     * and moves observers to the current LiveData objects. The second writes those values to views
     * under the same masks. A value whose bit is clear is neither read nor written, so its view
     * keeps what it showed before.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a LiveData change that arrives while the views
        // are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedItemName = null;
        java.lang.Boolean viewModelControlGetValue = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.sharing.users.validation.EmailValidation> viewModelEmailValidation = null;
        int accessActiveVisibility = 0;
        java.lang.Boolean viewModelLocationGetValue = null;
        java.lang.Boolean viewModelHistoryGetValue = null;
        ru.bravania.app.feature.sharing.users.validation.EmailValidation viewModelEmailValidationGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDrivingScore = null;
        java.lang.Boolean viewModelNotificationsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelControl = null;
        ru.bravania.app.feature.sharing.ItemAccessTimeInterval viewModelSelectedItemGetValue = null;
        java.lang.Boolean viewModelSettingsGetValue = null;
        java.lang.Boolean viewModelInSelectAllModeGetValue = null;
        java.lang.Boolean viewModelDrivingScoreGetValue = null;
        java.util.List<ru.bravania.app.feature.sharing.ItemUserWithSharedDevice> viewModelUsersWithSharedDeviceGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.sharing.ItemUserWithSharedDevice>> viewModelUsersWithSharedDevice = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHistory = null;
        boolean viewModelUsersWithSharedDeviceGetValueIsEmpty = false;
        // The view model is read into a local once so every block in this pass sees the same
        // object even if setViewModel runs meanwhile.
        ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNotifications = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.sharing.ItemAccessTimeInterval> viewModelSelectedItem = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelControlGetValue1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLocationGetValue1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotificationsGetValue1 = false;
        ru.bravania.app.feature.sharing.databinding.FragmentUserAccessSharingBindingImpl.OnTextChangedImpl viewModelOnEmailTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSettingsGetValue1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDrivingScoreGetValue1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHistoryGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSettings = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLocation = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInSelectAllMode = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelInSelectAllModeGetValue1 = false;

        // 0xfff covers all twelve bits, 0x1 to 0x800; with none set the read phase is skipped
        // entirely.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 is 0x800 or 0x400 or 0x1. For example, if only control changed, dirtyFlags is
            // 0x2: this test gives 0 and is skipped, while the 0xc02 test gives 0x2 and runs.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailValidation
                        viewModelEmailValidation = viewModel.getEmailValidation();
                    }
                    // Moves slot 0's observer to the current LiveData; with no view model this is
                    // null and the slot is unobserved, so later changes to an old view model's
                    // data are no longer reported.
                    updateLiveDataRegistration(0, viewModelEmailValidation);


                    if (viewModelEmailValidation != null) {
                        // read viewModel.emailValidation.getValue()
                        viewModelEmailValidationGetValue = viewModelEmailValidation.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.control
                        viewModelControl = viewModel.getControl();
                    }
                    updateLiveDataRegistration(1, viewModelControl);


                    // A null LiveData or a null value both lead safeUnbox to produce false, so the
                    // checkbox is shown unchecked rather than failing on unboxing.
                    if (viewModelControl != null) {
                        // read viewModel.control.getValue()
                        viewModelControlGetValue = viewModelControl.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.control.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelControlGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelControlGetValue);
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.location
                        viewModelLocation = viewModel.getLocation();
                    }
                    updateLiveDataRegistration(2, viewModelLocation);


                    if (viewModelLocation != null) {
                        // read viewModel.location.getValue()
                        viewModelLocationGetValue = viewModelLocation.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.location.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLocationGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLocationGetValue);
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drivingScore
                        viewModelDrivingScore = viewModel.getDrivingScore();
                    }
                    updateLiveDataRegistration(3, viewModelDrivingScore);


                    if (viewModelDrivingScore != null) {
                        // read viewModel.drivingScore.getValue()
                        viewModelDrivingScoreGetValue = viewModelDrivingScore.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.drivingScore.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDrivingScoreGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDrivingScoreGetValue);
            }
            // 0xc00 carries no LiveData bit, so the text listener is rebuilt only when the view
            // model is replaced or everything is invalidated, not on value changes.
            if ((dirtyFlags & 0xc00L) != 0) {

                    // One OnTextChangedImpl is created lazily and reused, with only its target
                    // view model swapped; setValue returns null when the view model is null.
                    if (viewModel != null) {
                        // read viewModel::onEmailTextChanged
                        viewModelOnEmailTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged = (((mViewModelOnEmailTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnEmailTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged = new ru.bravania.app.feature.sharing.databinding.FragmentUserAccessSharingBindingImpl.OnTextChangedImpl()) : mViewModelOnEmailTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notifications
                        viewModelNotifications = viewModel.getNotifications();
                    }
                    updateLiveDataRegistration(4, viewModelNotifications);


                    if (viewModelNotifications != null) {
                        // read viewModel.notifications.getValue()
                        viewModelNotificationsGetValue = viewModelNotifications.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.notifications.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNotificationsGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNotificationsGetValue);
            }
            // The list and the visibility are taken from the same read, so the visible list and
            // the accessActive view always agree within a pass.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.usersWithSharedDevice
                        viewModelUsersWithSharedDevice = viewModel.getUsersWithSharedDevice();
                    }
                    updateLiveDataRegistration(5, viewModelUsersWithSharedDevice);


                    if (viewModelUsersWithSharedDevice != null) {
                        // read viewModel.usersWithSharedDevice.getValue()
                        viewModelUsersWithSharedDeviceGetValue = viewModelUsersWithSharedDevice.getValue();
                    }


                    // A null list leaves isEmpty at false, so accessActive becomes VISIBLE while
                    // the list is passed on as null; only a non-null empty list hides it.
                    if (viewModelUsersWithSharedDeviceGetValue != null) {
                        // read viewModel.usersWithSharedDevice.getValue().isEmpty()
                        viewModelUsersWithSharedDeviceGetValueIsEmpty = viewModelUsersWithSharedDeviceGetValue.isEmpty();
                    }
                if((dirtyFlags & 0xc20L) != 0) {
                    if(viewModelUsersWithSharedDeviceGetValueIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.usersWithSharedDevice.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    accessActiveVisibility = ((viewModelUsersWithSharedDeviceGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.settings
                        viewModelSettings = viewModel.getSettings();
                    }
                    updateLiveDataRegistration(6, viewModelSettings);


                    if (viewModelSettings != null) {
                        // read viewModel.settings.getValue()
                        viewModelSettingsGetValue = viewModelSettings.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.settings.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSettingsGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSettingsGetValue);
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.history
                        viewModelHistory = viewModel.getHistory();
                    }
                    updateLiveDataRegistration(7, viewModelHistory);


                    if (viewModelHistory != null) {
                        // read viewModel.history.getValue()
                        viewModelHistoryGetValue = viewModelHistory.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.history.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHistoryGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHistoryGetValue);
            }
            // 0xd00 is 0x800 or 0x400 or 0x100, so only select-all mode changes, a new view model
            // or a full invalidate re-read this value.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inSelectAllMode
                        viewModelInSelectAllMode = viewModel.getInSelectAllMode();
                    }
                    updateLiveDataRegistration(8, viewModelInSelectAllMode);


                    if (viewModelInSelectAllMode != null) {
                        // read viewModel.inSelectAllMode.getValue()
                        viewModelInSelectAllModeGetValue = viewModelInSelectAllMode.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inSelectAllMode.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelInSelectAllModeGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInSelectAllModeGetValue);
            }
            // 0xe00 is 0x800 or 0x400 or 0x200 for the selected time interval.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedItem
                        viewModelSelectedItem = viewModel.getSelectedItem();
                    }
                    updateLiveDataRegistration(9, viewModelSelectedItem);


                    if (viewModelSelectedItem != null) {
                        // read viewModel.selectedItem.getValue()
                        viewModelSelectedItemGetValue = viewModelSelectedItem.getValue();
                    }


                    // With no selected item the name stays null, and the access time text is set
                    // from that null.
                    if (viewModelSelectedItemGetValue != null) {
                        // read viewModel.selectedItem.getValue().getName()
                        viewModelSelectedItemName = viewModelSelectedItemGetValue.getName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc20L) != 0) {

            // For example, a list of two users yields VISIBLE, an empty list yields GONE.
            this.accessActive.setVisibility(accessActiveVisibility);
            // The SharingBindingKt adapter receives the raw list value, which can be null when
            // there is no view model or the LiveData holds nothing.
            SharingBindingKt.setRecyclerViewNews(this.activeList, viewModelUsersWithSharedDeviceGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // TextViewBindingAdapter.setText receives a possibly null name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accessTimeValue, viewModelSelectedItemName);
        }
        // Click listeners are installed only on a full invalidate; the wrappers look up the view
        // model at click time, so a later view model swap needs no reinstall.
        if ((dirtyFlags & 0x800L) != 0) {

            // allowAccess gets source id 8 (onOpenAccessClick); the other views follow the id
            // table noted at the constructor.
            this.allowAccess.setOnClickListener(mCallback19);
            this.control.setOnClickListener(mCallback13);
            this.drivingScore.setOnClickListener(mCallback16);
            this.history.setOnClickListener(mCallback15);
            this.location.setOnClickListener(mCallback14);
            this.notifications.setOnClickListener(mCallback18);
            this.selectBtn.setOnClickListener(mCallback12);
            this.settings.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // CompoundButtonBindingAdapter.setChecked receives false whenever the control value is
            // null, because of safeUnbox.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.controlCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelControlGetValue1);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.drivingScoreCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelDrivingScoreGetValue1);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Passes the current EmailValidation, or null when none is available, to the
            // SharingBindingKt adapter that sets the email field's error.
            SharingBindingKt.setEmailErrorMessage(this.email, viewModelEmailValidationGetValue);
        }
        // Runs under 0xc00, the same mask that prepared the text listener, so the watcher always
        // matches the current view model.
        if ((dirtyFlags & 0xc00L) != 0) {

            // Only the on-text-changed hook is supplied; the before-change, after-change and
            // inverse-binding arguments are null, so the edit text reports keystrokes to the view
            // model but no two-way binding is set up.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnEmailTextChangedAndroidxDatabindingAdapterTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.historyCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelHistoryGetValue1);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.locationCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelLocationGetValue1);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationsCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelNotificationsGetValue1);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The select button's text is chosen by the SharingBindingKt adapter from the unboxed
            // select-all flag, false when that value is null.
            ru.bravania.app.feature.sharing.SharingBindingKt.setSelectAllButtonText(this.selectBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelInSelectAllModeGetValue1);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingsCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelSettingsGetValue1);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Holds the view model that receives text changes; replaced through setValue each time the
         * listener block runs.
         */
        private ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel value;
        public OnTextChangedImpl setValue(ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the text watcher receive a null listener
            // instead of one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            // Forwards the four arguments unchanged: the new text, the start offset, the length
            // replaced and the length inserted.
            value.onEmailTextChanged(s, start, before, count);
        }
    }
    // callback methods
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids match the table noted at the constructor; an id outside 1 to 8 falls through
        // the switch and does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that arrives while no view model is set is ignored rather than failing,
                // because the view model is read once into a local and checked.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSelectAllClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDrivingScoreClick();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSettingsClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onControlClick();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onNotificationsClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLocationClick();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from the allowAccess button through source id 8.
                    viewModel.onOpenAccessClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from the history row through source id 4.
                    viewModel.onHistoryClick();
                }
                break;
            }
        }
    }
}
