/*
 * Binds the app settings screen's views to several view models and flag inputs, and routes row
 * clicks back to the main settings view model. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind, while LiveData change callbacks set their own bits through
 * onFieldChange. executeBindings later snapshots and clears those bits, recomputes only the values
 * whose inputs changed, and writes visibilities, texts and switch states to the views. It then
 * runs the pending bindings of the included update-ready section. Clicks on ten rows go through
 * listener objects into _internalCallbackOnClick, which picks a view model method by source id and
 * does nothing while no view model is set.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;
import ru.bravania.app.feature.appsettings.generated.callback.OnClickListener;

/**
 * Besides holding view references through the superclass, this class is the click target for every
 * OnClickListener it creates, so one method handles all row clicks.
 */
public class FragmentAppSettingsBindingImpl extends FragmentAppSettingsBinding implements OnClickListener.Listener {

    /**
     * Describes the single include: slot 1 (mboundView1) is the container of the
     * layout_app_update_ready_to_install include, whose own binding lands in slot 23 of the
     * 63-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that take part in no expression to slots 24 to 62, so mapBindings can
     * still place them in the array that the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 63 is the total number of binding slots and must match the count passed to mapBindings
        // in the public constructor, since both describe the same array.
        sIncludes = new ViewDataBinding.IncludedLayouts(63);
        sIncludes.setIncludes(1, 
            new String[] {"layout_app_update_ready_to_install"},
            new int[] {23},
            new int[] {R.layout.layout_app_update_ready_to_install});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pins one view id to a fixed slot. The private constructor casts bindings at
        // these same slots, so moving a slot here without moving the cast there would hand the
        // wrong view to a field or fail the cast.
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.section1, 25);
        sViewsWithIds.put(R.id.accountLayout, 26);
        sViewsWithIds.put(R.id.profileIcon, 27);
        sViewsWithIds.put(R.id.profile, 28);
        sViewsWithIds.put(R.id.newsIcon, 29);
        sViewsWithIds.put(R.id.news, 30);
        sViewsWithIds.put(R.id.feedbackTitle, 31);
        sViewsWithIds.put(R.id.feedbackIcon, 32);
        sViewsWithIds.put(R.id.section2, 33);
        sViewsWithIds.put(R.id.securityLayout, 34);
        sViewsWithIds.put(R.id.securityIcon, 35);
        sViewsWithIds.put(R.id.securityTitle, 36);
        sViewsWithIds.put(R.id.notificationsIcon, 37);
        sViewsWithIds.put(R.id.notificationsTitle, 38);
        sViewsWithIds.put(R.id.widgetIcon, 39);
        sViewsWithIds.put(R.id.widgetTitle, 40);
        sViewsWithIds.put(R.id.localeTitle, 41);
        sViewsWithIds.put(R.id.localeIcon, 42);
        sViewsWithIds.put(R.id.currentLanguage, 43);
        sViewsWithIds.put(R.id.oneTimePasswordIcon, 44);
        sViewsWithIds.put(R.id.oneTimePasswordTitle, 45);
        sViewsWithIds.put(R.id.section4, 46);
        sViewsWithIds.put(R.id.localDatabaseTitle, 47);
        sViewsWithIds.put(R.id.divider, 48);
        sViewsWithIds.put(R.id.screenModeTitle, 49);
        sViewsWithIds.put(R.id.screenModeDescr, 50);
        sViewsWithIds.put(R.id.inboxModeTitle, 51);
        sViewsWithIds.put(R.id.section5, 52);
        sViewsWithIds.put(R.id.helpTitle, 53);
        sViewsWithIds.put(R.id.phoneIcon, 54);
        sViewsWithIds.put(R.id.aboutTitle, 55);
        sViewsWithIds.put(R.id.aboutIcon, 56);
        sViewsWithIds.put(R.id.appStarlineAppsTitle, 57);
        sViewsWithIds.put(R.id.allAppsIcon, 58);
        sViewsWithIds.put(R.id.diagnosticsTitle, 59);
        sViewsWithIds.put(R.id.diagnosticsIcon, 60);
        sViewsWithIds.put(R.id.onBoardingTitle, 61);
        sViewsWithIds.put(R.id.onBoardingIcon, 62);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView0 to mboundView2 are held here rather than in the superclass. Slot 0 is the root,
     * slot 1 is the container of the included section, and slot 2 is a view whose visibility
     * depends on the news and feedback flags.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener is built once in the constructor with a source id and attached only in the
     * first binding pass. The number in a field name differs from its source id: for example,
     * mCallback16 carries id 10, the diagnostics case.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    private final android.view.View.OnClickListener mCallback11;
    @NonNull
    private final android.view.View.OnClickListener mCallback12;
    @NonNull
    private final android.view.View.OnClickListener mCallback10;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Inflation entry point. mapBindings walks the root view and fills a 63-slot array using the
     * layout's tags, the include table and the id table; the private constructor then casts its
     * slots into fields.
     */
    public FragmentAppSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled slot array. A slot whose view is absent stays null, and the cast passes
     * that null on.
     */
    private FragmentAppSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable fields this binding can watch, matching local field
        // ids 0 to 6 in onFieldChange. The casts that follow must keep the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (ru.bravania.app.feature.appsettings.databinding.LayoutAppUpdateReadyToInstallBinding) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (android.view.View) bindings[48]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (android.widget.ImageView) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (android.widget.ImageView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (android.widget.ImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[50]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.aboutLayout.setTag(null);
        this.allStarlineApps.setTag(null);
        // The included section's binding is registered as contained in this one instead of having
        // a tag cleared.
        setContainedBinding(this.appUpdateReadySection);
        this.cacheValue.setTag(null);
        this.diagnosticsLayout.setTag(null);
        this.feedbackLayout.setTag(null);
        this.helpLayout.setTag(null);
        this.inboxModeLayout.setTag(null);
        this.inboxModeSwitch.setTag(null);
        this.localDatabaseLayout.setTag(null);
        this.localeLayout.setTag(null);
        // The three mboundView fields are final, so they must be assigned here, after super()
        // returns and before any binding pass reads them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.newsLayout.setTag(null);
        this.notificationsLayout.setTag(null);
        this.onBoardingLayout.setTag(null);
        this.oneTimePasswordLayout.setTag(null);
        this.screenMode.setTag(null);
        this.screenModeSwitch.setTag(null);
        this.section3.setTag(null);
        this.unreadFeedbackCount.setTag(null);
        this.unreadNewsCount.setTag(null);
        this.widgetLayout.setTag(null);
        // Tags the root view with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 9);
        // Source ids 1 to 10 select the cases in _internalCallbackOnClick: 1 notifications, 2
        // widget, 3 one-time password, 4 cache data, 5 stay awake, 6 inbox mode, 7 help, 8 about,
        // 9 all apps, 10 diagnostics.
        mCallback16 = new OnClickListener(this, 10);
        mCallback9 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 8);
        mCallback7 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 5);
        mCallback12 = new OnClickListener(this, 6);
        mCallback10 = new OnClickListener(this, 4);
        // This call comes last so every field above exists when the first pass is requested. It
        // sets the full-rebind bit, so that pass computes every value and attaches the listeners.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x40000, the bit that every mask in executeBindings contains, so
     * the next pass recomputes everything. Replacing the flags instead of ORing them loses
     * nothing, because a full pass covers every pending bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // The included section is invalidated as well, so its own pass, run at the end of
        // executeBindings, redraws it too.
        appUpdateReadySection.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or when the included section has
     * pending bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appUpdateReadySection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id to the matching typed setter, and returns false for an
     * id this layout does not declare. A value of the wrong type makes the cast throw
     * ClassCastException, while null passes through to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7929861 == variableId) {
            setFeedbackVisible((java.lang.Boolean) variable);
        }
        else if (7929860 == variableId) {
            setDiagnosticsViewModel((ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel) variable);
        }
        else if (7929865 == variableId) {
            setNewsVisible((java.lang.Boolean) variable);
        }
        else if (7929868 == variableId) {
            setUnreadMessagesViewModel((ru.bravania.app.unreadmessages.UnreadMessagesViewModel) variable);
        }
        else if (7929856 == variableId) {
            setAllStarlineAppsVisible((java.lang.Boolean) variable);
        }
        else if (7929857 == variableId) {
            setCacheDataViewModel((ru.bravania.app.feature.appsettings.cache.CacheDataViewModel) variable);
        }
        else if (7929869 == variableId) {
            setUpdateReadyToInstallViewModel((ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel) variable);
        }
        else if (7929862 == variableId) {
            setHelpVisible((java.lang.Boolean) variable);
        }
        else if (7929864 == variableId) {
            setLanguageForced((java.lang.String) variable);
        }
        else if (7929866 == variableId) {
            setOtpVisible((java.lang.Boolean) variable);
        }
        else if (7929870 == variableId) {
            setViewModel((ru.bravania.app.feature.appsettings.main.AppSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows one pattern: store the field, set its own dirty bit under the lock,
     * notify the property id used in setVariable, then request a rebind. Here bit 0x80 feeds both
     * the feedback row mask 0x600c0 and the mboundView2 mask 0x40280.
     */
    @Override
    public void setFeedbackVisible(@Nullable java.lang.Boolean FeedbackVisible) {
        this.mFeedbackVisible = FeedbackVisible;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7929861);
        super.requestRebind();
    }
    /**
     * Bit 0x100 makes the next pass re-read diagnosticsSettings from the new view model and move
     * the observer on local field 3 to it.
     */
    @Override
    public void setDiagnosticsViewModel(@Nullable ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel DiagnosticsViewModel) {
        this.mDiagnosticsViewModel = DiagnosticsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(7929860);
        super.requestRebind();
    }
    /**
     * Bit 0x200 reaches both the news row (mask 0x40200) and mboundView2 (mask 0x40280).
     */
    @Override
    public void setNewsVisible(@Nullable java.lang.Boolean NewsVisible) {
        this.mNewsVisible = NewsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(7929865);
        super.requestRebind();
    }
    /**
     * Bit 0x400 makes the next pass re-read unreadMsgCount, re-register it as local field 1, and
     * update both unread badges.
     */
    @Override
    public void setUnreadMessagesViewModel(@Nullable ru.bravania.app.unreadmessages.UnreadMessagesViewModel UnreadMessagesViewModel) {
        this.mUnreadMessagesViewModel = UnreadMessagesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7929868);
        super.requestRebind();
    }
    /**
     * Bit 0x800 affects only the all-apps row visibility. A null value counts as false and hides
     * the row.
     */
    @Override
    public void setAllStarlineAppsVisible(@Nullable java.lang.Boolean AllStarlineAppsVisible) {
        this.mAllStarlineAppsVisible = AllStarlineAppsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(7929856);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 makes the next pass re-read dataSize, re-register it as local field 2, and push
     * the total size to cacheValue.
     */
    @Override
    public void setCacheDataViewModel(@Nullable ru.bravania.app.feature.appsettings.cache.CacheDataViewModel CacheDataViewModel) {
        this.mCacheDataViewModel = CacheDataViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7929857);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 only forwards this view model to the included section; this binding reads nothing
     * from it.
     */
    @Override
    public void setUpdateReadyToInstallViewModel(@Nullable ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel UpdateReadyToInstallViewModel) {
        this.mUpdateReadyToInstallViewModel = UpdateReadyToInstallViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(7929869);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 drives onBoardingLayout's visibility, not helpLayout's; helpLayout only receives
     * a click listener.
     */
    @Override
    public void setHelpVisible(@Nullable java.lang.Boolean HelpVisible) {
        this.mHelpVisible = HelpVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(7929862);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 decides localeLayout's visibility from whether the string is empty.
     */
    @Override
    public void setLanguageForced(@Nullable java.lang.String LanguageForced) {
        this.mLanguageForced = LanguageForced;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(7929864);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 shows or hides section3 as a whole. A null value counts as false.
     */
    @Override
    public void setOtpVisible(@Nullable java.lang.Boolean OtpVisible) {
        this.mOtpVisible = OtpVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(7929866);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 is in the masks for stayAwake, inboxMode and the feedback row, so a new view
     * model refreshes those LiveData registrations. Click handling reads mViewModel at click time
     * and needs no rebind.
     */
    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.appsettings.main.AppSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(7929870);
        super.requestRebind();
    }

    /**
     * Passes the owner on so the included section's LiveData observers follow the same lifecycle
     * as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appUpdateReadySection.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a watched object reports a change. localFieldId is the slot given to
     * updateLiveDataRegistration, or slot 0 for the included binding, and a true result asks for a
     * rebind. Slots 1 to 6 are the LiveData fields read in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppUpdateReadySection((ru.bravania.app.feature.appsettings.databinding.LayoutAppUpdateReadyToInstallBinding) object, fieldId);
            case 1 :
                return onChangeUnreadMessagesViewModelUnreadMsgCount((androidx.lifecycle.LiveData<ru.bravania.app.unreadmessages.model.UnreadMessageCount>) object, fieldId);
            case 2 :
                return onChangeCacheDataViewModelDataSize((androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.cache.ItemDataSize>) object, fieldId);
            case 3 :
                return onChangeDiagnosticsViewModelDiagnosticsSettings((androidx.lifecycle.LiveData<ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings>) object, fieldId);
            case 4 :
                return onChangeViewModelStayAwake((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelInboxMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsDemoEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots are ignored and trigger no rebind.
        return false;
    }
    /**
     * Only fieldId 0 counts as a change and sets bit 0x1; any other id returns false and changes
     * nothing.
     */
    private boolean onChangeAppUpdateReadySection(ru.bravania.app.feature.appsettings.databinding.LayoutAppUpdateReadyToInstallBinding AppUpdateReadySection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which is inside mask 0x40402, so both unread badges are recomputed from the
     * new count.
     */
    private boolean onChangeUnreadMessagesViewModelUnreadMsgCount(androidx.lifecycle.LiveData<ru.bravania.app.unreadmessages.model.UnreadMessageCount> UnreadMessagesViewModelUnreadMsgCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, inside mask 0x41004, so cacheValue receives the new total size.
     */
    private boolean onChangeCacheDataViewModelDataSize(androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.cache.ItemDataSize> CacheDataViewModelDataSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, inside mask 0x40108, so diagnosticsLayout's visibility follows the new
     * settings value.
     */
    private boolean onChangeDiagnosticsViewModelDiagnosticsSettings(androidx.lifecycle.LiveData<ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings> DiagnosticsViewModelDiagnosticsSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, inside mask 0x60010, so stayAwake is re-read into screenModeSwitch.
     */
    private boolean onChangeViewModelStayAwake(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStayAwake, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, inside mask 0x60020, so inboxMode is re-read into inboxModeSwitch.
     */
    private boolean onChangeViewModelInboxMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInboxMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40, which is inside mask 0x600c0, so the feedback row is recomputed. The demo
     * value itself is read only when feedbackVisible is true in that pass.
     */
    private boolean onChangeViewModelIsDemoEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDemoEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x40 mark changed observed fields, 0x80 to 0x20000 mark changed variables, and
     * 0x40000 forces a full pass. Higher bits are set only on the local copy, to record which way
     * each condition went. Each block runs when its mask (its input bits plus 0x40000) meets the
     * dirty copy, and the view writes at the end use the same masks, so a view is touched only
     * when one of its inputs changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs after this point sets a fresh bit
        // and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every computation in this pass sees one consistent
        // set of values. Each derived local starts at false, 0 or null, which is what a view
        // receives when its source is null.
        java.lang.Boolean feedbackVisible = mFeedbackVisible;
        boolean feedbackVisibleSafeUnbox = false;
        ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel diagnosticsViewModel = mDiagnosticsViewModel;
        androidx.lifecycle.LiveData<ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings> diagnosticsViewModelDiagnosticsSettings = null;
        ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings diagnosticsViewModelDiagnosticsSettingsGetValue = null;
        boolean diagnosticsViewModelDiagnosticsSettingsEnabled = false;
        int diagnosticsLayoutVisibility = 0;
        java.lang.Boolean newsVisible = mNewsVisible;
        boolean newsVisibleSafeUnbox = false;
        boolean notNewsVisible = false;
        int newsLayoutVisibility = 0;
        ru.bravania.app.unreadmessages.UnreadMessagesViewModel unreadMessagesViewModel = mUnreadMessagesViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.unreadmessages.model.UnreadMessageCount> unreadMessagesViewModelUnreadMsgCount = null;
        ru.bravania.app.unreadmessages.model.UnreadMessageCount unreadMessagesViewModelUnreadMsgCountGetValue = null;
        int unreadMessageCountFeedback = 0;
        int unreadMessageCountNews = 0;
        boolean unreadMessageCountFeedbackPositive = false;
        boolean unreadMessageCountNewsPositive = false;
        java.lang.String unreadFeedbackCountText = null;
        java.lang.String unreadNewsCountText = null;
        int unreadFeedbackCountVisibility = 0;
        int unreadNewsCountVisibility = 0;
        java.lang.Boolean allStarlineAppsVisible = mAllStarlineAppsVisible;
        boolean allStarlineAppsVisibleSafeUnbox = false;
        int allStarlineAppsVisibility = 0;
        ru.bravania.app.feature.appsettings.cache.CacheDataViewModel cacheDataViewModel = mCacheDataViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.cache.ItemDataSize> cacheDataViewModelDataSize = null;
        ru.bravania.app.feature.appsettings.cache.ItemDataSize cacheDataViewModelDataSizeGetValue = null;
        double cacheDataViewModelDataSizeTotalDataSize = 0;
        ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel updateReadyToInstallViewModel = mUpdateReadyToInstallViewModel;
        java.lang.Boolean helpVisible = mHelpVisible;
        boolean helpVisibleSafeUnbox = false;
        int onBoardingLayoutVisibility = 0;
        java.lang.String languageForced = mLanguageForced;
        boolean languageForcedIsEmpty = false;
        int localeLayoutVisibility = 0;
        java.lang.Boolean otpVisible = mOtpVisible;
        boolean otpVisibleSafeUnbox = false;
        int section3Visibility = 0;
        ru.bravania.app.feature.appsettings.main.AppSettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStayAwake = null;
        boolean viewModelStayAwakeChecked = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInboxMode = null;
        boolean viewModelInboxModeChecked = false;
        boolean notFeedbackVisible = false;
        boolean newsAndFeedbackHidden = false;
        int mboundView2Visibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDemoEnabled = null;
        boolean notDemoEnabled = false;
        boolean feedbackShown = false;
        int feedbackLayoutVisibility = 0;

        // safeUnbox turns a null Boolean into false. The branch bit 0x400000000, set when
        // feedbackVisible is true, is what later decides whether isDemoEnabled has to be read.
        if ((dirtyFlags & 0x600c0L) != 0) {

                // read safeUnbox(feedbackVisible)
                feedbackVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(feedbackVisible);
            if((dirtyFlags & 0x600c0L) != 0) {
                if(feedbackVisibleSafeUnbox) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
        }

        // The LiveData is looked up and registered as local field 3 even when the view model is
        // null, so setting null stops watching the previous LiveData. A null view model, a null
        // LiveData or a null value all end with enabled false and diagnosticsLayout GONE.
        if ((dirtyFlags & 0x40108L) != 0) {

                    // read diagnosticsViewModel.diagnosticsSettings
                    diagnosticsViewModelDiagnosticsSettings = (diagnosticsViewModel != null) ? diagnosticsViewModel.getDiagnosticsSettings() : null;
                    updateLiveDataRegistration(3, diagnosticsViewModelDiagnosticsSettings);


                if (diagnosticsViewModelDiagnosticsSettings != null) {
                    // read diagnosticsViewModel.diagnosticsSettings.getValue()
                    diagnosticsViewModelDiagnosticsSettingsGetValue = diagnosticsViewModelDiagnosticsSettings.getValue();
                }


                // For example, settings whose getEnabled is true give VISIBLE; every other case
                // gives GONE.
                if (diagnosticsViewModelDiagnosticsSettingsGetValue != null) {
                    // read diagnosticsViewModel.diagnosticsSettings.getValue().getEnabled()
                    diagnosticsViewModelDiagnosticsSettingsEnabled = diagnosticsViewModelDiagnosticsSettingsGetValue.getEnabled();
                }
            if((dirtyFlags & 0x40108L) != 0) {
                if(diagnosticsViewModelDiagnosticsSettingsEnabled) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }


                // read diagnosticsViewModel.diagnosticsSettings.getValue().getEnabled() ? View.VISIBLE : View.GONE
                diagnosticsLayoutVisibility = ((diagnosticsViewModelDiagnosticsSettingsEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // This mask also holds feedbackVisible's bit, because notNewsVisible, computed here,
        // decides below whether feedbackVisible is needed for mboundView2. The news row's own
        // visibility is computed only under the narrower mask 0x40200.
        if ((dirtyFlags & 0x40280L) != 0) {

                // read safeUnbox(newsVisible)
                newsVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(newsVisible);
            if((dirtyFlags & 0x40200L) != 0) {
                if(newsVisibleSafeUnbox) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x40200L) != 0) {
                // read newsVisible ? View.VISIBLE : View.GONE
                newsLayoutVisibility = ((newsVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // read !newsVisible
                notNewsVisible = !newsVisibleSafeUnbox;
            // 0x100000000 records that news is hidden. That is the only case in which the later
            // block reads feedbackVisible again for the combined condition.
            if((dirtyFlags & 0x40280L) != 0) {
                if(notNewsVisible) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
        }

        // Both badges come from one UnreadMessageCount value. With no view model, no LiveData or
        // no value, both counts stay 0.
        if ((dirtyFlags & 0x40402L) != 0) {

                    // read unreadMessagesViewModel.unreadMsgCount
                    unreadMessagesViewModelUnreadMsgCount = (unreadMessagesViewModel != null) ? unreadMessagesViewModel.getUnreadMsgCount() : null;
                    updateLiveDataRegistration(1, unreadMessagesViewModelUnreadMsgCount);


                if (unreadMessagesViewModelUnreadMsgCount != null) {
                    // read unreadMessagesViewModel.unreadMsgCount.getValue()
                    unreadMessagesViewModelUnreadMsgCountGetValue = unreadMessagesViewModelUnreadMsgCount.getValue();
                }


                    if (unreadMessagesViewModelUnreadMsgCountGetValue != null) {
                        // read unreadMessagesViewModel.unreadMsgCount.getValue().getFeedback()
                        unreadMessageCountFeedback = unreadMessagesViewModelUnreadMsgCountGetValue.getFeedback();
                        // read unreadMessagesViewModel.unreadMsgCount.getValue().getNews()
                        unreadMessageCountNews = unreadMessagesViewModelUnreadMsgCountGetValue.getNews();
                    }
                // read String.valueOf(feedback)
                unreadFeedbackCountText = java.lang.String.valueOf(unreadMessageCountFeedback);
                // read feedback > 0
                unreadMessageCountFeedbackPositive = (unreadMessageCountFeedback) > (0);
                // read news > 0
                unreadMessageCountNewsPositive = (unreadMessageCountNews) > (0);
                // read String.valueOf(news)
                unreadNewsCountText = java.lang.String.valueOf(unreadMessageCountNews);
            // For example, feedback 3 and news 0 give the texts "3" and "0", with the feedback
            // badge VISIBLE and the news badge INVISIBLE. INVISIBLE keeps the badge's space in the
            // layout, unlike the GONE used for the rows.
            if((dirtyFlags & 0x40402L) != 0) {
                if(unreadMessageCountFeedbackPositive) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if((dirtyFlags & 0x40402L) != 0) {
                if(unreadMessageCountNewsPositive) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read feedback > 0 ? View.VISIBLE : View.INVISIBLE
                unreadFeedbackCountVisibility = ((unreadMessageCountFeedbackPositive) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read news > 0 ? View.VISIBLE : View.INVISIBLE
                unreadNewsCountVisibility = ((unreadMessageCountNewsPositive) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // A null or false flag hides the all-apps row with GONE.
        if ((dirtyFlags & 0x40800L) != 0) {

                // read safeUnbox(allStarlineAppsVisible)
                allStarlineAppsVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(allStarlineAppsVisible);
            if((dirtyFlags & 0x40800L) != 0) {
                if(allStarlineAppsVisibleSafeUnbox) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }


                // read allStarlineAppsVisible ? View.VISIBLE : View.GONE
                allStarlineAppsVisibility = ((allStarlineAppsVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // totalDataSize stays 0 when the view model, its dataSize LiveData or that LiveData's
        // value is null, and that 0 is still passed on to cacheValue.
        if ((dirtyFlags & 0x41004L) != 0) {

                    // read cacheDataViewModel.dataSize
                    cacheDataViewModelDataSize = (cacheDataViewModel != null) ? cacheDataViewModel.getDataSize() : null;
                    updateLiveDataRegistration(2, cacheDataViewModelDataSize);


                if (cacheDataViewModelDataSize != null) {
                    // read cacheDataViewModel.dataSize.getValue()
                    cacheDataViewModelDataSizeGetValue = cacheDataViewModelDataSize.getValue();
                }


                    if (cacheDataViewModelDataSizeGetValue != null) {
                        // read cacheDataViewModel.dataSize.getValue().getTotalDataSize()
                        cacheDataViewModelDataSizeTotalDataSize = cacheDataViewModelDataSizeGetValue.getTotalDataSize();
                    }
        }

        // helpVisible feeds onBoardingLayout's visibility; null counts as false and gives GONE.
        if ((dirtyFlags & 0x44000L) != 0) {

                // read safeUnbox(helpVisible)
                helpVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(helpVisible);
            if((dirtyFlags & 0x44000L) != 0) {
                if(helpVisibleSafeUnbox) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }


                // read helpVisible ? View.VISIBLE : View.GONE
                onBoardingLayoutVisibility = ((helpVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // A null string leaves languageForcedIsEmpty false. So localeLayout is GONE for null and
        // for any non-empty string, and VISIBLE only for a zero-length one.
        if ((dirtyFlags & 0x48000L) != 0) {

                if (languageForced != null) {
                    // read languageForced.isEmpty()
                    languageForcedIsEmpty = languageForced.isEmpty();
                }
            if((dirtyFlags & 0x48000L) != 0) {
                if(languageForcedIsEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // read languageForced.isEmpty() ? View.VISIBLE : View.GONE
                localeLayoutVisibility = ((languageForcedIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // A null or false otpVisible hides section3 with GONE.
        if ((dirtyFlags & 0x50000L) != 0) {

                // read safeUnbox(otpVisible)
                otpVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(otpVisible);
            if((dirtyFlags & 0x50000L) != 0) {
                if(otpVisibleSafeUnbox) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }


                // read otpVisible ? View.VISIBLE : View.GONE
                section3Visibility = ((otpVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // stayAwake and inboxMode share the view model bit, but each has its own LiveData bit, so
        // a change in one LiveData re-reads only that one. A null view model or a null value
        // unboxes to false and unchecks the switch.
        if ((dirtyFlags & 0x60030L) != 0) {

            if ((dirtyFlags & 0x60010L) != 0) {

                    // read viewModel.stayAwake
                    viewModelStayAwake = (viewModel != null) ? viewModel.getStayAwake() : null;
                    // Local field 4 watches stayAwake, so its later changes arrive through
                    // onChangeViewModelStayAwake.
                    updateLiveDataRegistration(4, viewModelStayAwake);


                // read safeUnbox(viewModel.stayAwake.getValue())
                viewModelStayAwakeChecked = androidx.databinding.ViewDataBinding.safeUnbox((viewModelStayAwake != null) ? viewModelStayAwake.getValue() : null);
            }
            if ((dirtyFlags & 0x60020L) != 0) {

                    // read viewModel.inboxMode
                    viewModelInboxMode = (viewModel != null) ? viewModel.getInboxMode() : null;
                    // Local field 5 watches inboxMode, so its later changes arrive through
                    // onChangeViewModelInboxMode.
                    updateLiveDataRegistration(5, viewModelInboxMode);


                // read safeUnbox(viewModel.inboxMode.getValue())
                viewModelInboxModeChecked = androidx.databinding.ViewDataBinding.safeUnbox((viewModelInboxMode != null) ? viewModelInboxMode.getValue() : null);
            }
        }
        // This block is reached only when news is hidden. If news is visible, mboundView2 stays
        // VISIBLE whatever feedbackVisible holds, so there is no need to read it.
        if ((dirtyFlags & 0x100000000L) != 0) {

                // read safeUnbox(feedbackVisible)
                feedbackVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(feedbackVisible);

            if((dirtyFlags & 0x600c0L) != 0) {
                if(feedbackVisibleSafeUnbox) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }


                // read !feedbackVisible
                notFeedbackVisible = !feedbackVisibleSafeUnbox;
        }

        // For example, newsVisible false and feedbackVisible null give notNewsVisible true, then
        // notFeedbackVisible true, so both are hidden and mboundView2 is GONE. A true newsVisible
        // short-circuits the check and gives VISIBLE.
        if ((dirtyFlags & 0x40280L) != 0) {

                // read !newsVisible && !feedbackVisible
                newsAndFeedbackHidden = ((notNewsVisible) ? (notFeedbackVisible) : (false));

            if((dirtyFlags & 0x40280L) != 0) {
                if(newsAndFeedbackHidden) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                // read (!newsVisible && !feedbackVisible) ? View.GONE : View.VISIBLE
                mboundView2Visibility = ((newsAndFeedbackHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // isDemoEnabled is read and registered as local field 6 only when feedbackVisible was true
        // in this pass, because otherwise feedbackShown below is false whatever the demo value is.
        if ((dirtyFlags & 0x400000000L) != 0) {

                    // read viewModel.isDemoEnabled
                    viewModelIsDemoEnabled = (viewModel != null) ? viewModel.isDemoEnabled() : null;
                    updateLiveDataRegistration(6, viewModelIsDemoEnabled);


                // read !safeUnbox(viewModel.isDemoEnabled.getValue())
                notDemoEnabled = !androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsDemoEnabled != null) ? viewModelIsDemoEnabled.getValue() : null);
        }

        // The feedback row shows only when feedbackVisible is true and the demo LiveData is not
        // true. A null view model or value unboxes to false, making notDemoEnabled true, so the
        // row shows. For example, feedbackVisible true with isDemoEnabled true gives GONE.
        if ((dirtyFlags & 0x600c0L) != 0) {

                // read feedbackVisible && !viewModel.isDemoEnabled
                feedbackShown = ((feedbackVisibleSafeUnbox) ? (notDemoEnabled) : (false));

            if((dirtyFlags & 0x600c0L) != 0) {
                if(feedbackShown) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }


                // read (feedbackVisible && !viewModel.isDemoEnabled) ? View.VISIBLE : View.GONE
                feedbackLayoutVisibility = ((feedbackShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x40000L) != 0) {

            // Listeners are attached only in a full pass, and the first such pass is requested
            // from the constructor. Being final fields, they never change afterwards.
            this.aboutLayout.setOnClickListener(mCallback14);
            this.allStarlineApps.setOnClickListener(mCallback15);
            this.diagnosticsLayout.setOnClickListener(mCallback16);
            this.helpLayout.setOnClickListener(mCallback13);
            this.inboxModeLayout.setOnClickListener(mCallback12);
            this.localDatabaseLayout.setOnClickListener(mCallback10);
            this.notificationsLayout.setOnClickListener(mCallback7);
            this.oneTimePasswordLayout.setOnClickListener(mCallback9);
            // Clicks are taken on the rows, not on the switches; each switch's checked state comes
            // only from its LiveData below.
            this.screenMode.setOnClickListener(mCallback11);
            this.widgetLayout.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x40800L) != 0) {

            this.allStarlineApps.setVisibility(allStarlineAppsVisibility);
        }
        // The view model is handed to the included binding, which does its own binding in
        // executeBindingsOn at the end of this method.
        if ((dirtyFlags & 0x42000L) != 0) {

            this.appUpdateReadySection.setViewModel(updateReadyToInstallViewModel);
        }
        if ((dirtyFlags & 0x41004L) != 0) {

            // The helper receives cacheValue and the total size, which is 0 whenever the size is
            // unknown.
            ru.bravania.app.feature.appsettings.cache.CacheDataBindingKt.setCacheValue(this.cacheValue, cacheDataViewModelDataSizeTotalDataSize);
        }
        if ((dirtyFlags & 0x40108L) != 0) {

            this.diagnosticsLayout.setVisibility(diagnosticsLayoutVisibility);
        }
        if ((dirtyFlags & 0x600c0L) != 0) {

            this.feedbackLayout.setVisibility(feedbackLayoutVisibility);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            // Mirrors the unboxed inboxMode value into the switch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.inboxModeSwitch, viewModelInboxModeChecked);
        }
        if ((dirtyFlags & 0x48000L) != 0) {

            this.localeLayout.setVisibility(localeLayoutVisibility);
        }
        // mboundView2 is hidden only when both news and feedback are hidden.
        if ((dirtyFlags & 0x40280L) != 0) {

            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0x40200L) != 0) {

            this.newsLayout.setVisibility(newsLayoutVisibility);
        }
        if ((dirtyFlags & 0x44000L) != 0) {

            this.onBoardingLayout.setVisibility(onBoardingLayoutVisibility);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            // Mirrors the unboxed stayAwake value into screenModeSwitch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.screenModeSwitch, viewModelStayAwakeChecked);
        }
        if ((dirtyFlags & 0x50000L) != 0) {

            this.section3.setVisibility(section3Visibility);
        }
        // The text and visibility of both badges update together because they share one mask.
        if ((dirtyFlags & 0x40402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadFeedbackCount, unreadFeedbackCountText);
            this.unreadFeedbackCount.setVisibility(unreadFeedbackCountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadNewsCount, unreadNewsCountText);
            this.unreadNewsCount.setVisibility(unreadNewsCountVisibility);
        }
        // Runs the included section's pending bindings after this binding's own views are updated,
        // in the same pass.
        executeBindingsOn(appUpdateReadySection);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.bravania.app.feature.appsettings.main.AppSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel is read once at click time, so a click before setViewModel, or after it is set
        // to null, does nothing. A source id outside 1 to 10 matches no case and is ignored.
        switch(sourceId) {
            // Id 1 comes from mCallback7 on notificationsLayout.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNotificationsClick();
                }
                break;
            }
            // Id 2 comes from mCallback8 on widgetLayout.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onWidgetSettingsClick();
                }
                break;
            }
            // Id 3 comes from mCallback9 on oneTimePasswordLayout.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onOtpClick();
                }
                break;
            }
            // Id 4 comes from mCallback10 on localDatabaseLayout and calls onCacheDataClick.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCacheDataClick();
                }
                break;
            }
            // Id 5 comes from mCallback11 on screenMode. screenModeSwitch itself changes only when
            // the stayAwake LiveData reports a new value.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onStayAwakeClick();
                }
                break;
            }
            // Id 6 comes from mCallback12 on inboxModeLayout. inboxModeSwitch follows the
            // inboxMode LiveData, not the click.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onInboxModeClick();
                }
                break;
            }
            // Id 7 comes from mCallback13 on helpLayout.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onHelpClick();
                }
                break;
            }
            // Id 8 comes from mCallback14 on aboutLayout.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAboutClick();
                }
                break;
            }
            // Id 9 comes from mCallback15 on the all-apps row.
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAllAppsClick();
                }
                break;
            }
            // Id 10 comes from mCallback16 on diagnosticsLayout.
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDiagnosticsClick();
                }
                break;
            }
        }
    }
}
