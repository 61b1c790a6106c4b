/*
 * Loads a Bitmap by url from the repository and can resize it. setUrl and setSize store the
 * parameters, and the map step scales each loaded image to the requested width.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import android.graphics.Bitmap;

import com.cydarel.ajancy.commons.data.repository.DataRepository;

import rx.Observable;
import rx.functions.Func1;

public class LoadScaledBitmap extends ObservableRequest<Bitmap> {
    private DataRepository dataManager;
    private Integer width;
    private Integer height;
    private String url;

    public LoadScaledBitmap(DataRepository dataManager) {
        this.dataManager = dataManager;
    }

    public LoadScaledBitmap setSize(Integer width, Integer height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public LoadScaledBitmap setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    protected Observable<Bitmap> createObservable() {
        return dataManager
                .getImage(url)
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        // Without a width the image is returned at its loaded size.
                        if (width != null){
                            int originalWidth = bitmap.getWidth();
                            int originalHeight = bitmap.getHeight();
                            // The new height keeps the original aspect ratio, rounded down: a
                            // 400x300 image asked for width 200 gives floor(200/400 * 300) = 150,
                            // so the result is 200x150.
                            int newHeight = (int)Math.floor(((double)width /originalWidth) * originalHeight);
                            // The final true turns on filtering while scaling.
                            bitmap =  Bitmap.createScaledBitmap(bitmap, width, newHeight, true);
                        }
                        return bitmap;
                    }
                });
    }
}
