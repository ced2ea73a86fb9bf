/*
 * Binds the feedback chat screen's views to a FeedbackChatViewModel. The comment list goes to the
 * recycler view, and the attachment list decides whether the showAttachments button is shown.
 * Setting the view model, or a change in either observed LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the object lock and
 * recomputes only the views whose bits were set. The constructor must call invalidateAll last so
 * that the first pass updates every bound view.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.feedback.R;

public class FragmentFeedbackChatBindingImpl extends FragmentFeedbackChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions get fixed slots in the bindings array: toolbar
     * gets 3, refresh 4 and reply 5. Slots 0 to 2 hold the root and the two views the bindings
     * update, which is why mapBindings is asked for 6 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.reply, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentFeedbackChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's view tree once into a six-entry array and hands it to the private
        // constructor. That constructor casts each slot to its view type, so the slot numbers must
        // agree with sViewsWithIds and with those casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the number of observed fields. Slot 0 is the attachments LiveData and slot 1
        // the comments LiveData, matching the ids used in updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.showAttachments.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, because it schedules a pass that reads
        // recyclerView and showAttachments.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, replacing the all-ones start value. 0x8 alone matches both
        // the 0xd and 0xe masks in executeBindings, so both the attachment and comment branches
        // recompute.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits OR'd in by onFieldChange. The lock
            // pairs with the one executeBindings takes when it clears the flags.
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
            setViewModel((ru.bravania.app.feature.feedback.chat.FeedbackChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.feedback.chat.FeedbackChatViewModel ViewModel) {
        // The field is written outside the lock, which guards only the dirty bit. Bit 0x4 lies in
        // both masks, so a new view model, or null, refreshes attachments and comments together.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7995393);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for attachments, 1 for
        // comments. Returning true tells the base class a rebind is needed, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAttachments((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.feedback.model.ItemAttachment>>) object, fieldId);
            case 1 :
                return onChangeViewModelComments((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.feedback.model.ItemComment>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAttachments(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.feedback.model.ItemAttachment>> ViewModelAttachments, int fieldId) {
        // Only fieldId 0, the id a LiveData value change arrives with, marks bit 0x1. Other ids
        // are ignored.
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
    private boolean onChangeViewModelComments(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.feedback.model.ItemComment>> ViewModelComments, int fieldId) {
        switch (fieldId) {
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
        // Copies and zeroes the flags in one locked step. Changes that arrive during this pass
        // then set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<ru.bravania.app.feature.feedback.model.ItemAttachment> viewModelAttachmentsGetValue = null;
        int viewModelAttachmentsGetValueInt0ViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.feedback.model.ItemComment>> viewModelComments = null;
        java.util.List<ru.bravania.app.feature.feedback.model.ItemComment> viewModelCommentsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.feedback.model.ItemAttachment>> viewModelAttachments = null;
        ru.bravania.app.feature.feedback.chat.FeedbackChatViewModel viewModel = mViewModel;
        boolean viewModelAttachmentsSizeInt0 = false;

        // Each view update at the end runs under the same mask as the branch that computed its
        // value, so the null and 0 defaults above never reach a view.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers an attachments change (0x1), a view model change (0x4) and full
            // invalidation (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAttachments()
                        viewModelAttachments = viewModel.getAttachments();
                    }
                    // Called even with a null LiveData, so slot 0 stops observing a previous view
                    // model's attachments. Afterwards, value changes reach
                    // onChangeViewModelAttachments.
                    updateLiveDataRegistration(0, viewModelAttachments);


                    // A missing LiveData and a null value both leave the list null, and the size
                    // test then treats it as empty. Null or size 0 gives 8 (View.GONE) and hides
                    // the button, while a list of 3 gives 0 (View.VISIBLE).
                    if (viewModelAttachments != null) {
                        // read viewModel.getAttachments().getValue()
                        viewModelAttachmentsGetValue = viewModelAttachments.getValue();
                    }


                    // read viewModel.getAttachments().getValue().size() == 0
                    viewModelAttachmentsSizeInt0 = ((viewModelAttachmentsGetValue != null) ? viewModelAttachmentsGetValue.size() : 0) == 0;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelAttachmentsSizeInt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read viewModel.getAttachments().getValue().size() == 0 ? View.GONE : View.VISIBLE
                    viewModelAttachmentsGetValueInt0ViewGONEViewVISIBLE = ((viewModelAttachmentsSizeInt0) ? (8) : (0));
            }
            // Mask 0xe covers a comments change (0x2), a view model change (0x4) and full
            // invalidation (0x8).
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getComments()
                        viewModelComments = viewModel.getComments();
                    }
                    // The same re-registration for slot 1, so that comment updates set bit 0x2.
                    updateLiveDataRegistration(1, viewModelComments);


                    if (viewModelComments != null) {
                        // read viewModel.getComments().getValue()
                        viewModelCommentsGetValue = viewModelComments.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Hands the comment list, which may be null, to setRecyclerViewTickets in
            // FeedbackInboxBindingKt, the same function the inbox binding uses for its ticket
            // list.
            ru.bravania.app.feature.feedback.inbox.FeedbackInboxBindingKt.setRecyclerViewTickets(this.recyclerView, viewModelCommentsGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.showAttachments.setVisibility(viewModelAttachmentsGetValueInt0ViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.attachments
        flag 1 (0x2L): viewModel.comments
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.attachments.getValue().size() == 0 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.attachments.getValue().size() == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
