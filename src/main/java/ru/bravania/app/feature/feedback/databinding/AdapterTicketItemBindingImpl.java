/*
 * Concrete binding for a ticket row that copies an ItemTicket into six views. setItem stores the
 * item, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the dirty
 * bits under the lock, reads the item's unread flag, comments, attachments, updated date and
 * summary, and derives visibilities and the message text. Views are written only when bit 0x1 or
 * 0x2 is set.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterTicketItemBindingImpl extends AdapterTicketItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root LinearLayout and an extra image in slot 3 are kept private to this class, unlike
     * the four views exposed by the base type.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public AdapterTicketItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six views from the root; slots 1, 2, 4 and 5 go to the header, attachment icon,
        // message and date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterTicketItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.feedbackInboxAttach.setTag(null);
        this.feedbackInboxDate.setTag(null);
        this.feedbackInboxHeader.setTag(null);
        this.feedbackInboxMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Together with the item bit 0x1 it forms the 0x3
                // mask tested in executeBindings, so either bit causes every view to be rewritten.
                mDirtyFlags = 0x2L;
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
        if (7995392 == variableId) {
            setItem((ru.bravania.app.feature.feedback.model.ItemTicket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. executeBindings then leaves unread false and both lists and strings null,
     * which hides the unread marker, clears the texts and leaves the attachment icon VISIBLE.
     */
    public void setItem(@Nullable ru.bravania.app.feature.feedback.model.ItemTicket Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. The lock keeps this update from racing with
            // executeBindings, which reads and clears the flags under the same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7995392);
        // Schedules executeBindings rather than running it, so several setter calls before the
        // next frame lead to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a setItem that arrives during this
        // pass sets a fresh bit and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.feedback.model.ItemTicket item = mItem;
        java.lang.String androidXDatabindingViewDataBindingIfItem0ItemCommentsIsEmptyItem0ItemCommentsGetItem0ItemComments0GetBodyAndroidXDatabindingViewDataBindingSafeUnboxItem0DescriptionJava = null;
        boolean item0Unread = false;
        int androidXDatabindingViewDataBindingSafeUnboxItem0ItemComments0Size = 0;
        java.lang.String itemUpdated = null;
        int androidXDatabindingViewDataBindingIfItem0AttachmentsIsEmptyViewVISIBLEViewGONE = 0;
        boolean item0AttachmentsIsEmpty = false;
        boolean item0CommentsIsEmpty = false;
        int item0UnreadViewVISIBLEViewGONE = 0;
        int androidXDatabindingViewDataBindingSafeUnboxItem0ItemComments0SizeJavaLangObjectNull1 = 0;
        // Only bits 0x1 (item set) and 0x2 (invalidate all) decide whether anything is recomputed
        // or written. For example, the flags 0x2 left by invalidateAll give 0x2 here and a full
        // rebind.
        long dirtyFlagsAndItem = dirtyFlags & 0x3L;
        ru.bravania.app.feature.feedback.model.ItemComment lastComment = null;
        boolean javaLangObjectNull1 = false;
        java.util.List<ru.bravania.app.feature.feedback.model.ItemComment> itemComments0 = null;
        java.util.List<ru.bravania.app.feature.feedback.model.ItemAttachment> itemAttachments1 = null;
        java.lang.String itemSummary2 = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxItem0ItemComments0GetBodyJavaLangObjectNull2 = null;

        if (dirtyFlagsAndItem != 0) {
            // A null item leaves every read at its default: unread false, both lists null and both
            // strings null.
            if (item != null) {
                // read item.unread
                item0Unread = item.getUnread();
                // read item.comments
                itemComments0 = item.getComments();
                // read item.attachments
                itemAttachments1 = item.getAttachments();
                // read item.updated
                itemUpdated = item.getUpdated();
                // read item.summary
                itemSummary2 = item.getSummary();
            }
            if (dirtyFlagsAndItem != 0) {
                if (item0Unread) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read ViewVISIBLEViewGONE
                item0UnreadViewVISIBLEViewGONE = item0Unread ? View.VISIBLE : View.GONE;


            // read item.comments.isEmpty()
            item0CommentsIsEmpty = itemComments0!= null ? itemComments0.isEmpty() : false;
            if (dirtyFlagsAndItem != 0) {
                if(item0CommentsIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (item.comments.isEmpty())? ( "" ):(item.comments.get(item.comments.size() - 1).getBody())
                javaLangObjectNull1 = item0CommentsIsEmpty;
                // The last comment is read only when the list is not empty; with three comments
                // the index is 3 - 1 = 2. A null list counts as not empty, so the size falls back
                // to 0 and the index becomes -1, but the null-list check returns no comment
                // instead of calling get.
                if (!javaLangObjectNull1) {
                        // read item.comments.size() - 1
                        androidXDatabindingViewDataBindingSafeUnboxItem0ItemComments0Size = itemComments0!= null ? itemComments0.size() : androidXDatabindingViewDataBindingSafeUnboxItem0ItemComments0SizeJavaLangObjectNull1;
                        // read (item.comments.size() - 1)
                        androidXDatabindingViewDataBindingSafeUnboxItem0ItemComments0Size = androidXDatabindingViewDataBindingSafeUnboxItem0ItemComments0Size - 1;
                        // read item.comments.get(item.comments.size() - 1)
                        lastComment = itemComments0!= null ? itemComments0.get(androidXDatabindingViewDataBindingSafeUnboxItem0ItemComments0Size) : null;
                        if (lastComment != null) {
                                // read item.comments.get(item.comments.size() - 1).getBody()
                                androidXDatabindingViewDataBindingSafeUnboxItem0ItemComments0GetBodyJavaLangObjectNull2 = lastComment.getBody();
                        }
                }

                // An empty comment list shows an empty string; otherwise the message shows the
                // body of the last comment, which may be null.
                if(javaLangObjectNull1) {
                        // read ( "" )
                        androidXDatabindingViewDataBindingIfItem0ItemCommentsIsEmptyItem0ItemCommentsGetItem0ItemComments0GetBodyAndroidXDatabindingViewDataBindingSafeUnboxItem0DescriptionJava = "";
                }
                else {
                        // read (item.comments.get(item.comments.size() - 1).getBody())
                        androidXDatabindingViewDataBindingIfItem0ItemCommentsIsEmptyItem0ItemCommentsGetItem0ItemComments0GetBodyAndroidXDatabindingViewDataBindingSafeUnboxItem0DescriptionJava = androidXDatabindingViewDataBindingSafeUnboxItem0ItemComments0GetBodyJavaLangObjectNull2;
                }


            // read item.attachments.isEmpty()
            item0AttachmentsIsEmpty = itemAttachments1!= null ? itemAttachments1.isEmpty() : false;
            // An empty attachment list hides the icon with GONE; a null list counts as not empty
            // and keeps the icon VISIBLE.
            if (dirtyFlagsAndItem != 0) {
                if(item0AttachmentsIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ViewVISIBLEViewGONE
                androidXDatabindingViewDataBindingIfItem0AttachmentsIsEmptyViewVISIBLEViewGONE = item0AttachmentsIsEmpty ? View.GONE : View.VISIBLE;
        }
        // All views are written in one block whenever the item bit or the invalidate bit was set,
        // so no view keeps a value from the previous item.
        if ((dirtyFlagsAndItem) != 0) {
            this.feedbackInboxAttach.setVisibility(androidXDatabindingViewDataBindingIfItem0AttachmentsIsEmptyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackInboxDate, itemUpdated);
            // The unread flag reaches the header and message through the FeedbackBindingKt
            // helpers. It also controls mboundView3, which is VISIBLE only for unread tickets.
            ru.bravania.app.feature.feedback.FeedbackBindingKt.checkUnread(this.feedbackInboxHeader, item0Unread);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackInboxHeader, itemSummary2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackInboxMessage, androidXDatabindingViewDataBindingIfItem0ItemCommentsIsEmptyItem0ItemCommentsGetItem0ItemComments0GetBodyAndroidXDatabindingViewDataBindingSafeUnboxItem0DescriptionJava);
            ru.bravania.app.feature.feedback.FeedbackBindingKt.checkUnreadDesc(this.feedbackInboxMessage, item0Unread);
            this.mboundView3.setVisibility(item0UnreadViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
