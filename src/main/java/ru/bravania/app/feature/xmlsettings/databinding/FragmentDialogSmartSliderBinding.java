/*
 * Exposes the nine views of the smart slider dialog as public final fields, together with the
 * bound SmartSliderViewModel. The views are a title, a summary inside a ScrollView, a seek bar
 * with its progress text, a text input and two action views. Instances come from the static
 * inflate overloads, which inflate R.layout.fragment_dialog_smart_slider, or from bind on a view
 * already inflated from that layout; overloads without a component pass the default one. A
 * subclass implements setViewModel and hands the views to the protected constructor.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * Base binding for fragment_dialog_smart_slider. Every view with an id is exposed as a final
 * field, along with the bound SmartSliderViewModel.
 */
public abstract class FragmentDialogSmartSliderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accept;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancel;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edit;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout editInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar seekBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView summary;
    @NonNull
    public final android.widget.ScrollView summaryLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    /**
     * Null until a subclass's setViewModel assigns it; getViewModel returns it as is.
     */
    @Bindable
    protected ru.bravania.app.feature.xmlsettings.smartslider.SmartSliderViewModel mViewModel;

    /**
     * The views arrive in alphabetical order of their field names, and a subclass must pass them
     * in that order. Several of them share the type AppCompatTextView, so a swap would still
     * compile but wire the wrong view.
     */
    protected FragmentDialogSmartSliderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView accept
        , androidx.appcompat.widget.AppCompatTextView cancel
        , com.google.android.material.textfield.TextInputEditText edit
        , com.google.android.material.textfield.TextInputLayout editInput
        , androidx.appcompat.widget.AppCompatSeekBar seekBar
        , androidx.appcompat.widget.AppCompatTextView summary
        , android.widget.ScrollView summaryLayout
        , androidx.appcompat.widget.AppCompatTextView textProgress
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accept = accept;
        this.cancel = cancel;
        this.edit = edit;
        this.editInput = editInput;
        this.seekBar = seekBar;
        this.summary = summary;
        this.summaryLayout = summaryLayout;
        this.textProgress = textProgress;
        this.title = title;
    }
    /**
     * The subclass decides what a new model triggers; getViewModel reads back the field this
     * method writes.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.xmlsettings.smartslider.SmartSliderViewModel viewModel);
    @Nullable
    public ru.bravania.app.feature.xmlsettings.smartslider.SmartSliderViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentDialogSmartSliderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so one set through
        // DataBindingUtil.setDefaultComponent applies here too.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogSmartSliderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and then attachToRoot has no effect. The cast relies on
        // inflateInternal returning the binding for this layout id.
        return (FragmentDialogSmartSliderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_smart_slider, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDialogSmartSliderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Parentless form of the overload above, again with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogSmartSliderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout root gets no layout params from one, and the caller attaches
        // the returned root view itself.
        return (FragmentDialogSmartSliderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_smart_slider, null, false, component);
    }
    @NonNull
    public static FragmentDialogSmartSliderBinding bind(@NonNull android.view.View view) {
        // Wraps an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogSmartSliderBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of a fragment_dialog_smart_slider layout, since the lookup and the
        // cast both rely on that layout id.
        return (FragmentDialogSmartSliderBinding)bind(component, view, R.layout.fragment_dialog_smart_slider);
    }
}
