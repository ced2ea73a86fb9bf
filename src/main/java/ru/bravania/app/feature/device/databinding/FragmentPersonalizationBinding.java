/*
 * Abstract base binding for the fragment_personalization layout, holding final references to its
 * icons, titles, row layouts and toolbar. It also holds the PersonalizationViewModel variable,
 * which concrete subclasses set through setViewModel. The static inflate and bind methods forward
 * to ViewDataBinding, passing this layout's resource id, and return the resulting binding cast to
 * this type.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.control.model.PersonalizationViewModel;

/**
 * An object representing the one-way binding between an app variable (PersonalizationViewModel)
 * and View elements that display that variable.
 * <p/>
 * Use {@link FragmentPersonalizationBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link FragmentPersonalizationBinding#bind(android.view.View)} to instantiate
 * and bind Views.
 */
public abstract class FragmentPersonalizationBinding extends ViewDataBinding {
    @Bindable
    protected PersonalizationViewModel mViewModel;

    public final ImageView carConfigIcon;

    public final ConstraintLayout carConfigLayout;

    public final AppCompatTextView carConfigTitle;

    public final AppCompatTextView configuration;

    public final ImageView configurationIcon;

    public final ConstraintLayout configurationLayout;

    public final ImageView editTelemetryIcon;

    public final ConstraintLayout editTelemetryLayout;

    public final AppCompatTextView editTelemetryTitle;

    public final ImageView measureUnitIcon;

    public final ConstraintLayout measureUnitLayout;

    public final AppCompatTextView measureUnitTitle;

    public final Toolbar toolbar;

    /**
     * The references are stored once and never reassigned; _localFieldCount goes to the base class
     * to size its table of observable slots.
     */
    protected FragmentPersonalizationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView carConfigIcon, ConstraintLayout carConfigLayout,
            AppCompatTextView carConfigTitle, AppCompatTextView configuration,
            ImageView configurationIcon, ConstraintLayout configurationLayout,
            ImageView editTelemetryIcon, ConstraintLayout editTelemetryLayout,
            AppCompatTextView editTelemetryTitle, ImageView measureUnitIcon,
            ConstraintLayout measureUnitLayout, AppCompatTextView measureUnitTitle,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carConfigIcon = carConfigIcon;
        this.carConfigLayout = carConfigLayout;
        this.carConfigTitle = carConfigTitle;
        this.configuration = configuration;
        this.configurationIcon = configurationIcon;
        this.configurationLayout = configurationLayout;
        this.editTelemetryIcon = editTelemetryIcon;
        this.editTelemetryLayout = editTelemetryLayout;
        this.editTelemetryTitle = editTelemetryTitle;
        this.measureUnitIcon = measureUnitIcon;
        this.measureUnitLayout = measureUnitLayout;
        this.measureUnitTitle = measureUnitTitle;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses store the model and schedule a rebind; null is allowed.
     */
    public abstract void setViewModel(@Nullable PersonalizationViewModel viewModel);

    @Nullable
    public PersonalizationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPersonalizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set in DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_personalization, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentPersonalizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_personalization into root, attaching it only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentPersonalizationBinding>inflateInternal(inflater, R.layout.fragment_personalization, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPersonalizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_personalization, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentPersonalizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the result is never attached.
        return ViewDataBinding.<FragmentPersonalizationBinding>inflateInternal(inflater, R.layout.fragment_personalization, null, false, component);
    }

    public static FragmentPersonalizationBinding bind(@NonNull View view) {
        // Binds an existing view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentPersonalizationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_personalization, whose binding is
        // of this type.
        return (FragmentPersonalizationBinding)bind(component, view, R.layout.fragment_personalization);
    }
}
