/*
 * Binds one news list row to an ItemNewsFullInfo, showing its preview image, date, title and a
 * read indicator. setItem and invalidateAll only set bits in mDirtyFlags and request a rebind. The
 * views are updated later, when the framework calls executeBindings. That method reads and clears
 * the bits under the object lock, then pushes every item value to the views whenever any bit is
 * set. The row observes no LiveData, so the item is only re-read when setItem or invalidateAll is
 * called again.
 */
package ru.bravania.app.feature.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.bravania.app.feature.news.NewsBindingKt;
import ru.bravania.app.feature.news.model.ItemNewsFullInfo;

public class AdapterNewsItemBindingImpl extends AdapterNewsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView1;
    /**
     * Dirty bits: 1 means the item was replaced and 2 means a full refresh was requested.
     * executeBindings treats any bit in mask 3 as a reason to rebind every view.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AdapterNewsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot view array. With no includes and no id table, each slot is
        // found through the tags the layout puts on its bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterNewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing here is observed. Slots 4, 2 and 3 become the
        // date text, the read indicator and the title handed to the base class.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (View) bindings[2], (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to locate this view, once the reference is
        // held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.newsDate.setTag(null);
        this.newsReadIndicator.setTag(null);
        this.newsTitle.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to fill every view, even if setItem is never
        // called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: a full refresh already covers the item-changed bit.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings has work left that has not reached the
            // views.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is rejected with false, so the caller knows this binding has no
        // such variable.
        if (7667712 != variableId) {
            return false;
        }
        setItem((ItemNewsFullInfo) variable);
        return true;
    }

    public void setItem(@Nullable ItemNewsFullInfo Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of the variable first, then schedules the rebind that actually moves
        // the new values into the views.
        notifyPropertyChanged(7667712);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean isRead;
        int newsReadIndicatornewsReadIndicatorAndroidVisibilityGone;
        String newsDateStr;
        String newsTitleStr;
        String newsImage;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared in one locked step, so a setItem that arrives during
            // binding sets fresh bits and leads to another pass.
            this.mDirtyFlags = 0;
        }
        ItemNewsFullInfo item = this.mItem;
        if ((dirtyFlags & 3) != 0) {
            // A null item binds null texts and isRead false, which leaves the indicator VISIBLE.
            // For example, an item with isRead true gives visibility 4.
            if (item != null) {
                newsImage = item.getResource();
                newsDateStr = item.getDate();
                isRead = item.isRead();
                newsTitleStr = item.getHeader();
            } else {
                newsImage = null;
                newsDateStr = null;
                isRead = false;
                newsTitleStr = null;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isRead ? 8 : 4;
            }
            // Read items hide the indicator but keep its space (INVISIBLE)
            newsReadIndicatornewsReadIndicatorAndroidVisibilityGone = isRead ? 4 : 0;
        } else {
            newsReadIndicatornewsReadIndicatorAndroidVisibilityGone = 0;
            newsImage = null;
            newsDateStr = null;
            newsTitleStr = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // The image goes through a project binding helper rather than being set directly, so
            // how a null resource is shown depends on that helper.
            NewsBindingKt.setImagePreview(this.mboundView1, newsImage);
            TextViewBindingAdapter.setText(this.newsDate, newsDateStr);
            this.newsReadIndicator.setVisibility(newsReadIndicatornewsReadIndicatorAndroidVisibilityGone);
            TextViewBindingAdapter.setText(this.newsTitle, newsTitleStr);
        }
    }
}
