package com.cydarel.ajancy.commons.service.remote.aber.error;

/**
 * Identifies the kind of error that made a request fail.
 */
public enum ErrorKind {
    /**
     * A network error occurred while communicating with the server.
     */
    NETWORK,
    /**
     * A non-200 HTTP status code was received from the server.
     */
    HTTP,
    /**
     * An internal error occurred while attempting to execute a request.
     */
    UNEXPECTED
}
