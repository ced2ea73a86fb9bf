/*
 * Binds the news detail screen to a NewsFullInfoViewModel through three LiveData sources: picture,
 * item and content. Each source sits in its own observer slot and sets its own dirty bit (1, 2 and
 * 4). Setting the view model sets 8 and invalidateAll sets 16. executeBindings tests each group of
 * views against a mask that joins its source bit with 8 and 16, so an emission refreshes only the
 * views fed by that source. The "learn more" click is forwarded to the view model through a
 * callback object that points back at this binding.
 */
package ru.bravania.app.feature.news.databinding;

import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import java.util.regex.Matcher;

import ru.bravania.app.feature.news.NewsBindingKt;
import ru.bravania.app.feature.news.R;
import ru.bravania.app.feature.news.generated.callback.OnClickListener;
import ru.bravania.app.feature.news.model.ItemNewsFullInfo;
import ru.bravania.app.feature.news.news_full_info.NewsFullInfoViewModel;

public class FragmentNewsFullInfoBindingImpl extends FragmentNewsFullInfoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * A single click callback with source id 1. It is attached to the learnMore button only when
     * bit 16 is set, that is, on a full refresh.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar and news_info_layout have no bound expressions, so they are found by their
        // ids and placed in slots 7 and 8.
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.news_info_layout, 8);
    }

    public FragmentNewsFullInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentNewsFullInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 holds the picture LiveData, slot 1 the item LiveData and slot
        // 2 the content LiveData.
        super(bindingComponent, root, 3, (FrameLayout) bindings[5], (MaterialButton) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (SimpleDraweeView) bindings[1], (LinearLayout) bindings[8], (AppCompatTextView) bindings[2], (Toolbar) bindings[7]);
        this.mDirtyFlags = -1;
        this.buttonContainer.setTag(null);
        this.learnMore.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newsDate.setTag(null);
        this.newsDescription.setTag(null);
        this.newsImage.setTag(null);
        this.newsTitle.setTag(null);
        setRootTag(root);
        // The callback is created before invalidateAll, so the first binding pass has a non-null
        // listener to attach.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is the only bit that re-attaches the click listener. It also falls inside all
            // three source masks, so every view is refreshed.
            this.mDirtyFlags = 16L;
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
        setViewModel((NewsFullInfoViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable NewsFullInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 sits in masks 25, 26 and 28, so a new view model re-registers all three
            // LiveData slots.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7667713);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer event by slot: 0 to the picture, 1 to the item and 2 to the content.
        // Any other slot reports no change.
        if (localFieldId == 0) {
            return onChangeViewModelNewsPic((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelNewsItem((LiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeViewModelNewsContent((LiveData) object, fieldId);
    }

    private boolean onChangeViewModelNewsPic(LiveData<String> viewModelNewsPic, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // A picture emission dirties only bit 1, so the next pass touches only the image.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelNewsItem(LiveData<ItemNewsFullInfo> viewModelNewsItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // An item emission dirties bit 2, which drives the title, the date and the button
            // container.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelNewsContent(LiveData<String> viewModelNewsContent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // A content emission dirties bit 4, which drives only the description text.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        LiveData<String> viewModelNewsContent;
        String viewModelNewsPicValue;
        LiveData<String> viewModelNewsPic;
        LiveData<ItemNewsFullInfo> viewModelNewsItem;
        String viewModelNewsItemValueReferenceJavaLangString;
        ItemNewsFullInfo viewModelNewsItemValue;
        String viewModelNewsItemValueHeader;
        String viewModelNewsItemValueDate;
        int buttonContainerVisibility;
        boolean booleanviewModelNewsItemValueReferenceJavaLangStringUtilPatternWEB_URLMatcherMatches;
        String viewModelNewsContentValue;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock, so an emission during binding sets its bit again
            // and schedules another pass.
            this.mDirtyFlags = 0;
        }
        NewsFullInfoViewModel viewModel = this.mViewModel;
        // 31 covers every source bit. When none is set, all locals stay at their defaults and the
        // view updates below are skipped.
        if ((31 & dirtyFlags) != 0) {
            // Mask 25 is 16, 8 and 1 combined. Example: only the picture changed, so dirtyFlags is
            // 1, this block runs, and masks 26 and 28 stay false.
            if ((dirtyFlags & 25) != 0) {
                viewModelNewsPic = viewModel != null ? viewModel.getNewsPic() : null;
                updateLiveDataRegistration(0, viewModelNewsPic);
                viewModelNewsPicValue = viewModelNewsPic != null ? viewModelNewsPic.getValue() : null;
            } else {
                viewModelNewsPicValue = null;
            }
            // Mask 26 is 16, 8 and 2 combined. A null view model, a null LiveData or a null item
            // all give null header, date and reference.
            if ((dirtyFlags & 26) != 0) {
                viewModelNewsItem = viewModel != null ? viewModel.getNewsItem() : null;
                updateLiveDataRegistration(1, viewModelNewsItem);
                viewModelNewsItemValue = viewModelNewsItem != null ? viewModelNewsItem.getValue() : null;
                if (viewModelNewsItemValue != null) {
                    viewModelNewsItemValueHeader = viewModelNewsItemValue.getHeader();
                    viewModelNewsItemValueDate = viewModelNewsItemValue.getDate();
                    viewModelNewsItemValueReferenceJavaLangString = viewModelNewsItemValue.getReference();
                } else {
                    viewModelNewsItemValueReferenceJavaLangString = null;
                    viewModelNewsItemValueHeader = null;
                    viewModelNewsItemValueDate = null;
                }
                // The "learn more" button is shown only when the reference is a web URL
                Matcher matcher = viewModelNewsItemValueReferenceJavaLangString != null
                        ? Patterns.WEB_URL.matcher(viewModelNewsItemValueReferenceJavaLangString) : null;
                // matches() needs the whole reference to fit the web URL pattern. A null
                // reference, or one with extra text around a URL, gives false.
                booleanviewModelNewsItemValueReferenceJavaLangStringUtilPatternWEB_URLMatcherMatches = matcher != null && matcher.matches();
                if ((dirtyFlags & 26) != 0) {
                    dirtyFlags |= booleanviewModelNewsItemValueReferenceJavaLangStringUtilPatternWEB_URLMatcherMatches ? 64 : 32;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a reference that is not a URL removes
                // the button container from the layout.
                buttonContainerVisibility = booleanviewModelNewsItemValueReferenceJavaLangStringUtilPatternWEB_URLMatcherMatches ? 0 : 8;
            } else {
                buttonContainerVisibility = 0;
                viewModelNewsItemValueHeader = null;
                viewModelNewsItemValueDate = null;
            }
            // Mask 28 is 16, 8 and 4 combined. The content value is null when either the view
            // model or its LiveData is null.
            if ((dirtyFlags & 28) != 0) {
                viewModelNewsContent = viewModel != null ? viewModel.getNewsContent() : null;
                updateLiveDataRegistration(2, viewModelNewsContent);
                viewModelNewsContentValue = viewModelNewsContent != null ? viewModelNewsContent.getValue() : null;
            } else {
                viewModelNewsContentValue = null;
            }
        } else {
            viewModelNewsItemValueHeader = null;
            viewModelNewsContentValue = null;
            viewModelNewsPicValue = null;
            buttonContainerVisibility = 0;
            viewModelNewsItemValueDate = null;
        }
        // These views are written only when their own mask is dirty, so the defaults from the
        // skipped branches never reach them.
        if ((dirtyFlags & 26) != 0) {
            this.buttonContainer.setVisibility(buttonContainerVisibility);
            TextViewBindingAdapter.setText(this.newsDate, viewModelNewsItemValueDate);
            TextViewBindingAdapter.setText(this.newsTitle, viewModelNewsItemValueHeader);
        }
        if ((dirtyFlags & 16) != 0) {
            this.learnMore.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.newsDescription, viewModelNewsContentValue);
        }
        if ((dirtyFlags & 25) != 0) {
            // The full image goes through the project helper setImage, not setImagePreview as in
            // the list row.
            NewsBindingKt.setImage(this.newsImage, viewModelNewsPicValue);
        }
    }

    @Override  // ru.bravania.app.feature.news.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NewsFullInfoViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onLearnMoreEvent();
        }
    }
}
