/*
 * Data-binding base for activity_xml_settings that holds the three views with ids and the bound
 * XmlSettingsFeatureViewModel, and offers static inflate and bind entry points. Each entry point
 * hands this layout id to ViewDataBinding.inflateInternal or bind and casts the binding it
 * returns. The non-deprecated overloads only add DataBindingUtil's default component, and the
 * subclass implements setViewModel and the rebinding.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

/**
 * The XML settings screen: its toolbar, the offline notice and the host of its screens.
 */
public abstract class ActivityXmlSettingsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView deviceOffline;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    /**
     * Written only through the subclass's setViewModel; getViewModel returns it, null until a
     * model is set.
     */
    @Bindable
    protected ru.bravania.app.feature.xmlsettings.XmlSettingsFeatureViewModel mViewModel;

    /**
     * _localFieldCount is how many observable values the subclass tracks; the views arrive already
     * found in the inflated layout.
     */
    protected ActivityXmlSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView deviceOffline
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceOffline = deviceOffline;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.xmlsettings.XmlSettingsFeatureViewModel viewModel);
    @Nullable
    public ru.bravania.app.feature.xmlsettings.XmlSettingsFeatureViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default component; the deprecated overload lets a caller pass one explicitly.
     */
    @NonNull
    public static ActivityXmlSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityXmlSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityXmlSettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_xml_settings, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the root is not attached and gets no parent layout params.
     */
    @NonNull
    public static ActivityXmlSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityXmlSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivityXmlSettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_xml_settings, null, false, component);
    }
    /**
     * Wraps an already inflated view of this layout instead of creating new views.
     */
    @NonNull
    public static ActivityXmlSettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityXmlSettingsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityXmlSettingsBinding)bind(component, view, R.layout.activity_xml_settings);
    }
}
