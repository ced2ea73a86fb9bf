/*
 * Binds the news list screen to a NewsViewModel by feeding the value of its newsList LiveData to
 * the RecyclerView. Changes come from three sources: a new view model (bit 2), an emission from
 * the observed list (bit 1) and invalidateAll (bit 4). Each one only marks mDirtyFlags.
 * executeBindings then re-reads the list from whatever view model is current and hands it to a
 * binding helper. The LiveData is watched through local field slot 0, which is why onFieldChange
 * only reacts to id 0.
 */
package ru.bravania.app.feature.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.bravania.app.feature.news.NewsBindingKt;
import ru.bravania.app.feature.news.R;
import ru.bravania.app.feature.news.model.ItemNews;
import ru.bravania.app.feature.news.newslist.NewsViewModel;

public class FragmentNewsBindingImpl extends FragmentNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views with no bound expression are found by their resource ids and placed in fixed
        // slots: news_empty in 3 and toolbar in 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_empty, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public FragmentNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the view model's newsList LiveData.
        super(bindingComponent, root, 1, (View) bindings[3], (RecyclerView) bindings[2], (Toolbar) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.newsRv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 7 in executeBindings, so a full refresh re-reads the list
            // and re-registers the observer.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7667713 != variableId) {
            return false;
        }
        setViewModel((NewsViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable NewsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 marks a new view model. The LiveData observer is moved to the new list only on
            // the next executeBindings pass.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7667713);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (the news list) is observed, so other slot ids report that nothing changed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelNewsList((MutableLiveData) object, fieldId);
    }

    private boolean onChangeViewModelNewsList(MutableLiveData<List<ItemNews>> viewModelNewsList, int fieldId) {
        // Only a change to the LiveData's own value (field id 0) dirties the binding. Returning
        // true tells the framework to schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        List<ItemNews> viewModelNewsListValue;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock, so an emission during binding sets bit 1 again
            // and is not lost.
            this.mDirtyFlags = 0;
        }
        NewsViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 7) != 0) {
            MutableLiveData<List<ItemNews>> viewModelNewsList = viewModel != null ? viewModel.getNewsList() : null;
            // Points observer slot 0 at the current view model's list, so replacing the view model
            // also replaces which LiveData triggers onChangeViewModelNewsList.
            updateLiveDataRegistration(0, viewModelNewsList);
            if (viewModelNewsList != null) {
                viewModelNewsListValue = viewModelNewsList.getValue();
            } else {
                viewModelNewsListValue = null;
            }
        } else {
            viewModelNewsListValue = null;
        }
        if ((dirtyFlags & 7) != 0) {
            // A null view model, a null LiveData or a LiveData with no value yet all reach the
            // helper as a null list.
            NewsBindingKt.setRecyclerViewNews(this.newsRv, viewModelNewsListValue);
        }
    }
}
