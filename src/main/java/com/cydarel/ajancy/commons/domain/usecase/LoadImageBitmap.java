/*
 * Loads an image as a Bitmap through the repository from the url given to setUrl; the url is read
 * when createObservable is called, so setUrl has to come first.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import android.graphics.Bitmap;

import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;

public class LoadImageBitmap extends ObservableRequest<Bitmap> {
    private DataRepository dataManager;

    private String url;

    public LoadImageBitmap(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    public LoadImageBitmap setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    protected Observable<Bitmap> createObservable() {
        return dataManager.getImage(url);
    }
}
