/*
 * Retrofit contract for uploading a document as a multipart POST. The request has text parts named
 * description, title and type plus one file part, and the reply is a Document.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.document;

import com.cydarel.ajancy.commons.service.remote.aber.endpoint.document.model.Document;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface DocumentEndpoint {

    @Multipart
    @POST("/documents")
    Observable<Document> uploadUserImage(@Part("description") RequestBody description, @Part("title") RequestBody title, @Part("type") RequestBody type, @Part MultipartBody.Part file);
}
