/*
 * Copies the child views of an inflated LoadingAjancyCustom layout into the widget's fields, and
 * later clears them. ButterKnife.bind on the widget leads here. bind resolves each of the 13 ids
 * in source through the finder and casts each view to its field's type. unbind sets the same 13
 * fields back to null. bind must run after the layout has been inflated, because every lookup is a
 * required one.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;

import com.cydarel.ajancy.passenger.R;

public class LoadingAjancyCustom$$ViewBinder<T extends com.cydarel.ajancy.passenger.presentation.view.custom.LoadingAjancyCustom> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls looks up one id and then casts the view. findRequiredView throws when the
     * id is absent from source and names the field from the description string. A layout missing
     * any one of these views therefore fails the whole bind instead of leaving one field null.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The order of these lookups has no effect, since no lookup depends on a field set by an
        // earlier one.
        view = finder.findRequiredView(source, R.id.circle_loading_car, "field 'circle_loading_car'");
        target.circle_loading_car = finder.castView(view, R.id.circle_loading_car, "field 'circle_loading_car'");
        view = finder.findRequiredView(source, R.id.circle_loading, "field 'circle_loading'");
        target.circle_loading = finder.castView(view, R.id.circle_loading, "field 'circle_loading'");
        view = finder.findRequiredView(source, R.id.circle_loading01, "field 'circle_loading01'");
        target.circle_loading01 = finder.castView(view, R.id.circle_loading01, "field 'circle_loading01'");
        view = finder.findRequiredView(source, R.id.circle_loading02, "field 'circle_loading02'");
        target.circle_loading02 = finder.castView(view, R.id.circle_loading02, "field 'circle_loading02'");
        view = finder.findRequiredView(source, R.id.circle_loading03, "field 'circle_loading03'");
        target.circle_loading03 = finder.castView(view, R.id.circle_loading03, "field 'circle_loading03'");
        view = finder.findRequiredView(source, R.id.circle_loading04, "field 'circle_loading04'");
        target.circle_loading04 = finder.castView(view, R.id.circle_loading04, "field 'circle_loading04'");
        view = finder.findRequiredView(source, R.id.circle_loading05, "field 'circle_loading05'");
        target.circle_loading05 = finder.castView(view, R.id.circle_loading05, "field 'circle_loading05'");
        view = finder.findRequiredView(source, R.id.circle_loading06, "field 'circle_loading06'");
        target.circle_loading06 = finder.castView(view, R.id.circle_loading06, "field 'circle_loading06'");
        view = finder.findRequiredView(source, R.id.circle_loading07, "field 'circle_loading07'");
        target.circle_loading07 = finder.castView(view, R.id.circle_loading07, "field 'circle_loading07'");
        view = finder.findRequiredView(source, R.id.circle_loading08, "field 'circle_loading08'");
        target.circle_loading08 = finder.castView(view, R.id.circle_loading08, "field 'circle_loading08'");
        view = finder.findRequiredView(source, R.id.circle_loading09, "field 'circle_loading09'");
        target.circle_loading09 = finder.castView(view, R.id.circle_loading09, "field 'circle_loading09'");
        view = finder.findRequiredView(source, R.id.logo_loading_ajancy, "field 'logo_loading_ajancy'");
        target.logo_loading_ajancy = finder.castView(view, R.id.logo_loading_ajancy, "field 'logo_loading_ajancy'");
        view = finder.findRequiredView(source, R.id.loading_parent, "field 'loading_parent'");
        target.loading_parent = finder.castView(view, R.id.loading_parent, "field 'loading_parent'");
    }

    /**
     * Drops every reference that bind set, field for field, so the widget no longer holds its
     * child views. Any later read of these fields sees null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.circle_loading_car = null;
        target.circle_loading = null;
        target.circle_loading01 = null;
        target.circle_loading02 = null;
        target.circle_loading03 = null;
        target.circle_loading04 = null;
        target.circle_loading05 = null;
        target.circle_loading06 = null;
        target.circle_loading07 = null;
        target.circle_loading08 = null;
        target.circle_loading09 = null;
        target.logo_loading_ajancy = null;
        target.loading_parent = null;
    }
}
