/*
 * Reads a Provider field by name off the app's component through reflection and returns what its
 * get() yields. A wrong field name is rethrown as IllegalStateException.
 */
package com.cydarel.ajancy;

import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.presentation.injection.PresentationComponentImpl;

import java.lang.reflect.Field;

import javax.inject.Provider;

/** What the running app's component provides, by its provider's name (the instances the app itself uses). */
public final class Provided {

    private Provided() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T provided(String providerField) {
        try {
            Field field = PresentationComponentImpl.class.getDeclaredField(providerField);
            field.setAccessible(true);
            // The cast to T is unchecked, so a type mismatch shows up only as a ClassCastException
            // where the caller assigns the result.
            return ((Provider<T>) field.get(PassengerApplication.getAppComponent())).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
