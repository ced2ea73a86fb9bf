/*
 * Binds one chat row. The constructor pulls the four views out of the inflated layout, clears
 * their tags and marks everything dirty. setItem records the new comment and sets its dirty bit.
 * executeBindings takes a snapshot of the flags and clears them under the lock, then writes the
 * author, date and body into the three TextViews. Both dirty bits lead to the same full update, so
 * any change rewrites all three views.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * One chat message: its author, date and text from the ItemComment. Dirty bits: 0x1 a replaced
 * item, 0x2 a full rebind.
 */
public class AdapterChatItemBindingImpl extends AdapterChatItemBinding {

    /**
     * This row has no included layouts and no views with an id but no expression, so mapBindings
     * finds only the four tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterChatItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views from root. Index 0 is the row layout, 1 the header, 2 the
        // date and 3 the message, which is how the constructor below reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterChatItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The tags are cleared once the views have been found, so the views no longer carry their
        // binding tags.
        this.feedbackChatDate.setTag(null);
        this.feedbackChatHeader.setTag(null);
        this.feedbackChatMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A new binding starts fully dirty, so the first executeBindings fills every view even
        // before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full rebind already covers any pending item
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit means executeBindings still has work to do.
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
            setItem((ru.bravania.app.feature.feedback.model.ItemComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.bravania.app.feature.feedback.model.ItemComment Item) {
        // Even setting the same item again marks it dirty, so the row is rewritten on the next
        // pass.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7995392);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together, so a setItem that arrives while the update runs
        // is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.feedback.model.ItemComment item = mItem;
        ru.bravania.app.feature.feedback.model.ItemUser itemAuthor = null;
        java.lang.String itemUpdated = null;
        java.lang.String itemBody = null;

        // The mask 0x3 covers both the item bit and the full-rebind bit. Example: after the
        // constructor the flags are 0x2, and after a setItem they are 0x3; either way the values
        // are read. A null item leaves all three values null. The header then shows empty text
        // through setAuthor's fallback branch, and the date and message get null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemAuthor = item.getAuthor();
                    itemUpdated = item.getUpdated();
                    itemBody = item.getBody();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ru.bravania.app.feature.feedback.FeedbackBindingKt.setAuthor(this.feedbackChatHeader, itemAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackChatDate, itemUpdated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackChatMessage, itemBody);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
