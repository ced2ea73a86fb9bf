/*
 * Declares the views and the view model variable for the fragment_news_full_info layout, plus
 * static factories that inflate or bind that layout. Each inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with the same layout resource. The returned object is
 * cast to this type, so the concrete subclass registered for the layout does the actual binding.
 * The view fields are final and set once by the subclass constructor, in the order that subclass
 * passes them in.
 */
package ru.bravania.app.feature.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import ru.bravania.app.feature.news.R;
import ru.bravania.app.feature.news.news_full_info.NewsFullInfoViewModel;

public abstract class FragmentNewsFullInfoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout buttonContainer;
    @NonNull
    public final MaterialButton learnMore;
    @Bindable
    protected NewsFullInfoViewModel mViewModel;
    @NonNull
    public final AppCompatTextView newsDate;
    @NonNull
    public final AppCompatTextView newsDescription;
    @NonNull
    public final SimpleDraweeView newsImage;
    @NonNull
    public final LinearLayout newsInfoLayout;
    @NonNull
    public final AppCompatTextView newsTitle;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The implementation must store the model, mark it dirty and schedule a rebind. Setting it
     * alone does not refresh the views.
     */
    public abstract void setViewModel(@Nullable NewsFullInfoViewModel newsFullInfoViewModel);

    @NonNull
    public static FragmentNewsFullInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. The four-argument overload then inflates
        // into the optional parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewsFullInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the framework maps fragment_news_full_info to a subclass of
        // this type.
        return (FragmentNewsFullInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_full_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewsFullInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewsFullInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so layout params from a parent are not
        // applied.
        return (FragmentNewsFullInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_full_info, null, false, component);
    }

    public static FragmentNewsFullInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewsFullInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout rather than inflating a new one.
        return (FragmentNewsFullInfoBinding) bind(component, view, R.layout.fragment_news_full_info);
    }

    public NewsFullInfoViewModel getViewModel() {
        return this.mViewModel;
    }

    protected FragmentNewsFullInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout buttonContainer, MaterialButton learnMore, AppCompatTextView newsDate, AppCompatTextView newsDescription, SimpleDraweeView newsImage, LinearLayout newsInfoLayout, AppCompatTextView newsTitle, Toolbar toolbar) {
        // The local field count tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.learnMore = learnMore;
        this.newsDate = newsDate;
        this.newsDescription = newsDescription;
        this.newsImage = newsImage;
        this.newsInfoLayout = newsInfoLayout;
        this.newsTitle = newsTitle;
        this.toolbar = toolbar;
    }
}
