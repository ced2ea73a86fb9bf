/*
 * Declares the view references and the bindable view model for the fragment_widget_config_settings
 * layout, and provides static factories that inflate or bind that layout. Each view field is
 * @NonNull and final, set once from the constructor arguments a subclass passes in, including the
 * nested preview binding. setViewModel is abstract, so storing and propagating the view model is
 * left to the concrete subclass, while getViewModel simply returns mViewModel. The overloads
 * without a component delegate to the ones that take DataBindingUtil's default component.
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
import ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel;

public abstract class FragmentWidgetConfigSettingsBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout bottomActionsLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton saveConfigButton;
    @NonNull
    public final android.widget.LinearLayout settingsList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView thirdButtonSettingsCurrent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirdButtonSettingsLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView thirdButtonSettingsTitle;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView updateDescription;
    /**
     * Binding of the included preview layout, held so callers and the subclass can reach its views
     * and set its own view model.
     */
    @NonNull
    public final ru.bravania.app.feature.widgetconfig.databinding.WidgetConfigWidgetPreviewBinding widgetPreview;
    /**
     * Written by the subclass's setViewModel and returned unchanged by getViewModel; it is null
     * until a view model is set.
     */
    @Bindable
    protected WidgetSettingsViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected FragmentWidgetConfigSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout bottomActionsLayout
        , com.google.android.material.button.MaterialButton saveConfigButton
        , android.widget.LinearLayout settingsList
        , androidx.appcompat.widget.AppCompatTextView thirdButtonSettingsCurrent
        , androidx.constraintlayout.widget.ConstraintLayout thirdButtonSettingsLayout
        , androidx.appcompat.widget.AppCompatTextView thirdButtonSettingsTitle
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView updateDescription
        , ru.bravania.app.feature.widgetconfig.databinding.WidgetConfigWidgetPreviewBinding widgetPreview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomActionsLayout = bottomActionsLayout;
        this.saveConfigButton = saveConfigButton;
        this.settingsList = settingsList;
        this.thirdButtonSettingsCurrent = thirdButtonSettingsCurrent;
        this.thirdButtonSettingsLayout = thirdButtonSettingsLayout;
        this.thirdButtonSettingsTitle = thirdButtonSettingsTitle;
        this.toolbar = toolbar;
        this.updateDescription = updateDescription;
        this.widgetPreview = widgetPreview;
    }

    /**
     * Implementations are expected to store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable WidgetSettingsViewModel viewModel);

    @Nullable
    public WidgetSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWidgetConfigSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the application has set one through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWidgetConfigSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_widget_config_settings and returns its binding, with root and
        // attachToRoot having the same meaning as in LayoutInflater.inflate.
        return ViewDataBinding.<FragmentWidgetConfigSettingsBinding>inflateInternal(inflater, R.layout.fragment_widget_config_settings, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentWidgetConfigSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWidgetConfigSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWidgetConfigSettingsBinding>inflateInternal(inflater, R.layout.fragment_widget_config_settings, null, false, component);
    }
    public static FragmentWidgetConfigSettingsBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWidgetConfigSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_widget_config_settings, since the
        // lookup is done by that layout id.
        return (FragmentWidgetConfigSettingsBinding)bind(component, view, R.layout.fragment_widget_config_settings);
    }
}
