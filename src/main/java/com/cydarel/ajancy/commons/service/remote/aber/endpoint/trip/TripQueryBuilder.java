/*
 * Builds the text for a trip search from two optional filters: a set of trip states and a
 * reservation flag. Set filters through the chained setters, then call build; any filter left
 * unset is left out of the string.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip;

import com.cydarel.ajancy.commons.data.model.TripState;

public class TripQueryBuilder {
    private TripState[] states;
    private Boolean isReserved;


    /**
     * Calling with no arguments stores an empty array, which build treats the same as no state
     * filter.
     */
    public TripQueryBuilder state(TripState... states) {
        this.states = states;
        return this;
    }

    public TripQueryBuilder isReserved(Boolean isReserved) {
        this.isReserved = isReserved;
        return this;
    }


    /**
     * For states whose values are a and b and isReserved true, the result is
     * "state:(a,b);is_reserved:1;"; with nothing set it is "".
     */
    public String build() {
        StringBuilder query = new StringBuilder();
        if (states != null && states.length > 0) {
            query.append("state:(");
            for (TripState state : states) {
                query.append(state.getValue() + ",");
            }
            // The loop always ends with a comma after the last state, so this strips it.
            if (query.charAt(query.length() - 1) == ',')
                query.deleteCharAt(query.length() - 1);

            query.append(");");
        }
        if (isReserved != null){
            query.append("is_reserved:"+(isReserved ? "1" : "0")+";");
        }

        return query.toString();
    }
}
