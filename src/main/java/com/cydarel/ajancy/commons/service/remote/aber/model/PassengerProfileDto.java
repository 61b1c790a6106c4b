/*
 * JSON:API resource of type "Profiles/Passenger" with no attributes beyond the shared profile
 * ones.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("Profiles/Passenger")
public class PassengerProfileDto extends ProfileDto {
}
