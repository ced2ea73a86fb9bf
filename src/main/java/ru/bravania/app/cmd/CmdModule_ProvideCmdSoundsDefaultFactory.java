/*
 * Provides the CmdSoundsRes returned by CmdModule.provideCmdSoundsDefault as a Dagger Factory. The
 * module is its only input, and a NullPointerException is thrown if the module returns null.
 */
package ru.bravania.app.cmd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CmdModule_ProvideCmdSoundsDefaultFactory implements Factory<CmdSoundsRes> {
  private final CmdModule module;

  public CmdModule_ProvideCmdSoundsDefaultFactory(CmdModule module) {
    this.module = module;
  }

  @Override
  public CmdSoundsRes get() {
    // Each call runs the module method again.
    return provideCmdSoundsDefault(module);
  }

  public static CmdModule_ProvideCmdSoundsDefaultFactory create(CmdModule module) {
    return new CmdModule_ProvideCmdSoundsDefaultFactory(module);
  }

  public static CmdSoundsRes provideCmdSoundsDefault(CmdModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCmdSoundsDefault());
  }
}
