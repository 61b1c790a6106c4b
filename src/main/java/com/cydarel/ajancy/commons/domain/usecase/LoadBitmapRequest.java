/*
 * Emits a Bitmap obtained from the repository's saveImage call for the file that was set.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import android.graphics.Bitmap;

import com.cydarel.ajancy.commons.data.repository.DataRepository;

import java.io.File;

import rx.Observable;

public class LoadBitmapRequest extends ObservableRequest<Bitmap> {

    private DataRepository repository;
    private File file;

    public LoadBitmapRequest(DataRepository repository) {
        this.repository = repository;
    }

    public LoadBitmapRequest setFile(File file) {
        this.file = file;
        return this;
    }

    @Override
    protected Observable<Bitmap> createObservable() {
        // The second argument of saveImage is passed as null on every call; file is read when the
        // observable is built.
        return repository.saveImage(file, null);
    }

}
