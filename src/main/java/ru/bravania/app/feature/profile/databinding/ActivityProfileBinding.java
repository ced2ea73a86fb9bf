/*
 * Exposes the layout's container view as a final field set once in the constructor, plus a
 * nullable ProfileFeatureViewModel slot marked @Bindable. getViewModel returns mViewModel as it
 * stands, which is null until a subclass fills it. setViewModel is abstract, so the concrete
 * binding decides what an assignment triggers.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of activity_profile.xml; ActivityProfileBindingImpl binds them.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @Bindable
    protected ru.bravania.app.feature.profile.ProfileFeatureViewModel mViewModel;

    protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.profile.ProfileFeatureViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.profile.ProfileFeatureViewModel getViewModel() {
        return mViewModel;
    }
}
