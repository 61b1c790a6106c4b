/*
 * Renders favorite places as list rows, each with a title, a prefixed address, a static map image
 * and a delete button. The host supplies the delete listener at construction and the row-click
 * listener later, and both receive the FavoritePlace bound to the tapped row. setPlaces replaces
 * the whole list and redraws it. onCreateViewHolder inflates rows and records the Context, and
 * onBindViewHolder fills a row from the list and loads its map image through Picasso, showing the
 * pin overlay only after the image arrives.
 */
package com.cydarel.ajancy.passenger.presentation.view.favorites;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent in createPlaceViewHolder and used during binding, which works because
     * RecyclerView creates a holder before binding it.
     */
    private Context context;

    public interface OnDeleteClickListener {
        void onDeleteClick(final FavoritePlace place);
    }

    public interface OnItemClickListener {
        void onItemClick(final FavoritePlace place);
    }

    /**
     * Never null, because setPlaces substitutes an empty list for null; otherwise the caller's
     * list object is kept as passed, not copied.
     */
    private List<FavoritePlace> places = new ArrayList<>();
    private OnDeleteClickListener deleteListener;
    private OnItemClickListener itemClickListener;


    public FavoritesAdapter(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlaceViewHolder(parent, viewType);
    }

    public PlaceViewHolder createPlaceViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favorite_place_item, parent,
                        false);
        context = parent.getContext();
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPlaceViewHolder((PlaceViewHolder) viewHolder, position);
    }

    public void bindPlaceViewHolder(final PlaceViewHolder holder, final int position) {
        final FavoritePlace place = places.get(position);
        // A null entry is skipped, which leaves a recycled row showing whatever an earlier bind
        // set.
        if (place != null) {
            holder.nameView.setText(place.getTitle());

            String text = context.getResources().getString(R.string.address_title_string) +" "+ place.getAddress();
            holder.addressView.setText(text);

            // The map is sized to the screen width in dp at a 16:9 ratio. With a width of 1080 px
            // and density 3.0, 1080 / 3 = 360 dp and the height is 360 * 9 / 16 = 202 in integer
            // math, giving 360x202. Any failure in this block only skips the image.
            try {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int dpWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
                final String mapdimentions = dpWidth + "x" + ((dpWidth * 9) / 16);

                final FavoritePlace savedPlace = places.get(position);
                holder.loadMap(savedPlace.getLocation().latitude() + "," + savedPlace.getLocation().longitude(), mapdimentions);

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Listeners are replaced on every bind, so a recycled row always reports the place now
            // bound to it; when no listener is set, taps do nothing.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(place);
                    }
                }
            });

            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(place);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    public void setPlaces(List<FavoritePlace> places) {
        // Null becomes an empty list, so getItemCount and binding never see null.
        this.places = places != null ? places : new ArrayList<FavoritePlace>();
        notifyDataSetChanged();
    }

    public void setItemClickListener(FavoritesAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks up the row's views and applies the font once at creation, so binding only has to set
     * content.
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        View rowView;

        TextView nameView, addressView;
        ImageView deleteButton, mapImage, mapMarker;

        public PlaceViewHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.place_name);
            addressView = (TextView) view.findViewById(R.id.place_address);
            deleteButton = (ImageView) view.findViewById(R.id.imgDeleteFavorite);
            mapImage = (ImageView) view.findViewById(R.id.imgMap);
            mapMarker = (ImageView) view.findViewById(R.id.marker);

            applyFonts();

            this.rowView = view;
        }

        /**
         * latLng is passed as "lat,lng". The pin overlay is hidden first so a recycled row does
         * not show it over a stale image; it reappears only when Picasso reports success and stays
         * hidden on error.
         */
        public void loadMap(final String latLng, final String mapdimentions) {
            mapMarker.setVisibility(View.GONE);

            Picasso.with(itemView.getContext()).load("https://maps.googleapis.com/maps/api/staticmap" +
                    "?center=" + latLng + "&zoom=16" +
                    "&size=" + mapdimentions + "" +
                    "&maptype=roadmap" +
                    "&format=png" +
                    "&key=" + "YOUR_GOOGLE_MAPS_API_KEY"

            ).into(mapImage, new Callback() {
                @Override
                public void onSuccess() {
                    mapMarker.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    mapMarker.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Address in regular weight and name in bold; font errors are printed and the default
         * typeface stays.
         */
        private void applyFonts(){
            try{
                String fontname = itemView.getResources().getString(R.string.iran_sans_font);
                Typeface typeface = TypefaceHelper.get(itemView.getContext(),fontname);
                addressView.setTypeface(typeface, Typeface.NORMAL);
                nameView.setTypeface(typeface, Typeface.BOLD);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
