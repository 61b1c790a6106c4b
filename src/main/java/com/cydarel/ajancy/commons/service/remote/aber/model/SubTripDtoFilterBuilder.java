/*
 * Builds a filter string for sub-trip queries by collecting property names through chained include
 * calls and joining them in build. Names are kept in call order in includesList, and build writes
 * each one followed by a semicolon. Any entries in withRelations come after all included names,
 * each written as "&with=name;". The property values are JSON keys, so they must match the keys
 * the sub-trip payload uses.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

import java.util.ArrayList;
import java.util.List;

public class SubTripDtoFilterBuilder {

    private List<String> includesList;
    private List<String> withRelations;

    public SubTripDtoFilterBuilder(){
        includesList = new ArrayList<>();
        withRelations = new ArrayList<>();
    }

    /**
     * For example, includeStartLocation().includeEndAddress() yields
     * "start_location;end_address;", with a trailing semicolon. With no calls made it returns an
     * empty string, and a name included twice appears twice.
     */
    public String build() {

        StringBuilder filterBuilder = new StringBuilder();
        for (String s : includesList) {
            filterBuilder.append(s + ";");
        }

        for (String s : withRelations) {
            filterBuilder.append("&with=" + s + ";");
        }

        return filterBuilder.toString();
    }

    // Includes ----------------------------------------------------------------------------------------

    public SubTripDtoFilterBuilder includeStartLocation() {
        // Each include method adds one Properties constant and returns this, so calls can be
        // chained in any order.
        includesList.add(Properties.STARTLOCATION);
        return this;
    }

    public SubTripDtoFilterBuilder includeStartAddress() {
        includesList.add(Properties.STARTADDRESS);
        return this;
    }

    public SubTripDtoFilterBuilder includeParentId() {
        includesList.add(Properties.PARENTID);
        return this;
    }

    public SubTripDtoFilterBuilder includeEndAddress() {
        includesList.add(Properties.ENDADDRESS);
        return this;
    }

    public SubTripDtoFilterBuilder includeEndLocation() {
        includesList.add(Properties.ENDLOCATION);
        return this;
    }



    // Properties ----------------------------------------------------------------------------------------

    public static class Properties {
        /**
         * The start and end values are the same JSON keys that TripDto maps for its matching
         * fields.
         */
        public static final String STARTLOCATION = "start_location";

        public static final String STARTADDRESS = "start_address";

        /**
         * The value is in camel case, unlike the snake-case keys around it, and goes into the
         * filter exactly as written.
         */
        public static final String PARENTID = "parentId";

        public static final String ENDADDRESS = "end_address";

        public static final String ENDLOCATION = "end_location";
    }

    // Relations ----------------------------------------------------------------------------------------

    public static class Relations {

    }
}
