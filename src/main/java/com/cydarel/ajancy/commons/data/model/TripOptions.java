/*
 * Serializable value holding a trip's round-trip flag, an int time value and a discount code, with
 * equality defined over all three.
 */
package com.cydarel.ajancy.commons.data.model;

import java.io.Serializable;

public class TripOptions  implements Serializable {

    private boolean isRoundTrip;
    private int intrruptTime;
    private String disCountCode;

    public TripOptions(boolean isRoundTrip, int intrruptTime, String disCountCode) {
        this.isRoundTrip = isRoundTrip;
        this.intrruptTime = intrruptTime;
        this.disCountCode = disCountCode;
    }

    public boolean isRoundTrip() {
        return isRoundTrip;
    }

    public void setRoundTrip(boolean roundTrip) {
        isRoundTrip = roundTrip;
    }

    public int getIntrruptTime() {
        return intrruptTime;
    }

    public void setIntrruptTime(int intrruptTime) {
        this.intrruptTime = intrruptTime;
    }

    public String getDisCountCode() {
        return disCountCode;
    }

    public void setDisCountCode(String disCountCode) {
        this.disCountCode = disCountCode;
    }


    @Override
    public boolean equals(Object o) {

       // An instance of a subclass of TripOptions fails this check, since TripOptions is not
       // assignable to its subclass, so such objects compare unequal.
       if( o != null && o.getClass().isAssignableFrom(TripOptions.class)){
        TripOptions optoin=(TripOptions) o;
        // The code is compared null-safely: (true, 5, null) equals (true, 5, null), while (true,
        // 5, "A") does not equal (true, 5, null).
        if(this.isRoundTrip() == optoin.isRoundTrip()
                && this.intrruptTime == optoin.getIntrruptTime()
                && (this.disCountCode == null
                        ? optoin.getDisCountCode() == null
                        : this.disCountCode.equals(optoin.getDisCountCode())))
            return true;
        }
        return false;
    }


}
