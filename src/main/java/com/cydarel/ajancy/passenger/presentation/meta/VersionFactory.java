/*
 * Supplies the version string from BuildInfo as a Dagger factory for a String.
 */
package com.cydarel.ajancy.passenger.presentation.meta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionFactory implements Factory<String> {
  private final BuildInfo buildInfo;

  public VersionFactory(BuildInfo buildInfo) {
    assert buildInfo != null;
    this.buildInfo = buildInfo;
  }

  @Override
  public String get() {  
    // A null version fails at once with a NullPointerException carrying this message instead of
    // reaching an injection site.
    return Preconditions.checkNotNull(
        buildInfo.getVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BuildInfo buildInfo) {  
    return new VersionFactory(buildInfo);
  }
}
