/*
 * Binds a confirmation-code screen to a ConfirmViewModel. Its timeLeft LiveData fills a timer text
 * and decides whether the timer or the request-again button shows. Edits in the code field and two
 * button clicks are forwarded to the view model. Setting the view model, a timeLeft emission or
 * invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings then reads and
 * clears those bits under the instance lock and updates only the views whose masks match: 0x1 for
 * timeLeft, 0x2 for a new view model and 0x4 for a full rebind.
 */
package ru.bravania.app.feature.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.auth.R;

/**
 * Implementing the callback Listener lets both click listeners route back into
 * _internalCallbackOnClick with their source id.
 */
public class FragmentConfirmBindingImpl extends FragmentConfirmBinding implements ru.bravania.app.feature.auth.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array that mapBindings fills; slots 6 to 9
        // hold views that are reached only by id and carry no expressions.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.authTitleView, 7);
        sViewsWithIds.put(R.id.codeInput, 8);
        sViewsWithIds.put(R.id.authDescription, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;
    // listeners
    private OnTextChangedImpl textChangedListener;

    public FragmentConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers slots 0 to 9: the root at 0, the bound views at 1 to 5 and the
        // id-only views at 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only timeLeft is observed, under local
        // field id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.codeEdit.setTag(null);
        this.codeTimer.setTag(null);
        this.codeTimerDescr.setTag(null);
        this.confirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.requestAgain.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 1);
        mCallback16 = new ru.bravania.app.feature.auth.generated.callback.OnClickListener(this, 2);
        // The first pass then has bit 0x4 set, which is the only case in which the click listeners
        // get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 matches every mask tested in
                // executeBindings (0x7, 0x6 and 0x4), so every view is refreshed.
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
        // Any other id returns false, so callers know this binding has no such variable; this is
        // the same id that setViewModel passes to notifyPropertyChanged.
        if (8192003 == variableId) {
            setViewModel((ru.bravania.app.feature.auth.login.ConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.auth.login.ConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-runs the timeLeft block (mask 0x7) and the text watcher (mask 0x6) but
            // not the click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8192003);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the timeLeft LiveData registered in executeBindings; other ids
                // cause no rebind.
                return onChangeViewModelTimeLeft((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimeLeft(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimeLeft, int fieldId) {
        // A LiveData emission arrives with fieldId 0; setting 0x1 and returning true makes the
        // base class schedule a pass that touches only the mask-0x7 views.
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
        // Reading and clearing under the lock means a change that lands during the pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelTimeLeftIsEmptyViewGONEViewVISIBLE = 0;
        ru.bravania.app.feature.auth.login.ConfirmViewModel viewModel = mViewModel;
        java.lang.String viewModelTimeLeftGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelTimeLeft = null;
        int ViewModelTimeLeftIsEmptyViewVISIBLEViewGONE = 0;
        boolean viewModelTimeLeftGetValueisEmpty = false;
        ru.bravania.app.feature.auth.databinding.FragmentConfirmBindingImpl.OnTextChangedImpl viewModelOnConfirmCodeChanged = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeLeft
                        ViewModelTimeLeft = viewModel.getTimeLeft();
                    }
                    // Registering on every pass moves the observer from an old view model's
                    // LiveData to the new one, and passing null drops it when there is no view
                    // model.
                    updateLiveDataRegistration(0, ViewModelTimeLeft);


                    if (ViewModelTimeLeft != null) {
                        // read viewModel.timeLeft.getValue()
                        viewModelTimeLeftGetValue = ViewModelTimeLeft.getValue();
                    }
                    // a missing value counts as empty
                    viewModelTimeLeftGetValueisEmpty = (viewModelTimeLeftGetValue != null ? viewModelTimeLeftGetValue.length() : 0) == 0;
                // Bits 0x8 and 0x20 mark the non-empty branch and 0x10 and 0x40 the empty one;
                // they live only in the local copy.
                if((dirtyFlags & 0x7L) != 0) {
                    // For example, timeLeft "0:42" makes the timer and its description VISIBLE and
                    // requestAgain GONE. A null or "" value gives the reverse, so only the
                    // request-again button shows.
                    if(viewModelTimeLeftGetValueisEmpty) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.timeLeft.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    ViewModelTimeLeftIsEmptyViewGONEViewVISIBLE = ((viewModelTimeLeftGetValueisEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.timeLeft.getValue().isEmpty() ? View.VISIBLE : View.GONE
                    ViewModelTimeLeftIsEmptyViewVISIBLEViewGONE = ((viewModelTimeLeftGetValueisEmpty) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {
                // One OnTextChangedImpl is kept and re-pointed at each new view model. With no
                // view model the local stays null, and the watcher is set without an onTextChanged
                // handler.
                if (viewModel != null) {
                    // read viewModel::onConfirmCodeChanged
                    viewModelOnConfirmCodeChanged = (((textChangedListener) == (null)) ? (textChangedListener = new ru.bravania.app.feature.auth.databinding.FragmentConfirmBindingImpl.OnTextChangedImpl()) : (textChangedListener)).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the on-change handler is supplied; the before, after and inverse-binding slots
            // stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnConfirmCodeChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs on a timeLeft emission, a view model change or a full rebind, so the timer
            // text and all three visibilities always move together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeTimer, viewModelTimeLeftGetValue);
            this.codeTimer.setVisibility(ViewModelTimeLeftIsEmptyViewGONEViewVISIBLE);
            this.codeTimerDescr.setVisibility(ViewModelTimeLeftIsEmptyViewGONEViewVISIBLE);
            this.requestAgain.setVisibility(ViewModelTimeLeftIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners read mViewModel at click time, so they need no re-attaching when the
            // view model changes; that is why they sit under 0x4 alone.
            this.confirm.setOnClickListener(mCallback15);
            this.requestAgain.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.bravania.app.feature.auth.login.ConfirmViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // A click while no view model is set is simply dropped.
                    viewModel.onConfirmCodeClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.bravania.app.feature.auth.login.ConfirmViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source id 2 belongs to requestAgain, which is visible only while timeLeft is
                    // empty.
                    viewModel.onRequestNewCodeClick();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.bravania.app.feature.auth.login.ConfirmViewModel value;
        public OnTextChangedImpl setValue(ru.bravania.app.feature.auth.login.ConfirmViewModel value) {
            this.value = value;
            // Returning null for a null view model lets executeBindings pass no handler rather
            // than one with no target.
            return this.value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            // Each edit in codeEdit is forwarded with its start, before and count values unchanged
            // to the view model set last.
            this.value.onConfirmCodeChanged(s, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
