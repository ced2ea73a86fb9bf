/*
 * Gives typed access to the views of the fragment_widget_config_command_settings layout and holds
 * the WidgetSettingsViewModel that its expressions read. The static inflate methods build the view
 * tree from that layout together with a concrete binding, while bind wraps a tree that already
 * exists. Each overload without a component fills in DataBindingUtil's default one and delegates
 * to its counterpart. Subclasses supply setSettingsViewModel. The getter returns whatever
 * mSettingsViewModel holds, which is null until something is assigned.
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
 * Base binding for fragment_widget_config_command_settings: the third button settings screen.
 */
public abstract class FragmentWidgetConfigCommandSettingsBinding extends ViewDataBinding {

    /**
     * There are three radio buttons, each next to a ConstraintLayout option row. Like the toolbar,
     * these fields are final and non-null and are fixed for the life of the binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton allCommandsButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout allCommandsOption;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton emptyButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyOption;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton personalChoiceButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout personalChoiceOption;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @Bindable
    protected ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel mSettingsViewModel;

    /**
     * The concrete subclass calls this with views it has already located in the inflated tree.
     * _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected FragmentWidgetConfigCommandSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatRadioButton allCommandsButton
        , androidx.constraintlayout.widget.ConstraintLayout allCommandsOption
        , androidx.appcompat.widget.AppCompatRadioButton emptyButton
        , androidx.constraintlayout.widget.ConstraintLayout emptyOption
        , androidx.appcompat.widget.AppCompatRadioButton personalChoiceButton
        , androidx.constraintlayout.widget.ConstraintLayout personalChoiceOption
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allCommandsButton = allCommandsButton;
        this.allCommandsOption = allCommandsOption;
        this.emptyButton = emptyButton;
        this.emptyOption = emptyOption;
        this.personalChoiceButton = personalChoiceButton;
        this.personalChoiceOption = personalChoiceOption;
        this.toolbar = toolbar;
    }

    public abstract void setSettingsViewModel(@Nullable ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel settingsViewModel);

    @Nullable
    public ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel getSettingsViewModel() {
        return mSettingsViewModel;
    }

    /**
     * With attachToRoot true, the new tree is added to root. With false, root only supplies layout
     * parameters and may be null.
     */
    @NonNull
    public static FragmentWidgetConfigCommandSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWidgetConfigCommandSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which view tree is built, and the result comes back typed as this
        // class.
        return ViewDataBinding.<FragmentWidgetConfigCommandSettingsBinding>inflateInternal(inflater, R.layout.fragment_widget_config_command_settings, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentWidgetConfigCommandSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWidgetConfigCommandSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the tree is created detached and the caller must add
        // binding.getRoot() itself.
        return ViewDataBinding.<FragmentWidgetConfigCommandSettingsBinding>inflateInternal(inflater, R.layout.fragment_widget_config_command_settings, null, false, component);
    }
    /**
     * The view must be the root of a tree inflated from this layout; bind does not build new
     * views.
     */
    public static FragmentWidgetConfigCommandSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWidgetConfigCommandSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWidgetConfigCommandSettingsBinding)bind(component, view, R.layout.fragment_widget_config_command_settings);
    }
}
