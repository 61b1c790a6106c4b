/*
 * A top-anchored search dialog for places. Once the query reaches three characters, it shows a
 * progress view and asks SearchPlacesDialogPresenter to search; the presenter's
 * onPlaceAdressesArrives callback fills a RecyclerView with the results. Tapping a result parses
 * its center into a LatLng, hands it to the registered listener and closes the dialog. The host
 * must call setAberApi before the fragment's onCreate, where the presenter captures the api, and
 * must set the item click listener before any result can be tapped. Destroying the fragment tells
 * the presenter to cancel its search.
 */
package com.cydarel.ajancy.commons.widget.search_places_dialog_fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.AppResources;
import com.cydarel.ajancy.commons.presentation.view.custom.ProgressView;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model.OnSearchResultItemClickListener;
import com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model.SearchPlacesModel;

import java.util.ArrayList;
import java.util.List;

public class SearchPlacesDialogFragment extends DialogFragment implements TextWatcher, SearchPlacesDialogPresenterInterface {

    private EditText searchEditText;
    private SearchPlacesDialogPresenter presenter;
    private RecyclerView recyclerView;
    private MyRecyclerAdapter myRecyclerAdapter;
    private Context context;
    private OnSearchResultItemClickListener onSearchResultItemClickListener;
    private ProgressView progressView;
    private AberApi aberApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api is read here only once, so a later setAberApi call never reaches this presenter.
        presenter = new SearchPlacesDialogPresenter(this, aberApi);
        // A dialog restored by the system has lost the api and the result listener that its host
        // gave it, so it closes; the search button opens a new one.
        if (savedInstanceState != null) {
            dismiss();
        }

    }

    /**
     * This must be called before the dialog is shown, because onCreate passes the current value to
     * the presenter.
     */
    public void setAberApi(AberApi aberApi) {
        this.aberApi = aberApi;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the dialog to full width with content height, pins it to the top of the screen
        // and gives it a transparent background, so only the layout's own views show.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();

        wmlp.gravity = Gravity.TOP ;

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setAttributes(wmlp);
        getDialog().getWindow().getAttributes().windowAnimations = AppResources.Style.searchDialogAnimation;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar, which must be requested before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(AppResources.Layout.search_places_dialog_layout, container, false);
        context = layout.getContext();
        searchEditText = (EditText) layout.findViewById(AppResources.Id.search_places_search_edittext);
        // Focusing the field and asking for a visible soft input opens the keyboard as soon as the
        // dialog appears.
        searchEditText.requestFocus();

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        recyclerView = (RecyclerView) layout.findViewById(AppResources.Id.search_places_search_recyclerview);
        progressView = (ProgressView) layout.findViewById(AppResources.Id.search_places_search_progressbar);
        // The fragment itself is the watcher, so afterTextChanged below drives every search.
        searchEditText.addTextChangedListener(this);
        // Both calls run after the views are found, since they use the fields set above.
        setFonts();
        setupRecyclerView();
        return layout;
    }

    private void setFonts() {
        // A font failure is printed and ignored, leaving the field in its default typeface.
        try {
            Typeface typeface = TypefaceHelper.get(getContext(), getString(AppResources.String.iran_sans_font));

            searchEditText.setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands cleanup to the presenter, which cancels its search use case and drops it.
        presenter.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Queries of one or two characters start no search and leave the list and progress view as
        // they were. Each change at three or more characters starts a new search, and the
        // presenter cancels any one still in progress. Clearing the field hides both views.
        if (s.length() >= 3) {
            progressView.setVisibility(View.VISIBLE);

            presenter.searchStringChange(s.toString());
        } else if (s.length() == 0) {
            recyclerView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showReceiveErrorToUser() {

    }

    @Override
    public void ShowNoResult() {

    }


    @Override
    public void onPlaceAdressesArrives(List<SearchPlacesModel> placesModels) {
        // An empty result only hides the progress view, so a list shown for an earlier query stays
        // on screen.
        progressView.setVisibility(View.GONE);
        if (placesModels.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            myRecyclerAdapter.setList(placesModels);
        }

    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        myRecyclerAdapter = new MyRecyclerAdapter();
        recyclerView.setAdapter(myRecyclerAdapter);
    }

    public void setOnSearchResultItemClickListener(OnSearchResultItemClickListener onSearchResultItemClickListener) {
        this.onSearchResultItemClickListener = onSearchResultItemClickListener;
    }

    /**
     * Adapter holding the current result list. It inflates rows with the outer fragment's context
     * field, which onCreateView sets before this adapter is created.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        private List<SearchPlacesModel> list = new ArrayList<>();

        public MyRecyclerAdapter() {
        }


        /**
         * Keeps the given list by reference, then redraws every row.
         */
        public void setList(List<SearchPlacesModel> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(AppResources.Layout.search_places_dialog_item, parent, false);


            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Passes the item's location center string, and whether this row is the last one,
            // which hides its separator line.
            holder.setDate(list.get(position), list.get(position).location.center, position == list.size() - 1);

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


            private TextView textView;
            private View layoutView;
            private LatLng latLng;

            public MyViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(AppResources.Id.search_places_search_item_place_textview);
                try {
                    Typeface typeface = TypefaceHelper.get(getContext(), getString(AppResources.String.iran_sans_font));
                    textView.setTypeface(typeface, Typeface.NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                layoutView = itemView.findViewById(AppResources.Id.search_places_search_item_place_seprator_view);
                itemView.setOnClickListener(this);
            }

            /**
             * Builds the label as country-province-city-name-district, using an empty district
             * when the district list is null or empty. It then splits the center string at the
             * comma, so "35.7,51.4" becomes the LatLng(35.7, 51.4) that a tap returns.
             */
            public void setDate(SearchPlacesModel model, String position, boolean isLast) {
                String disticts = model.components.districts != null && model.components.districts.size() > 0 ? model.components.districts.get(0) : "";
                textView.setText(model.components.country + "-" + model.components.province + "-" + model.components.city + "-" + model.name + "-" + disticts);
                String[] lats = position.split(",");

                if (isLast) {
                    layoutView.setVisibility(View.GONE);
                }
                latLng = new LatLng(Double.valueOf(lats[0]), Double.valueOf(lats[1]));
            }

            @Override
            public void onClick(View view) {
                // The host must have set the listener; the dialog closes right after handing over
                // the point.
                onSearchResultItemClickListener.getItemLatLng(latLng);
                SearchPlacesDialogFragment.this.dismiss();


            }
        }
    }
}
