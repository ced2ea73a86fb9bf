/*
 * Binds the feedback inbox screen to a FeedbackInboxViewModel. The ticket list LiveData feeds the
 * recycler view and decides whether a text view is shown, and the new-issue button calls
 * onComposeClick. Setting the view model or a ticket change sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then clears the bits under the lock and applies them. invalidateAll at
 * the end of the constructor forces the first pass to install the click listener as well.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.feedback.R;

public class FragmentFeedbackInboxBindingImpl extends FragmentFeedbackInboxBinding implements ru.bravania.app.feature.feedback.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Toolbar, refresh and logSettings have no bound expressions and take slots 4 to 6. Slot 0
        // is the root, 1 the text view, 2 the recycler view and 3 the new-issue button, for 7
        // slots in all.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.logSettings, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Click listener for newIssue with source id 1, the only click callback in this class.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentFeedbackInboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackInboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is the tickets LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.newIssue.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ru.bravania.app.feature.feedback.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation. It overwrites the all-ones start value and is the
                // only bit that installs the click listener.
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
        // variable id of viewModel
        if (7995393 == variableId) {
            setViewModel((ru.bravania.app.feature.feedback.inbox.FeedbackInboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.feedback.inbox.FeedbackInboxViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so a new view model re-reads tickets. A null view
            // model leaves the list null, which hides the text and passes null to the recycler
            // view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7995393);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so every other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTickets((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.feedback.model.ItemTicket>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTickets(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.feedback.model.ItemTicket>> ViewModelTickets, int fieldId) {
        switch (fieldId) {
            // fieldId 0, the id a LiveData value change arrives with, marks bit 0x1.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving mid-pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<ru.bravania.app.feature.feedback.model.ItemTicket> viewModelTicketsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.feedback.model.ItemTicket>> viewModelTickets = null;
        int viewModelTicketsGetValueInt0ViewGONEViewVISIBLE = 0;
        ru.bravania.app.feature.feedback.inbox.FeedbackInboxViewModel viewModel = mViewModel;
        boolean viewModelTicketsGetValueBoolean0 = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTickets()
                        viewModelTickets = viewModel.getTickets();
                    }
                    // Registering null when there is no view model drops the observer on the
                    // previous tickets LiveData.
                    updateLiveDataRegistration(0, viewModelTickets);


                    if (viewModelTickets != null) {
                        // read viewModel.getTickets().getValue()
                        viewModelTicketsGetValue = viewModelTickets.getValue();
                    }


                    // The text is shown only for a non-null empty list: [] gives 0 (View.VISIBLE),
                    // while null or a list of 2 tickets gives 8 (View.GONE). Unlike the chat
                    // binding's attachment check, null is not treated as empty here.
                    viewModelTicketsGetValueBoolean0 = ((viewModelTicketsGetValue) != (null)) && (viewModelTicketsGetValue.isEmpty());
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelTicketsGetValueBoolean0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read (viewModel.getTickets().getValue()) != (null) && (viewModel.getTickets().getValue().isEmpty()) ? 0 : 8
                    viewModelTicketsGetValueInt0ViewGONEViewVISIBLE = ((viewModelTicketsGetValueBoolean0) ? (0) : (8));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The visibility and the list handed to setRecyclerViewTickets come from the same
            // getValue read, so both reflect one snapshot.
            this.mboundView1.setVisibility(viewModelTicketsGetValueInt0ViewGONEViewVISIBLE);
            ru.bravania.app.feature.feedback.inbox.FeedbackInboxBindingKt.setRecyclerViewTickets(this.recyclerView, viewModelTicketsGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on full invalidation. The listener reads mViewModel at tap time, so a later
            // view model needs no reinstall.
            this.newIssue.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.feedback.inbox.FeedbackInboxViewModel viewModel = mViewModel;



        // With no view model bound, a tap does nothing. sourceId goes unread since mCallback4 is
        // the only listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {

            viewModel.onComposeClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tickets
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): (viewModel.tickets.getValue()) != (null) && (viewModel.tickets.getValue().isEmpty()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): (viewModel.tickets.getValue()) != (null) && (viewModel.tickets.getValue().isEmpty()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
