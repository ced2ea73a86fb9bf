/*
 * Binds the feedback compose screen to a FeedbackComposeViewModel. Two LiveData booleans drive the
 * attach-logs checkbox and the description text. The two text fields forward edits to the view
 * model, and taps on the attach-logs row call onAttachLogClick. Changes set bits in mDirtyFlags
 * and request a rebind, after which executeBindings recomputes only the views whose bits are set.
 * The text watchers come from two reusable holder classes that keep the current view model, while
 * the click listener routes through _internalCallbackOnClick and reads the view model at tap time.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.feedback.R;

/**
 * Implements Listener so that the OnClickListener built in the constructor can call back into
 * _internalCallbackOnClick with its source id.
 */
public class FragmentFeedbackComposeBindingImpl extends FragmentFeedbackComposeBinding implements ru.bravania.app.feature.feedback.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with ids but no bound expressions take slots 6 to 12. Slots 0 to 5 hold the root
        // and the views that bound values update, so mapBindings is asked for 13 slots.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.attachFiles, 7);
        sViewsWithIds.put(R.id.sendFeedback, 8);
        sViewsWithIds.put(R.id.feedbackComposeHeader, 9);
        sViewsWithIds.put(R.id.feedbackComposeText, 10);
        sViewsWithIds.put(R.id.attachLogsTitle, 11);
        sViewsWithIds.put(R.id.feedbackGridView, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Click listener for attachLogsLayout, built once with source id 1. It is the only click
     * callback in this class.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    private OnTextChangedImpl mSummaryTextChanged;
    private OnTextChangedImpl1 mCommentTextChanged;

    public FragmentFeedbackComposeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackComposeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observes two LiveData fields: slot 0 is isLogAttached and slot 1 is logsEnabled,
        // matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.GridView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.attachCheckBox.setTag(null);
        this.attachLogsDescr.setTag(null);
        this.attachLogsLayout.setTag(null);
        this.composeEditText.setTag(null);
        this.headerEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ru.bravania.app.feature.feedback.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overwrites the all-ones start value and matches every mask executeBindings
                // tests (0xd, 0xc, 0xe and 0x8), so a full rebind touches every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due. The lock pairs with the clearing step in
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (7995393 == variableId) {
            setViewModel((ru.bravania.app.feature.feedback.compose.FeedbackComposeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.feedback.compose.FeedbackComposeViewModel ViewModel) {
        // Bit 0x4 lies in the 0xd, 0xc and 0xe masks, so a new view model re-reads both LiveData
        // values and rebuilds both text watchers. The click listener needs no update because it
        // reads mViewModel when tapped.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7995393);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration: 0 for isLogAttached, 1 for logsEnabled.
        // Other slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLogAttached((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLogsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLogAttached(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLogAttached, int fieldId) {
        // Only fieldId 0, the id a LiveData value change arrives with, marks bit 0x1.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLogsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLogsEnabled, int fieldId) {
        switch (fieldId) {
            // Same rule for logsEnabled: fieldId 0 marks bit 0x2, and anything else is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so changes that arrive mid-pass schedule
        // another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLogAttachedGetValue = null;
        java.lang.Boolean viewModelLogsEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLogsEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLogAttached = null;
        ru.bravania.app.feature.feedback.compose.FeedbackComposeViewModel viewModel = mViewModel;
        boolean androidSafeUnboxViewModelLogsEnabledGetValue = false;
        boolean androidSafeUnboxViewModelIsLogAttachedGetValue = false;
        OnTextChangedImpl viewModelJavaLangObjectNullSummaryTextChangedSetValueViewModel = null;
        OnTextChangedImpl1 viewModelJavaLangObjectNullCommentTextChangedSetValueViewModel = null;
        java.lang.String viewModelLogsEnabledGetValueAttachLogsDescrAndroidStringLogsAdviceAttachLogsDescrAndroidStringAttachLogDescr = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd means isLogAttached changed, the view model changed, or a full invalidation
            // is under way.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLogAttached()
                        viewModelIsLogAttached = viewModel.isLogAttached();
                    }
                    // Registering null when there is no view model drops the observer on the
                    // previous view model's LiveData.
                    updateLiveDataRegistration(0, viewModelIsLogAttached);


                    // safeUnbox turns a null Boolean into false, so a missing view model, LiveData
                    // or value leaves the checkbox unchecked.
                    if (viewModelIsLogAttached != null) {
                        // read viewModel.isLogAttached().getValue()
                        viewModelIsLogAttachedGetValue = viewModelIsLogAttached.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogAttached().getValue())
                    androidSafeUnboxViewModelIsLogAttachedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLogAttachedGetValue);
            }
            // Mask 0xc depends only on the view model or full invalidation, so LiveData changes
            // alone skip this block. With a null view model both locals stay null, and null
            // watchers go to setTextWatcher below.
            if ((dirtyFlags & 0xcL) != 0) {

                    // Each holder is created on first use and then reused. setValue stores the
                    // view model and, for a non-null one, returns the same holder object on every
                    // pass.
                    if (viewModel != null) {
                        // read (viewModel::onSummaryChanged)
                        viewModelJavaLangObjectNullSummaryTextChangedSetValueViewModel = (((mSummaryTextChanged == null) ? (mSummaryTextChanged = new OnTextChangedImpl()) : mSummaryTextChanged).setValue(viewModel));
                        // read (viewModel::onCommentChanged)
                        viewModelJavaLangObjectNullCommentTextChangedSetValueViewModel = (((mCommentTextChanged == null) ? (mCommentTextChanged = new OnTextChangedImpl1()) : mCommentTextChanged).setValue(viewModel));
                    }
            }
            // Mask 0xe means logsEnabled changed, the view model changed, or a full invalidation
            // is under way.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLogsEnabled()
                        viewModelLogsEnabled = viewModel.getLogsEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelLogsEnabled);


                    // A null logsEnabled value unboxes to false. True picks R.string.logs_advice,
                    // while false or null picks R.string.attach_log_descr; both strings are read
                    // through attachLogsDescr's resources.
                    if (viewModelLogsEnabled != null) {
                        // read viewModel.getLogsEnabled().getValue()
                        viewModelLogsEnabledGetValue = viewModelLogsEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLogsEnabled().getValue())
                    androidSafeUnboxViewModelLogsEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLogsEnabledGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidSafeUnboxViewModelLogsEnabledGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLogsEnabled().getValue()) ? @string/logs_advice : @string/attach_log_descr
                    viewModelLogsEnabledGetValueAttachLogsDescrAndroidStringLogsAdviceAttachLogsDescrAndroidStringAttachLogDescr = ((androidSafeUnboxViewModelLogsEnabledGetValue) ? (attachLogsDescr.getResources().getString(R.string.logs_advice)) : (attachLogsDescr.getResources().getString(R.string.attach_log_descr)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Each update below runs under the same mask as the branch that computed its value, so
            // no view receives a default left by a skipped branch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.attachCheckBox, androidSafeUnboxViewModelIsLogAttachedGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attachLogsDescr, viewModelLogsEnabledGetValueAttachLogsDescrAndroidStringLogsAdviceAttachLogsDescrAndroidStringAttachLogDescr);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only full invalidation (0x8) installs this listener. It is set once, and the view
            // model is looked up when the row is tapped.
            this.attachLogsLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Supplies only the OnTextChanged part; the before, after and inverse listeners are
            // null, so nothing writes text back into the view. composeEditText reports to
            // onCommentChanged and headerEditText to onSummaryChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.composeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelJavaLangObjectNullCommentTextChangedSetValueViewModel, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.headerEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelJavaLangObjectNullSummaryTextChangedSetValueViewModel, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The view model this watcher forwards to, replaced on each rebind through setValue.
         */
        private ru.bravania.app.feature.feedback.compose.FeedbackComposeViewModel value;
        /**
         * Returns null for a null view model so the caller installs no watcher. The field is still
         * overwritten.
         */
        public OnTextChangedImpl setValue(ru.bravania.app.feature.feedback.compose.FeedbackComposeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            this.value.onSummaryChanged(s, start, before, count); 
        }
    }
    /**
     * Same shape as OnTextChangedImpl, but forwards to onCommentChanged; it serves
     * composeEditText.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.feedback.compose.FeedbackComposeViewModel value;
        public OnTextChangedImpl1 setValue(ru.bravania.app.feature.feedback.compose.FeedbackComposeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            this.value.onCommentChanged(s, start, before, count); 
        }
    }
    /**
     * sourceId goes unread because mCallback2 is the only click listener here.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.feedback.compose.FeedbackComposeViewModel viewModel = mViewModel;



        // With no view model bound, a tap on the attach-logs row does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {

            viewModel.onAttachLogClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLogAttached
        flag 1 (0x2L): viewModel.logsEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.logsEnabled.getValue()) ? @string/logs_advice : @string/attach_log_descr
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.logsEnabled.getValue()) ? @string/logs_advice : @string/attach_log_descr
    flag mapping end*/
}
