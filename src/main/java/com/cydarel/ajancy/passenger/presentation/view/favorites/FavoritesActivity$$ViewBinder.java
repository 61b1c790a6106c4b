/*
 * Binds the list's RecyclerView and the empty-state view into FavoritesActivity's fields, failing
 * if either id is missing, and clears both fields on unbind.
 */
package com.cydarel.ajancy.passenger.presentation.view.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cydarel.ajancy.passenger.R;

public class FavoritesActivity$$ViewBinder<T extends FavoritesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'recyclerView'"), R.id.list, "field 'recyclerView'");
        target.emptyView = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.emptyView = null;
    }
}
