/*
 * Exposes CmdModule.provideCmdSoundsRemoteKey through Dagger's Factory interface. get() resolves
 * no other dependencies and delegates to the static helper, which throws a NullPointerException on
 * a null result.
 */
package ru.bravania.app.cmd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CmdModule_ProvideCmdSoundsRemoteKeyFactory implements Factory<CmdSoundsRes> {
  private final CmdModule module;

  public CmdModule_ProvideCmdSoundsRemoteKeyFactory(CmdModule module) {
    this.module = module;
  }

  @Override
  public CmdSoundsRes get() {
    // Each call runs the module method again.
    return provideCmdSoundsRemoteKey(module);
  }

  public static CmdModule_ProvideCmdSoundsRemoteKeyFactory create(CmdModule module) {
    return new CmdModule_ProvideCmdSoundsRemoteKeyFactory(module);
  }

  public static CmdSoundsRes provideCmdSoundsRemoteKey(CmdModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCmdSoundsRemoteKey());
  }
}
