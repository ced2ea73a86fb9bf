/*
 * Connects the reply layout's views to a FeedbackReplyViewModel. Its isLogAttached and logsEnabled
 * LiveData drive the checkbox state and the description text, its onDescriptionChanged receives
 * edits of the reply field, and a click on the attach-logs row calls onAttachLogClick. Setters and
 * LiveData changes only set dirty bits and request a rebind. executeBindings later reads and
 * clears those bits in one step and updates only the views whose bits are set, and each read or
 * write of the bits happens under the binding's own lock.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.feedback.R;

/**
 * Binds the reply layout to a FeedbackReplyViewModel; the attach-log click comes through
 * _internalCallbackOnClick. Dirty bits: 0x1 isLogAttached, 0x2 logsEnabled, 0x4 a replaced view
 * model, 0x8 a full rebind.
 */
public class FragmentFeedbackReplyBindingImpl extends FragmentFeedbackReplyBinding implements ru.bravania.app.feature.feedback.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings fills slots only for this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag are mapped to slots 5 to 9 of the bindings
     * array; slots 0 to 4 hold the root and the views that have expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.attachFiles, 6);
        sViewsWithIds.put(R.id.sendFeedback, 7);
        sViewsWithIds.put(R.id.replyInput, 8);
        sViewsWithIds.put(R.id.feedbackGridView, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Created on the first rebind that has a view model and reused afterwards, so later rebinds
     * only swap the view model it forwards to.
     */
    private OnTextChangedImpl mDescriptionTextChanged;

    public FragmentFeedbackReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root, the four tagged views and the five views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 makes the base class track two observable fields: local id 0 for
        // isLogAttached and 1 for logsEnabled, which match onFieldChange and
        // updateLiveDataRegistration below.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.GridView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.attachCheckBox.setTag(null);
        this.attachLogsDescr.setTag(null);
        this.attachLogsLayout.setTag(null);
        this.replyEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick; it is the only callback in this
        // binding.
        mCallback1 = new ru.bravania.app.feature.feedback.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind; this replaces the all-ones start value of mDirtyFlags with
        // 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone passes every mask in
                // executeBindings (0xd, 0xc, 0xe and 0x8) and so covers the other bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit means executeBindings still has work to do; there are no included
            // bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is reported as not set, so the caller knows this binding did not
        // take it.
        if (7995393 == variableId) {
            setViewModel((ru.bravania.app.feature.feedback.reply.FeedbackReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.feedback.reply.FeedbackReplyViewModel ViewModel) {
        // Bit 0x4 selects every branch that depends on the view model; the old LiveData observers
        // are dropped only later, when executeBindings registers slots 0 and 1 again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7995393);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is isLogAttached and slot 1 is logsEnabled.
            case 0 :
                return onChangeViewModel(0x1L, fieldId);
            case 1 :
                return onChangeViewModel(0x2L, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that a LiveData reports, marks the flag; returning
     * true lets the base class schedule a rebind, while false ignores the event.
     */
    private boolean onChangeViewModel(long flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives during this pass sets
        // new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLogsEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLogAttached = null;
        ru.bravania.app.feature.feedback.reply.FeedbackReplyViewModel viewModel = mViewModel;
        boolean androidSafeUnboxViewModelLogsEnabledGetValue = false;
        boolean androidSafeUnboxViewModelIsLogAttachedGetValue = false;
        OnTextChangedImpl viewModelDescriptionTextChanged = null;
        java.lang.String viewModelLogsEnabledAttachLogsDescr = null;

        // 0xf is all four bits; when no bit is set, nothing is computed.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines isLogAttached (0x1), a new view model (0x4) and a full rebind (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        viewModelIsLogAttached = viewModel.isLogAttached();
                    }
                    // Registering null removes the observer for slot 0, so a cleared view model no
                    // longer drives the checkbox.
                    updateLiveDataRegistration(0, viewModelIsLogAttached);
                    // safeUnbox turns a missing LiveData or a null value into false, which leaves
                    // the box unchecked.
                    androidSafeUnboxViewModelIsLogAttachedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLogAttached != null ? viewModelIsLogAttached.getValue() : null);
            }
            // 0xc: only a new view model or a full rebind changes which view model the text
            // watcher forwards to.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        viewModelDescriptionTextChanged = (((mDescriptionTextChanged == null) ? (mDescriptionTextChanged = new OnTextChangedImpl()) : mDescriptionTextChanged).setValue(viewModel));
                    }
            }
            // 0xe combines logsEnabled (0x2), a new view model and a full rebind. For example,
            // when only logsEnabled posts, the flags are 0x2: this branch and the description
            // update run, while the checkbox and watcher steps, masked by 0xd and 0xc, are
            // skipped.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        viewModelLogsEnabled = viewModel.getLogsEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelLogsEnabled);
                    androidSafeUnboxViewModelLogsEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLogsEnabled != null ? viewModelLogsEnabled.getValue() : null);
                    // True selects logs_advice; false or a missing value selects attach_log_descr.
                    viewModelLogsEnabledAttachLogsDescr = ((androidSafeUnboxViewModelLogsEnabledGetValue) ? (attachLogsDescr.getResources().getString(R.string.logs_advice)) : (attachLogsDescr.getResources().getString(R.string.attach_log_descr)));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.attachCheckBox, androidSafeUnboxViewModelIsLogAttachedGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attachLogsDescr, viewModelLogsEnabledAttachLogsDescr);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full rebind, since mCallback1 never changes and reads mViewModel only
            // when a click happens.
            this.attachLogsLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no view model, the OnTextChanged argument is null, so the reply field gets no
            // forwarding watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.replyEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelDescriptionTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    /**
     * Adapts the text-change callback to the view model; the binding keeps one instance and points
     * it at a new model with setValue.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.feedback.reply.FeedbackReplyViewModel value;
        /**
         * Returning null for a null view model lets the caller pass no listener, rather than one
         * that would call into null.
         */
        public OnTextChangedImpl setValue(ru.bravania.app.feature.feedback.reply.FeedbackReplyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            this.value.onDescriptionChanged(s, start, before, count);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        ru.bravania.app.feature.feedback.reply.FeedbackReplyViewModel viewModel = mViewModel;
        if ((viewModel) != (null)) {
            viewModel.onAttachLogClick();
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x8 before the first
     * bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLogAttached
        flag 1 (0x2L): viewModel.logsEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
