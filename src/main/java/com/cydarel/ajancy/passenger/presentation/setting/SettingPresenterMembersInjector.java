/*
 * Dagger members injector for SettingPresenter. injectMembers fetches a repository from its single
 * provider on each call and passes it to setRepository. This has to happen before a view is
 * attached, because attachView starts a load on that repository.
 */
package com.cydarel.ajancy.passenger.presentation.setting;

import com.cydarel.ajancy.commons.data.repository.DataRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingPresenterMembersInjector implements MembersInjector<SettingPresenter> {
  private final Provider<DataRepository> repositoryProvider;

  public SettingPresenterMembersInjector(Provider<DataRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SettingPresenter> create(
      Provider<DataRepository> repositoryProvider) {
    return new SettingPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SettingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setRepository(repositoryProvider.get());
  }
}
