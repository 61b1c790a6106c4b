/*
 * Shared id for every JSON:API resource class, with a getter and setter.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.github.jasminb.jsonapi.annotations.Id;

/**
 * Base of the JSON:API resources: holds the resource id, which the converter reads from the
 * document's "id" member.
 */
public class Resource {

    @Id
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
