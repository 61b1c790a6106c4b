/*
 * Plain holder for the driver and passenger minimum credit amounts and the minimum credit
 * coefficient, stored as primitive longs. Unlike the boxed fields in ApiInfo, these can never be
 * null, and they default to 0.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.server.model;

public class MinimumCredit {

    private long driverMinimumCredit;
    private long passengerMinimumCredit;
    private long minimumCreditCoefficient;


    /**
     * Leaves all three values at 0.
     */
    public MinimumCredit() {
        // EMPTY
    }

    /**
     * The arguments are all longs in the order driver, passenger, coefficient, so passing them in
     * the wrong order still compiles.
     */
    public MinimumCredit(long driverMinimumCredit, long passengerMinimumCredit, long minimumCreditCoefficient) {
        this.driverMinimumCredit = driverMinimumCredit;
        this.passengerMinimumCredit = passengerMinimumCredit;
        this.minimumCreditCoefficient = minimumCreditCoefficient;
    }

    public long getDriverMinimumCredit() {
        return driverMinimumCredit;
    }

    public void setDriverMinimumCredit(long driverMinimumCredit) {
        this.driverMinimumCredit = driverMinimumCredit;
    }

    public long getPassengerMinimumCredit() {
        return passengerMinimumCredit;
    }

    public void setPassengerMinimumCredit(long passengerMinimumCredit) {
        this.passengerMinimumCredit = passengerMinimumCredit;
    }

    public long getMinimumCreditCoefficient() {
        return minimumCreditCoefficient;
    }

    public void setMinimumCreditCoefficient(long minimumCreditCoefficient) {
        this.minimumCreditCoefficient = minimumCreditCoefficient;
    }
}
