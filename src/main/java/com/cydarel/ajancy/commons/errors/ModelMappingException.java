/*
 * Declares a checked exception type with no added fields or constructors.
 */
package com.cydarel.ajancy.commons.errors;

public class ModelMappingException extends Exception {
}
