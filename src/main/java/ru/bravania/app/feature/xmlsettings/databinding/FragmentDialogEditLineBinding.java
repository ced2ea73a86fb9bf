/*
 * Holds the views of the edit-line dialog as public final fields, together with the bound
 * EditLineViewModel, and offers static ways to obtain an instance. The inflate overloads inflate
 * R.layout.fragment_dialog_edit_line through ViewDataBinding.inflateInternal. The bind overloads
 * attach to a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setViewModel, which
 * writes mViewModel, and hands the six views to the protected constructor.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * Base binding for fragment_dialog_edit_line: title, tooltip, the text input and the two buttons,
 * with the bound EditLineViewModel.
 */
public abstract class FragmentDialogEditLineBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accept;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancel;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edit;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout editInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView summary;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    /**
     * Null until a subclass's setViewModel assigns it; getViewModel returns it as is.
     */
    @Bindable
    protected ru.bravania.app.feature.xmlsettings.editline.EditLineViewModel mViewModel;

    /**
     * Keeps the views that the subclass has already found in the layout. _localFieldCount tells
     * the base class how many observable registration slots to reserve; the subclass passes 2.
     */
    protected FragmentDialogEditLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView accept
        , androidx.appcompat.widget.AppCompatTextView cancel
        , com.google.android.material.textfield.TextInputEditText edit
        , com.google.android.material.textfield.TextInputLayout editInput
        , androidx.appcompat.widget.AppCompatTextView summary
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accept = accept;
        this.cancel = cancel;
        this.edit = edit;
        this.editInput = editInput;
        this.summary = summary;
        this.title = title;
    }
    /**
     * The subclass decides what a new model triggers; getViewModel reads back the field this
     * method writes.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.xmlsettings.editline.EditLineViewModel viewModel);
    @Nullable
    public ru.bravania.app.feature.xmlsettings.editline.EditLineViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentDialogEditLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so a component set through
        // DataBindingUtil.setDefaultComponent applies here too.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogEditLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding that matches the given layout
        // id. attachToRoot decides whether the inflated tree is added to root.
        return (FragmentDialogEditLineBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_edit_line, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDialogEditLineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogEditLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the layout root gets no layout params
        // from a parent; the caller attaches the root view itself.
        return (FragmentDialogEditLineBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_edit_line, null, false, component);
    }
    @NonNull
    public static FragmentDialogEditLineBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogEditLineBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of a fragment_dialog_edit_line layout, since the lookup and the
        // cast both rely on that layout id.
        return (FragmentDialogEditLineBinding)bind(component, view, R.layout.fragment_dialog_edit_line);
    }
}
