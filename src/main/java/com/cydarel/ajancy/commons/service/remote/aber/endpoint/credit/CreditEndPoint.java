/*
 * Retrofit contract for the user's credit: reading the remaining balance, adding credit from a
 * wrapped body, charging by price and mobile number, and paging through transaction history. The
 * two credit-adding calls return the raw ResponseBody and leave parsing to callers.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.credit;

import com.cydarel.ajancy.commons.service.remote.aber.endpoint.credit.model.CreditDto;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.credit.model.CreditWrapper;
import com.cydarel.ajancy.commons.service.remote.aber.model.TransactionDto;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CreditEndPoint {

    @GET("/credit")
    Observable<CreditDto> getCredit();

    @POST("/credit")
    Observable<ResponseBody> addCredit(@Body CreditWrapper creditWrapper);

    /**
     * Both values go in the query string, and Retrofit leaves out a parameter whose argument is
     * null.
     */
    @GET("/credit/charge")
    Observable<ResponseBody> addCreditWithMobile(@Query("price") Long credit, @Query("mobile") String mobile);

    /**
     * Paging travels only in the page and perpage query parameters; this POST has no body.
     */
    @POST("/credit/transactions")
    Observable<List<TransactionDto>> getTransactions(@Query("page") int page, @Query("perpage") int perPage);
}
