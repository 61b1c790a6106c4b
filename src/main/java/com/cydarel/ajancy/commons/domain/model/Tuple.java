/*
 * Immutable pair: both values are fixed by the constructor and only read back, so a stage
 * downstream always sees what the stage before it built.
 */
package com.cydarel.ajancy.commons.domain.model;

/**
 * Two values carried together through one step of a stream.
 */
public class Tuple<A, B> {
    private final A item1;
    private final B item2;

    public Tuple(A item1, B item2) {
        this.item1 = item1;
        this.item2 = item2;
    }

    public A getItem1() {
        return item1;
    }

    public B getItem2() {
        return item2;
    }
}
