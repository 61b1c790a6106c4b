/*
 * Presenter for the contact screen that keeps the app preferences its member injector hands it and
 * returns the configured support phone number from getTitle.
 */
package com.cydarel.ajancy.passenger.presentation.contact;

import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.passenger.presentation.presenter.base.BasePresenter;
import com.cydarel.ajancy.passenger.presentation.view.contact.ContactView;

public class ContactPresenter extends BasePresenter<ContactView>
{
    private AppPreferences resources;

    public void setResources(AppPreferences resources)
    {
        this.resources = resources;
    }

    public String getTitle()
    {
        return resources.getSupportPhone();
    }
}
