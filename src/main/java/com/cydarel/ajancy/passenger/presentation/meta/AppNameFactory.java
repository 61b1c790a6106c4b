/*
 * Supplies the app name from BuildInfo as a Dagger factory for a String.
 */
package com.cydarel.ajancy.passenger.presentation.meta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppNameFactory implements Factory<String> {
  private final BuildInfo buildInfo;

  public AppNameFactory(BuildInfo buildInfo) {
    assert buildInfo != null;
    this.buildInfo = buildInfo;
  }

  @Override
  public String get() {  
    // A null name fails here with a NullPointerException carrying this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        buildInfo.getAppName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BuildInfo buildInfo) {  
    return new AppNameFactory(buildInfo);
  }
}
