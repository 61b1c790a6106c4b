/*
 * Error event carrying the URL that BaseActivity opens when the user confirms the update prompt.
 */
package com.cydarel.ajancy.commons.event;

public class UpdateRequiredErrorEvent extends ErrorEvent {

    public UpdateRequiredErrorEvent(String url) {
        this.url = url;
    }

    public String url;

}
