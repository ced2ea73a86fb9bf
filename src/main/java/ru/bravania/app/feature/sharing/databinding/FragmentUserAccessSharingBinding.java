/*
 * Abstract data-binding base for the user access sharing layout. It keeps final references to the
 * layout's views and the bindable UserAccessSharingViewModel. A generated subclass locates each
 * view and passes it to the protected constructor, which only assigns fields. setViewModel is
 * abstract so the subclass can schedule a rebind. getViewModel returns the stored field, which may
 * be null.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_user_access_sharing.xml; FragmentUserAccessSharingBindingImpl binds them.
 */
public abstract class FragmentUserAccessSharingBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accessActive;

    /**
     * accessRights and accessTime are ConstraintLayout containers, each declared with a title text
     * view; accessTime also has accessTimeValue for its value.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout accessRights;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accessRightsTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout accessTime;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accessTimeTitle;

    /**
     * accessTimeValue is separate from accessTimeTitle, so the value can be updated without
     * touching the title.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accessTimeValue;

    /**
     * activeList is the only RecyclerView among the fields. This class only holds the reference;
     * what it lists depends on the adapter attached to it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView activeList;

    /**
     * allowAccess is typed as MaterialButton while selectBtn is a plain Button, so only
     * allowAccess exposes MaterialButton methods without a cast.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton allowAccess;

    @NonNull
    public final android.widget.FrameLayout button_container;

    /**
     * control, drivingScore, history, location, notifications and settings each come as a
     * ConstraintLayout, an AppCompatCheckBox and an AppCompatTextView title with the same name
     * prefix. That gives six option groups of the same shape.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout control;

    /**
     * Each AppCompatCheckBox is exposed as a plain field, so code holding the binding can read or
     * set its checked state directly.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox controlCheckBox;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView controlTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout drivingScore;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox drivingScoreCheckBox;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView drivingScoreTitle;

    /**
     * email is the TextInputLayout and emailEdit the TextInputEditText. In the Material library
     * the layout shows the hint and error text and the edit text holds the typed text, so read
     * input from emailEdit and set errors on email.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout email;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailEdit;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout history;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox historyCheckBox;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView historyTitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView instruction;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout location;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox locationCheckBox;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView locationTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout notifications;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox notificationsCheckBox;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView notificationsTitle;

    /**
     * optionsContainer is a LinearLayout, so its children are laid out in one row or column in the
     * order the layout declares them.
     */
    @NonNull
    public final android.widget.LinearLayout optionsContainer;

    /**
     * scroll is a NestedScrollView, the scrolling container type that cooperates with nested
     * scrolling children and parents.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scroll;

    /**
     * Typed as android.widget.Button, so any MaterialButton-specific call on it would need a cast.
     */
    @NonNull
    public final android.widget.Button selectBtn;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout settings;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox settingsCheckBox;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView settingsTitle;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userTitle;

    @Bindable
    protected ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel mViewModel;

    /**
     * Parameters follow the field order, and the subclass passes views by position. Swapping two
     * of the same type, such as two AppCompatTextView, would compile and bind the wrong view.
     */
    protected FragmentUserAccessSharingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView accessActive,
        androidx.constraintlayout.widget.ConstraintLayout accessRights,
        androidx.appcompat.widget.AppCompatTextView accessRightsTitle,
        androidx.constraintlayout.widget.ConstraintLayout accessTime,
        androidx.appcompat.widget.AppCompatTextView accessTimeTitle,
        androidx.appcompat.widget.AppCompatTextView accessTimeValue,
        androidx.recyclerview.widget.RecyclerView activeList,
        com.google.android.material.button.MaterialButton allowAccess,
        android.widget.FrameLayout button_container,
        androidx.constraintlayout.widget.ConstraintLayout control,
        androidx.appcompat.widget.AppCompatCheckBox controlCheckBox,
        androidx.appcompat.widget.AppCompatTextView controlTitle,
        androidx.constraintlayout.widget.ConstraintLayout drivingScore,
        androidx.appcompat.widget.AppCompatCheckBox drivingScoreCheckBox,
        androidx.appcompat.widget.AppCompatTextView drivingScoreTitle,
        com.google.android.material.textfield.TextInputLayout email,
        com.google.android.material.textfield.TextInputEditText emailEdit,
        androidx.constraintlayout.widget.ConstraintLayout history,
        androidx.appcompat.widget.AppCompatCheckBox historyCheckBox,
        androidx.appcompat.widget.AppCompatTextView historyTitle,
        androidx.appcompat.widget.AppCompatTextView instruction,
        androidx.constraintlayout.widget.ConstraintLayout location,
        androidx.appcompat.widget.AppCompatCheckBox locationCheckBox,
        androidx.appcompat.widget.AppCompatTextView locationTitle,
        androidx.constraintlayout.widget.ConstraintLayout notifications,
        androidx.appcompat.widget.AppCompatCheckBox notificationsCheckBox,
        androidx.appcompat.widget.AppCompatTextView notificationsTitle,
        android.widget.LinearLayout optionsContainer,
        androidx.core.widget.NestedScrollView scroll,
        android.widget.Button selectBtn,
        androidx.constraintlayout.widget.ConstraintLayout settings,
        androidx.appcompat.widget.AppCompatCheckBox settingsCheckBox,
        androidx.appcompat.widget.AppCompatTextView settingsTitle,
        androidx.appcompat.widget.Toolbar toolbar,
        androidx.appcompat.widget.AppCompatTextView userTitle) {
        // _localFieldCount is how many observable sources the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.accessActive = accessActive;
        this.accessRights = accessRights;
        this.accessRightsTitle = accessRightsTitle;
        this.accessTime = accessTime;
        this.accessTimeTitle = accessTimeTitle;
        this.accessTimeValue = accessTimeValue;
        this.activeList = activeList;
        this.allowAccess = allowAccess;
        this.button_container = button_container;
        this.control = control;
        this.controlCheckBox = controlCheckBox;
        this.controlTitle = controlTitle;
        this.drivingScore = drivingScore;
        this.drivingScoreCheckBox = drivingScoreCheckBox;
        this.drivingScoreTitle = drivingScoreTitle;
        this.email = email;
        this.emailEdit = emailEdit;
        this.history = history;
        this.historyCheckBox = historyCheckBox;
        this.historyTitle = historyTitle;
        this.instruction = instruction;
        this.location = location;
        this.locationCheckBox = locationCheckBox;
        this.locationTitle = locationTitle;
        this.notifications = notifications;
        this.notificationsCheckBox = notificationsCheckBox;
        this.notificationsTitle = notificationsTitle;
        this.optionsContainer = optionsContainer;
        this.scroll = scroll;
        this.selectBtn = selectBtn;
        this.settings = settings;
        this.settingsCheckBox = settingsCheckBox;
        this.settingsTitle = settingsTitle;
        this.toolbar = toolbar;
        this.userTitle = userTitle;
    }

    /**
     * Implementations must store the value in mViewModel and request a rebind for the layout's
     * expressions to see it.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel viewModel);

    /**
     * Returns null until setViewModel has been called.
     */
    @Nullable
    public ru.bravania.app.feature.sharing.users.UserAccessSharingViewModel getViewModel() {
        return mViewModel;
    }
}
