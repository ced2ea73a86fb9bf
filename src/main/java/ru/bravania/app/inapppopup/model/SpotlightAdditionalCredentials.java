package ru.bravania.app.inapppopup.model;

import ru.bravania.app.inapppopup.spotlight.model.ViewId;
import ru.bravania.app.inapppopup.spotlight.model.ViewModelType;
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType;

/**
 * The screen's spotlight tour: which view model runs it and which view each step points at.
 */
public abstract class SpotlightAdditionalCredentials implements AdditionalCredentials {

    public abstract ViewModelType getViewModelType();

    public abstract ViewId getViewIdByStep(SpotlightStepType type);
}
