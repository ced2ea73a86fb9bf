/*
 * Shows the view model's trunk link and wires the share and close-access buttons of
 * fragment_trunk_already_shared.xml. The constructor maps eight views and flags a full rebind.
 * executeBindings takes, under the instance lock, the dirty bits set by setViewModel, by changes
 * of the observed trunk-link LiveData and by invalidateAll. It re-registers slot 0 and copies the
 * description, expiration date and link into their text views when a link is present. Then it
 * attaches click listeners bound to the current model.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.sharing.BR;
import ru.bravania.app.feature.sharing.R;

/**
 * Binds fragment_trunk_already_shared.xml
 */
public class FragmentTrunkAlreadySharedBindingImpl extends FragmentTrunkAlreadySharedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // Only the toolbar and the title are looked up by id. Slots 3 to 7 are located by tag,
        // which is why their tags are reset in the constructor.
        sViewsWithIds.put(R.id.title, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * One bit a variable, then the full rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentTrunkAlreadySharedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTrunkAlreadySharedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are reordered to match the parent constructor: 7 is closeAccess, 3
        // description, 4 expiration, 5 link and 6 share.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.description.setTag(null);
        this.expiration.setTag(null);
        this.link.setTag(null);
        this.share.setTag(null);
        this.closeAccess.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass attaches listeners even when no model has been set; with no
        // model they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((ru.bravania.app.feature.sharing.trunk.alreadyshared.TrunkAlreadySharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.sharing.trunk.alreadyshared.TrunkAlreadySharedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x2 is set; the executeBindings mask 0x7 includes it, so the buttons get
            // listeners for the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all changes set 1L << localFieldId, giving 0x1 for the trunk-link slot; other
        // field ids return false.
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
            // Taking and clearing the flags together under the lock keeps a change made mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ru.bravania.app.feature.sharing.trunk.alreadyshared.TrunkAlreadySharedViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon> live0 = null;
        ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon value0 = null;
        if (viewModel != null) {
            // read viewModel.getTrunkLink()
            live0 = viewModel.getTrunkLink();
        }
        // Re-registering on each pass keeps slot 0 on the current model's LiveData. If the model
        // or its LiveData is null, the slot is cleared.
        updateLiveDataRegistration(0, live0);
        if (live0 != null) {
            value0 = live0.getValue();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no link value, the three texts are left as they were rather than cleared.
            // Example: a new model whose LiveData holds null still gets new listeners below, but
            // the previous link text stays shown.
            if (value0 != null) {
                ru.bravania.app.feature.sharing.SharingBindingKt.setDescription(this.description, value0.getDescription());
                ru.bravania.app.feature.sharing.SharingBindingKt.setAccessTime(this.expiration, value0.getExpirationLinkDate());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link, value0.getLink());
            }
            // Listeners are set even without a link. They capture the local viewModel, so a null
            // model removes them.
            this.share.setOnClickListener(viewModel == null ? null : v -> viewModel.onShareClick());
            this.closeAccess.setOnClickListener(viewModel == null ? null : v -> viewModel.onCloseAccessClick());
        }
    }
}
