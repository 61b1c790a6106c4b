package com.cydarel.ajancy.commons.service.remote.google.direction.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of the Google Directions API; no member of it is read, so every field of the answer is
 * skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Direction {
}
