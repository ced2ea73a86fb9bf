/*
 * Declares the binding type for the all-apps screen layout, holding the views the layout exposes
 * as public final fields. It provides static inflate and bind factories. Each factory without a
 * component argument passes DataBindingUtil's default component to its deprecated overload. That
 * overload inflates or binds R.layout.fragment_all_apps and casts the result to this type.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public abstract class FragmentAllAppsBinding extends ViewDataBinding {

    protected FragmentAllAppsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView keyDescr
        , ImageView keyIcon
        , ConstraintLayout keyLayout
        , AppCompatTextView keyTitle
        , Toolbar toolbar
    ) {
        // The local field count passes through to ViewDataBinding, which sizes its observable
        // slots from it; the implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.keyDescr = keyDescr;
        this.keyIcon = keyIcon;
        this.keyLayout = keyLayout;
        this.keyTitle = keyTitle;
        this.toolbar = toolbar;
    }

    @NonNull
    public final AppCompatTextView keyDescr;
    @NonNull
    public final ImageView keyIcon;
    @NonNull
    public final ConstraintLayout keyLayout;
    @NonNull
    public final AppCompatTextView keyTitle;
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public static FragmentAllAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is used for layout parameters, and the view is added to it only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAllAppsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_all_apps, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAllAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the view is inflated detached and gets no layout parameters from a
        // parent.
        return (FragmentAllAppsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_all_apps, null, false, component);
    }

    public static FragmentAllAppsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAllAppsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts without checking the tag type, so the view should be the root of a
        // fragment_all_apps layout for the cast to succeed.
        return (FragmentAllAppsBinding)bind(component, view, R.layout.fragment_all_apps);
    }
}
