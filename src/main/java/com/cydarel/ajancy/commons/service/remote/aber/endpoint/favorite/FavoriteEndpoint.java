/*
 * Retrofit contract for creating, updating, listing and deleting favorite places, all exchanged as
 * FavoritePlaceDto JSON.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.favorite;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface FavoriteEndpoint {
    @POST("/favorites")
    Observable<FavoritePlaceDto> create(@Body FavoritePlaceDto model);

    /**
     * Unlike the other methods, update returns a Call, so the caller must execute or enqueue it.
     */
    @PUT("/favorites")
    Call<FavoritePlaceDto> update(@Body FavoritePlaceDto model);

    @GET("/favorites")
    Observable<List<FavoritePlaceDto>> getAll();

    /**
     * Retrofit URL-encodes the id before placing it in the path.
     */
    @DELETE("/favorites/{id}")
    Observable<Void> delete(@Path("id") String id);
}
