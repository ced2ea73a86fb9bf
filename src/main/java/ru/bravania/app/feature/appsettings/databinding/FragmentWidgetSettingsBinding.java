/*
 * Gives typed access to the views of the widget settings screen and holds its
 * WidgetSettingsViewModel. The static inflate and bind methods create an instance from
 * R.layout.fragment_widget_settings, or attach one to an existing view. A subclass supplies
 * setViewModel and passes the found views to the protected constructor. The fields cover the
 * add-widget button, the transparency slider with its title, the control-without-auth and
 * update-reason rows, the toolbar, the preview container, and a nested preview binding.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ru.bravania.app.feature.appsettings.R;
import ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel;

/**
 * Every view field is final and assigned once in the constructor, so callers can keep references
 * to them for the lifetime of the binding.
 */
public abstract class FragmentWidgetSettingsBinding extends ViewDataBinding {

    public final MaterialButton addWidget;

    public final ConstraintLayout controlWithoutAuthLayout;

    public final AppCompatTextView controlWithoutAuthTitle;

    public final ConstraintLayout previewLayout;

    public final Toolbar toolbar;

    public final ConstraintLayout transparencyLayout;

    public final AppCompatSeekBar transparencySeekBar;

    public final AppCompatTextView transparencyTitle;

    public final TextView updateDescription;

    public final AppCompatTextView updateReason;

    public final ConstraintLayout updateReasonLayout;

    public final AppCompatTextView updateReasonTitle;

    /**
     * Holds a binding object rather than a view, so the preview's own views are reached through
     * this field's members.
     */
    public final WidgetPreviewBinding widgetPreview;

    /**
     * Stays null until a subclass stores a model through setViewModel. getViewModel returns this
     * field directly.
     */
    @Bindable
    protected WidgetSettingsViewModel mViewModel;

    /**
     * The arguments are matched to fields by name and in this exact order. A subclass has to pass
     * the views it finds in the same sequence.
     */
    protected FragmentWidgetSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton addWidget, ConstraintLayout controlWithoutAuthLayout,
        AppCompatTextView controlWithoutAuthTitle, ConstraintLayout previewLayout, Toolbar toolbar,
        ConstraintLayout transparencyLayout, AppCompatSeekBar transparencySeekBar,
        AppCompatTextView transparencyTitle, TextView updateDescription,
        AppCompatTextView updateReason, ConstraintLayout updateReasonLayout,
        AppCompatTextView updateReasonTitle, WidgetPreviewBinding widgetPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addWidget = addWidget;
        this.controlWithoutAuthLayout = controlWithoutAuthLayout;
        this.controlWithoutAuthTitle = controlWithoutAuthTitle;
        this.previewLayout = previewLayout;
        this.toolbar = toolbar;
        this.transparencyLayout = transparencyLayout;
        this.transparencySeekBar = transparencySeekBar;
        this.transparencyTitle = transparencyTitle;
        this.updateDescription = updateDescription;
        this.updateReason = updateReason;
        this.updateReasonLayout = updateReasonLayout;
        this.updateReasonTitle = updateReasonTitle;
        this.widgetPreview = widgetPreview;
    }

    /**
     * The subclass decides whether storing a new model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable WidgetSettingsViewModel viewModel);

    @Nullable
    public WidgetSettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies the default binding component and delegates to the four-argument overload, which
     * inflates R.layout.fragment_widget_settings into root.
     */
    @NonNull
    public static FragmentWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWidgetSettingsBinding>inflateInternal(inflater, R.layout.fragment_widget_settings, root, attachToRoot, component);
    }

    /**
     * Inflates with a null root and attachToRoot set to false, so the caller must attach the
     * returned root view.
     */
    @NonNull
    public static FragmentWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWidgetSettingsBinding>inflateInternal(inflater, R.layout.fragment_widget_settings, null, false, component);
    }

    /**
     * Attaches to a view hierarchy that was already inflated from fragment_widget_settings, using
     * the default component.
     */
    public static FragmentWidgetSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWidgetSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's bind with this layout id and casts the resulting binding to this
        // type.
        return (FragmentWidgetSettingsBinding)bind(component, view, R.layout.fragment_widget_settings);
    }
}
