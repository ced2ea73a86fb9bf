/*
 * Drives the critical-update dialog from two inputs: a Boolean saying whether the update is
 * already downloaded, and the install-status LiveData of a CriticalAppUpdateViewModel. Each setter
 * and the LiveData callback sets one low dirty bit (0x1 status, 0x2 Boolean, 0x4 view model, 0x8
 * full rebind) and requests a rebind. executeBindings then derives the title and button text, the
 * button's enabled state and alpha, and the progress visibility and indeterminacy, and it hands
 * the raw status to AppUpdateBindingKt for the percent and description. Higher bits of its local
 * flag copy record which side of each && and || was taken, so a status test runs only while its
 * result can still change the outcome.
 */
package ru.bravania.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import ru.bravania.app.R;
import ru.bravania.app.appupdate.AppUpdateBindingKt;
import ru.bravania.appupdate.model.AppUpdateStatus;

public class FragmentDialogCriticalAppUpdateBindingImpl extends FragmentDialogCriticalAppUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * icon and updateDesc have ids but no expressions. They fill slots 7 and 8 and are passed to
     * the base class as the first and fourth views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.updateDesc, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDialogCriticalAppUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: 0 is the root, 1 to 6 are the views with expressions, and 7 and 8
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDialogCriticalAppUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields; local field 0 is the install-status LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressContainer.setTag(null);
        this.updateButton.setTag(null);
        this.updateProgress.setTag(null);
        this.updateProgressDesc.setTag(null);
        this.updateProgressPercent.setTag(null);
        this.updateTitle.setTag(null);
        this.setRootTag(root);
        // Sets bit 0x8, so the first pass computes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is included in every mask tested below (0xf, 0xa and 0xd), so a full
                // rebind updates every bound view.
                mDirtyFlags = 0x8L;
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
        // Variable id 3 is updateAlreadyDownloaded and 4 is viewModel. Other ids return false and
        // change nothing.
        if (3 == variableId) {
            setUpdateAlreadyDownloaded((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setViewModel((ru.bravania.app.appupdate.CriticalAppUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null value counts as false in executeBindings, because safeUnbox is applied there.
     */
    public void setUpdateAlreadyDownloaded(@Nullable java.lang.Boolean UpdateAlreadyDownloaded) {
        this.mUpdateAlreadyDownloaded = UpdateAlreadyDownloaded;
        synchronized(this) {
            // Bit 0x2 reaches the text block (mask 0xa) and the state block (0xf) but not the
            // progress block (0xd).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ru.bravania.app.appupdate.CriticalAppUpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reaches the progress block (0xd) and the state block (0xf). The text block
            // (0xa) is skipped because the text depends only on the Boolean.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered through updateLiveDataRegistration(0, ...). No
        // other local field is handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInstallStatus((LiveData<AppUpdateStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInstallStatus(LiveData<AppUpdateStatus> ViewModelInstallStatus, int fieldId) {
        // Only fieldId 0 marks the status dirty (0x1). Returning true lets the base class schedule
        // a rebind.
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
        // The flags are copied and cleared under the lock, so changes made during this pass
        // schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean updateAlreadyDownloaded = mUpdateAlreadyDownloaded;
        ru.bravania.app.appupdate.CriticalAppUpdateViewModel viewModel = mViewModel;
        // 0 is View.VISIBLE. hideProgress starts true, so the ready-to-install case keeps it true
        // without further status tests.
        int progressContainerVisibility = 0;
        boolean alreadyDownloaded = false;
        java.lang.String updateTitleText = null;
        java.lang.String updateButtonText = null;
        LiveData<AppUpdateStatus> viewModelInstallStatus = null;
        AppUpdateStatus viewModelInstallStatusGetValue = null;
        boolean progressIndeterminate = false;
        boolean hideProgress = true;
        float updateButtonAlpha = 0.0F;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xf means any input changed. A null Boolean unboxes to false.
            alreadyDownloaded = ViewDataBinding.safeUnbox(updateAlreadyDownloaded);
            if ((dirtyFlags & 0xaL) != 0) {
                if (alreadyDownloaded) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400000L;
                }
            }
            // 0x2000000 records that alreadyDownloaded is true, which is the only case in which
            // the && below needs isDownloaded.
            if ((dirtyFlags & 0xfL) != 0) {
                if (alreadyDownloaded) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                // The text depends only on alreadyDownloaded. True gives the ready-to-install
                // title and the install label; false gives the critical title and the update-app
                // label.
                updateTitleText = this.updateTitle.getResources().getString(alreadyDownloaded ? R.string.app_update_ready_to_install : R.string.app_update_critical_title);
                updateButtonText = alreadyDownloaded ? this.updateButton.getResources().getString(R.string.install) : this.updateButton.getResources().getString(R.string.update_app);
            }
        }
        // Runs when the status, the view model or everything changed. A null view model gives a
        // null LiveData and a null status value, which leaves the bar indeterminate.
        if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel != null ? viewModel.installStatus : null
                viewModelInstallStatus = ((viewModel) != (null)) ? (viewModel.getInstallStatus()) : (null);
                // Registering the LiveData as local field 0 makes later status changes arrive
                // through onFieldChange, provided the binding has a lifecycle owner. Registering
                // null drops the previous observer.
                updateLiveDataRegistration(0, viewModelInstallStatus);
                if (viewModelInstallStatus != null) {
                    viewModelInstallStatusGetValue = viewModelInstallStatus.getValue();
                }
                // The bar is determinate only while the status is Downloading; for example,
                // Downloaded or a null status both make it indeterminate.
                boolean isDownloading = viewModelInstallStatusGetValue instanceof AppUpdateStatus.Downloading;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (isDownloading) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                progressIndeterminate = !isDownloading;
        }
        boolean isDownloaded = false;
        // Each status test below re-reads the LiveData, because the 0xd block is skipped when only
        // the Boolean changed (0x2). In that case the local status would otherwise still be null.
        if ((dirtyFlags & 0x2000000L) != 0) {
                if (viewModel != null) {
                    viewModelInstallStatus = viewModel.getInstallStatus();
                }
                updateLiveDataRegistration(0, viewModelInstallStatus);
                if (viewModelInstallStatus != null) {
                    viewModelInstallStatusGetValue = viewModelInstallStatus.getValue();
                }
                isDownloaded = viewModelInstallStatusGetValue instanceof AppUpdateStatus.Downloaded;
        }
        boolean readyToInstall = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: with the Boolean true and status Downloaded, readyToInstall is true and
            // bits 0x200 and 0x800 are set. Any other combination sets 0x100, which enables the
            // isNone, noneOrFailed and notRunning steps below.
            readyToInstall = alreadyDownloaded && isDownloaded;
            if (readyToInstall) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
        }
        boolean alreadyDownloadedOrReady = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // This is true whenever alreadyDownloaded is true. When it is false, 0x40000 is set,
            // so the None test still runs for downloadedOrNone.
            alreadyDownloadedOrReady = alreadyDownloaded || readyToInstall;
            if (alreadyDownloadedOrReady) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        boolean isNone = false;
        // isNone is needed by two chains: noneOrFailed when not ready to install (0x100) and
        // downloadedOrNone when not already downloaded (0x40000). Either flag runs the test.
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    viewModelInstallStatus = viewModel.getInstallStatus();
                }
                updateLiveDataRegistration(0, viewModelInstallStatus);
                if (viewModelInstallStatus != null) {
                    viewModelInstallStatusGetValue = viewModelInstallStatus.getValue();
                }
                isNone = viewModelInstallStatusGetValue instanceof AppUpdateStatus.None;
                if (isNone) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
                if (viewModel != null) {
                    viewModelInstallStatus = viewModel.getInstallStatus();
                }
                updateLiveDataRegistration(0, viewModelInstallStatus);
                if (viewModelInstallStatus != null) {
                    viewModelInstallStatusGetValue = viewModelInstallStatus.getValue();
                }
                isNone = viewModelInstallStatusGetValue instanceof AppUpdateStatus.None;
                if ((dirtyFlags & 0x100L) != 0) {
                    if (isNone) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
        }
        boolean downloadedOrNone = false;
        if ((dirtyFlags & 0xfL) != 0) {
            downloadedOrNone = alreadyDownloadedOrReady || isNone;
            // When false, bit 0x1000 is set; together with 0x100000 (status not None), it decides
            // whether the Failed test runs.
            if (downloadedOrNone) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        boolean isFailed = false;
        // Failed is tested only if some chain still depends on it: downloadedOrNone being false
        // (0x1000), or isNone being false while not ready to install (0x100000).
        if ((dirtyFlags & 0x101000L) != 0) {
                if (viewModel != null) {
                    viewModelInstallStatus = viewModel.getInstallStatus();
                }
                updateLiveDataRegistration(0, viewModelInstallStatus);
                if (viewModelInstallStatus != null) {
                    viewModelInstallStatusGetValue = viewModelInstallStatus.getValue();
                }
                isFailed = viewModelInstallStatusGetValue instanceof AppUpdateStatus.Failed;
        }
        boolean downloadedOrNoneOrFailed = false;
        if ((dirtyFlags & 0xfL) != 0) {
            downloadedOrNoneOrFailed = downloadedOrNone || isFailed;
            // When false, bit 0x4000 is set, which is one of the two triggers for the Cancelled
            // test.
            if (downloadedOrNoneOrFailed) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        boolean noneOrFailed = false;
        if ((dirtyFlags & 0x100L) != 0) {
            // Computed only when not ready to install. When false, bit 0x10000000 is set, which is
            // the other trigger for the Cancelled test.
            noneOrFailed = isNone || isFailed;
            if (noneOrFailed) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
        }
        boolean isCancelled = false;
        if ((dirtyFlags & 0x10004000L) != 0) {
                if (viewModel != null) {
                    viewModelInstallStatus = viewModel.getInstallStatus();
                }
                updateLiveDataRegistration(0, viewModelInstallStatus);
                viewModelInstallStatusGetValue = viewModelInstallStatus != null ? viewModelInstallStatus.getValue() : viewModelInstallStatusGetValue;
                isCancelled = viewModelInstallStatusGetValue instanceof AppUpdateStatus.Cancelled;
        }
        boolean updateButtonEnabled = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // The button is enabled when the update is already downloaded or the status is None,
            // Failed or Cancelled. For example, the Boolean false with status Downloading disables
            // it.
            updateButtonEnabled = downloadedOrNoneOrFailed || isCancelled;
            if (updateButtonEnabled) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        // no update is running: none, failed or cancelled
        boolean notRunning = false;
        if ((dirtyFlags & 0x100L) != 0) {
            notRunning = noneOrFailed || isCancelled;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // hideProgress stays true when ready to install; otherwise it follows notRunning.
            // Example: with the Boolean false and status Downloading, no case matches, so the
            // container stays VISIBLE.
            if (!readyToInstall) {
                hideProgress = notRunning;
            }
            if (hideProgress) {
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x80000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x40000000L;
            }
            if (hideProgress) {
                // Otherwise progressContainerVisibility keeps 0, which is VISIBLE.
                progressContainerVisibility = android.view.View.GONE;
            }
            // Alpha follows hideProgress, not updateButtonEnabled. With the Boolean true and
            // status Downloading, the button is enabled but drawn at 0.5 next to a visible
            // progress container.
            updateButtonAlpha = hideProgress ? 1.0F : 0.5F;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            this.progressContainer.setVisibility(progressContainerVisibility);
            this.updateButton.setEnabled(updateButtonEnabled);
            // View.setAlpha exists only from API level 11, hence the check.
            if (getBuildSdkInt() >= 11) {
                this.updateButton.setAlpha(updateButtonAlpha);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The labels are set only on 0xa, so a status change leaves them as they are.
            TextViewBindingAdapter.setText(this.updateButton, updateButtonText);
            TextViewBindingAdapter.setText(this.updateTitle, updateTitleText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // These three calls receive the raw status value, which is null when there is no view
            // model or the LiveData holds no value.
            AppUpdateBindingKt.setAppUpdatePercent(this.updateProgress, viewModelInstallStatusGetValue);
            this.updateProgress.setIndeterminate(progressIndeterminate);
            AppUpdateBindingKt.setAppUpdateDesc(this.updateProgressDesc, viewModelInstallStatusGetValue);
            AppUpdateBindingKt.setAppUpdatePercent(this.updateProgressPercent, viewModelInstallStatusGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
