/*
 * Exposes the command list and title views of fragment_widget_dialog_select_command and holds the
 * CommandSelectViewModel that the layout's expressions read. Every inflate and bind overload ends
 * in a ViewDataBinding call with this layout id, using DataBindingUtil's default component when
 * none is passed. The concrete subclass implements setViewModel. getViewModel only reads
 * mViewModel and returns null until it is set.
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.widgetconfig.R;

/**
 * Base binding for fragment_widget_dialog_select_command: the command select dialog opened from the widget.
 */
public abstract class FragmentWidgetDialogSelectCommandBinding extends ViewDataBinding {

    /**
     * Both view fields are assigned once in the constructor and never change afterwards.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commandsList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView selectCommandTitle;
    @Bindable
    protected ru.bravania.app.feature.widgetconfig.commandselect.CommandSelectViewModel mViewModel;

    /**
     * The subclass passes the views it found in the inflated tree, in the order the fields are
     * declared.
     */
    protected FragmentWidgetDialogSelectCommandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView commandsList
        , androidx.appcompat.widget.AppCompatTextView selectCommandTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commandsList = commandsList;
        this.selectCommandTitle = selectCommandTitle;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.widgetconfig.commandselect.CommandSelectViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.widgetconfig.commandselect.CommandSelectViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root may be null when attachToRoot is false; the returned tree then has no parent.
     */
    @NonNull
    public static FragmentWidgetDialogSelectCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWidgetDialogSelectCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWidgetDialogSelectCommandBinding>inflateInternal(inflater, R.layout.fragment_widget_dialog_select_command, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentWidgetDialogSelectCommandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWidgetDialogSelectCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller has to place the root view.
        return ViewDataBinding.<FragmentWidgetDialogSelectCommandBinding>inflateInternal(inflater, R.layout.fragment_widget_dialog_select_command, null, false, component);
    }
    /**
     * Wraps an existing tree, and the view passed in has to come from this layout.
     */
    public static FragmentWidgetDialogSelectCommandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWidgetDialogSelectCommandBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWidgetDialogSelectCommandBinding)bind(component, view, R.layout.fragment_widget_dialog_select_command);
    }
}
