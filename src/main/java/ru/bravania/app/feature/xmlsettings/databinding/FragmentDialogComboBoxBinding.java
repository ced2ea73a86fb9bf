/*
 * Holds the four views of the combo box dialog layout, found at inflation, and the bound
 * ComboBoxViewModel, and offers static inflate and bind entry points for that layout. Each entry
 * point hands this layout id to ViewDataBinding.inflateInternal or bind and casts the binding it
 * returns. The non-deprecated overloads only add DataBindingUtil's default component. The subclass
 * implements setViewModel and does the rebinding.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * Base binding for fragment_dialog_combo_box: the dialog's title, tooltip, option list and cancel
 * button, with the bound ComboBoxViewModel.
 */
public abstract class FragmentDialogComboBoxBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView summary;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    /**
     * Written by the subclass's setViewModel; getViewModel returns it, null until a model is set.
     */
    @Bindable
    protected ru.bravania.app.feature.xmlsettings.combobox.ComboBoxViewModel mViewModel;

    /**
     * The views arrive already located in the inflated hierarchy; _localFieldCount is the number
     * of LiveData the subclass observes.
     */
    protected FragmentDialogComboBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView cancel
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView summary
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.recyclerView = recyclerView;
        this.summary = summary;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.xmlsettings.combobox.ComboBoxViewModel viewModel);
    @Nullable
    public ru.bravania.app.feature.xmlsettings.combobox.ComboBoxViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * With attachToRoot true the layout is added to root; with false, root only supplies layout
     * params.
     */
    @NonNull
    public static FragmentDialogComboBoxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogComboBoxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDialogComboBoxBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_combo_box, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDialogComboBoxBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Without a parent, the root gets no parent layout params and is not attached.
     */
    @NonNull
    @Deprecated
    public static FragmentDialogComboBoxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDialogComboBoxBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_combo_box, null, false, component);
    }
    /**
     * Binds to an already inflated instance of this layout rather than creating views.
     */
    @NonNull
    public static FragmentDialogComboBoxBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component; the one-argument bind uses the default.
     */
    @NonNull
    @Deprecated
    public static FragmentDialogComboBoxBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentDialogComboBoxBinding)bind(component, view, R.layout.fragment_dialog_combo_box);
    }
}
