/*
 * Exposes a page's number and its size through two accessor methods.
 */
package com.cydarel.ajancy.commons.domain.model;

public interface Page {

    int number();

    int size();

}
