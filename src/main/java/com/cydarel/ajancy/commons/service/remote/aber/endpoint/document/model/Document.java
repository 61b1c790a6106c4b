/*
 * Uploaded file resource; only its path is read.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.document.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.cydarel.ajancy.commons.service.remote.aber.model.Resource;

/**
 * An uploaded document (the avatar); its "path" is the URL the file is served from.
 */
@Type("Document")
public class Document extends Resource {

    /**
     * Read-only: there is no setter, so the path comes only from the server reply.
     */
    @JsonProperty("path")
    private String path;

    public String getPath() {
        return path;
    }
}
