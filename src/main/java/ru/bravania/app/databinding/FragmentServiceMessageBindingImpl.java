/*
 * Binds the service message layout to a ServiceMessageViewModel. Two LiveData booleans decide
 * whether the expand area is visible and whether the tint background is clickable, and two buttons
 * forward clicks to the view model. A change enters through setViewModel, through onFieldChange
 * when an observed LiveData emits, or through invalidateAll. Each of these sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then consumes the bits, recomputes only the
 * outputs whose inputs changed and re-registers each LiveData in its slot, so observation follows
 * the current view model.
 */
package ru.bravania.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.R;
import ru.bravania.app.generated.callback.OnClickListener;

public class FragmentServiceMessageBindingImpl extends FragmentServiceMessageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views looked up by resource id take bindings slots 4 to 7, and the tagged views take
        // slots 0 to 3, so mapBindings is given a size of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_span, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.message, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    private long mDirtyFlags = -1L;

    public FragmentServiceMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentServiceMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for messageClosed and 1 for expanded, the same indices used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the lookup tag on the four tagged views only; the views in slots 4 to 7 were
        // found by id.
        this.closeButton.setTag(null);
        this.expandButton.setTag(null);
        this.expandLayout.setTag(null);
        this.tintBackground.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, which every mask in executeBindings includes, so one pass
                // recomputes visibility and clickability and also reattaches the listeners.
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
        if (4 == variableId) {
            setViewModel((ru.bravania.app.servicemessage.ServiceMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.servicemessage.ServiceMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes executeBindings re-read both LiveData, because a new view model brings
            // different LiveData objects to observe.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; an unknown slot returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessageClosed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelExpanded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessageClosed(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMessageClosed, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, is handled; returning true tells
        // the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelExpanded, int fieldId) {
        // Mirrors the messageClosed handler, using bit 0x2 for the expanded slot.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMessageClosedViewGONEViewVISIBLE = 0;
        boolean viewModelMessageClosed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMessageClosedLiveData = null;
        boolean viewModelExpanded = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelExpandedLiveData = null;
        ru.bravania.app.servicemessage.ServiceMessageViewModel viewModel = mViewModel;
        // Bits: 0x1 means messageClosed emitted, 0x2 expanded emitted, 0x4 view model replaced and
        // 0x8 full invalidate; 0xd covers every cause for re-reading messageClosed and 0xe every
        // cause for expanded. For example, after setViewModel alone the flags are 0x4, so both
        // LiveData are re-read and re-registered, but 0x4 & 0x8 is zero and the listeners are left
        // as they are.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.messageClosed
                    viewModelMessageClosedLiveData = null;
                    // With no view model the LiveData stays null, safeUnbox then yields false, and
                    // the expand layout is shown.
                    if (viewModel != null) {
                        // read viewModel.messageClosed
                        viewModelMessageClosedLiveData = viewModel.getMessageClosed();
                    }

                    // Registering in slot 0 replaces whatever LiveData was observed there before,
                    // and passing null drops the observation.
                    updateLiveDataRegistration(0, viewModelMessageClosedLiveData);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.messageClosed.getValue())
                    viewModelMessageClosed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMessageClosedLiveData != null ? viewModelMessageClosedLiveData.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelMessageClosed) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.messageClosed.getValue()) ? View.GONE : View.VISIBLE
                viewModelMessageClosedViewGONEViewVISIBLE = ((viewModelMessageClosed) ? (8) : (0));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.expanded
                    viewModelExpandedLiveData = null;
                    // As with messageClosed, a missing view model or a null value gives false,
                    // which leaves the tint background not clickable.
                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpandedLiveData = viewModel.getExpanded();
                    }

                    updateLiveDataRegistration(1, viewModelExpandedLiveData);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expanded.getValue())
                    viewModelExpanded = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandedLiveData != null ? viewModelExpandedLiveData.getValue() : null);
            }
        }
        // Listeners are set only on a full invalidate, because they read mViewModel at click time
        // and need no update when it changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.closeButton.setOnClickListener(mCallback13);
            this.expandButton.setOnClickListener(mCallback12);
        }
        // Applied only when a messageClosed cause is set; otherwise the local stays at its default
        // 0 and must not overwrite the current visibility.
        if ((dirtyFlags & 0xdL) != 0) {

            this.expandLayout.setVisibility(viewModelMessageClosedViewGONEViewVISIBLE);
        }
        // The same guard for expanded, so the default false is never written when only
        // messageClosed changed.
        if ((dirtyFlags & 0xeL) != 0) {

            this.tintBackground.setClickable(viewModelExpanded);
        }
    }
    // callback impls: 1 is the expand button, 2 is the close button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // A click while no view model is set is ignored in both cases.
            case 1: {
                // localize variables for thread safety
                ru.bravania.app.servicemessage.ServiceMessageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleMessage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ru.bravania.app.servicemessage.ServiceMessageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCloseClick();
                }
                break;
            }
        }
    }
}
