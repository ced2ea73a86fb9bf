/*
 * Static factory for the single navigation action from the help screen to the SIM step; the
 * private constructor keeps the class from being instantiated.
 */
package ru.bravania.app.feature.auth.register;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.bravania.app.feature.auth.R;

public class HelpFragmentDirections {
  private HelpFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHelpFragmentToHelpSimFragment() {
    // ActionOnlyNavDirections carries just the action id, so the SIM step receives an empty
    // argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_helpFragment_to_helpSimFragment);
  }

}
