/*
 * Shows the receipt for one trip as text rows over a static route map. onCreate reads the trip id
 * from the intent, and bindPresenter passes it to ReceiptPresenter.loadTrip. The TripReceiptView
 * methods showTrip, initMap and dismissLoading are the presenter's entry points. showTrip stores
 * the trip, and onMapReady later draws the start and end markers from it. The share icon saves the
 * receipt layout as a PNG in the cache and offers it to other apps through FileProvider.
 */
package com.cydarel.ajancy.passenger.presentation.view.receipt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.fragment.TouchableMapFragment;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.receipt.ReceiptPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TripReceiptActivity extends ToolbarActivity<ReceiptPresenter, TripReceiptView> implements OnMapReadyCallback, TripReceiptView {

    @Bind(R.id.receipt_view)
    LinearLayout receipt_view;
    @Bind(R.id.bluetooth_file)
    ImageView bluetooth_file;
    @Bind(R.id.txtTripOriginLable)
    TextView txtTripOriginLable;
    @Bind(R.id.txtTripDestLable)
    TextView txtTripDestLable;
    @Bind(R.id.txtTripCodeLable)
    TextView txtTripCodeLable;
    @Bind(R.id.txtTripCostLable)
    TextView txtTripCostLable;
    @Bind(R.id.txtTripPaymentTypeLable)
    TextView txtTripPaymentTypeLable;
    @Bind(R.id.txtTripOrigin)
    TextView txtTripOrigin;
    @Bind(R.id.txtTripDest)
    TextView txtTripDest;
    @Bind(R.id.txtTripCode)
    TextView txtTripCode;
    @Bind(R.id.txtTripCost)
    TextView txtTripCost;
    @Bind(R.id.txtTripPaymentType)
    TextView txtTripPaymentType;
    @Bind(R.id.lytOrigin)
    RelativeLayout lytOrigin;
    @Bind(R.id.lytDest)
    RelativeLayout lytDest;
    @Bind(R.id.lytTripCode)
    RelativeLayout lytTripCode;
    @Bind(R.id.lytCost)
    RelativeLayout lytCost;
    @Bind(R.id.lytPaymentType)
    RelativeLayout lytPaymentType;

    private final String tripKey = "tripKey";
    /**
     * Stays null when the intent has no extras, and that null is what loadTrip then receives.
     */
    private String tripId;
    private TouchableMapFragment mapFragment;
    private GoogleMap googleMap;
    /**
     * Set only by showTrip and read by showRouteBounds. Since showRouteBounds runs only from
     * onMapReady, markers appear only if showTrip has already run by then.
     */
    private Trip trip;

    @OnClick(R.id.bluetooth_file)
    void onShareClick() {
        shareReceipt();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setupTypefaces, which calls setTypeface on the bound text views.
        ButterKnife.bind(this);
        setupToolbar();
        setupTypefaces();
        if (getIntent().getExtras() != null) {
            tripId = getIntent().getExtras().getString("trip_id");

        }
    }

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.trip_receipt));
        toolbar.showBackButton();
        toolbar.hideMenuButton();
    }

    @Override
    public void initMap() {
        // The fragment is looked up by R.id.map and cast to TouchableMapFragment. getMapAsync
        // calls onMapReady on this activity once the map exists.
        mapFragment = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trip_receipt;
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected PresenterProvider<ReceiptPresenter> createPresenterProvider() {

        // Each getPresenter call builds a new ReceiptPresenter and has the application component
        // inject its dependencies.
        return new PresenterProvider() {
            @Override
            public Presenter getPresenter() {
                return createPresenter();
            }

            public ReceiptPresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectReceiptPresenter(new ReceiptPresenter());
            }
        };
    }

    @Override
    protected void bindPresenter(ReceiptPresenter presenter) {
        super.bindPresenter(presenter);
        // tripId comes from the "trip_id" extra read in onCreate.
        presenter.loadTrip(tripId);
    }

    private void showRouteBounds() {

        // Skips markers and camera movement entirely while no trip has been shown.
        if (trip != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(trip.getStartLocation().latLng());
            builder.include(trip.getEndLocation().latLng());
            LatLngBounds bounds = builder.build();

            googleMap.addMarker(originMarker()
                    .position(trip.getStartLocation().latLng()));

            googleMap.addMarker(destinationMarker()
                    .position(trip.getEndLocation().latLng()));

            // Padding 0 fits both points to the map edges. The following zoomOut lowers the zoom
            // by one level, from 15 to 14 for example, which doubles the visible span so the
            // markers sit inside the frame.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 0);
            googleMap.moveCamera(cu);
            googleMap.moveCamera(CameraUpdateFactory.zoomOut());
        }
    }

    // Saves a snapshot of the receipt to the cache and offers it to other apps
    private void shareReceipt() {
        try {
            // Each share writes to cacheDir/images/image.png, deleting the previous file first.
            // mkdir only needs to create the images folder, since its parent is the cache dir.
            File file = new File(this.getCacheDir(), "images");
            File fileImage = new File(file, "image.png");
            if (fileImage.exists()) fileImage.delete();
            fileImage.getParentFile().mkdir();

            FileOutputStream fOut = new FileOutputStream(fileImage);
            Bitmap screenShot = captureReceipt();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            screenShot.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();

            // The authority must match the FileProvider the app registers, or getUriForFile throws
            // instead of returning a content URI.
            Uri imageUri = FileProvider.getUriForFile(this, "com.cydarel.ajancy.passenger", fileImage);
            if (imageUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Without this read grant the receiving app could not open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Bitmap captureReceipt() {
        // The returned bitmap belongs to the view's drawing cache rather than being a separate
        // copy. The cache stays enabled after this call.
        receipt_view.setDrawingCacheEnabled(true);
        receipt_view.buildDrawingCache();
        return receipt_view.getDrawingCache();
    }

    /**
     * No anchor is set, so the marker uses the Maps default of bottom centre on the start point.
     */
    private MarkerOptions originMarker() {
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_origin);
        return new MarkerOptions()
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(b));
    }

    private MarkerOptions destinationMarker() {
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_destination);
        return new MarkerOptions()
                .draggable(false)
                .anchor(0.0F, 1.0F)
                .icon(BitmapDescriptorFactory.fromBitmap(b));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The toolbar, gestures and fragment clicks are all turned off, so the map is a still
        // picture of the route.
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setAllGesturesEnabled(false);

        if (mapFragment.getView() != null)
            mapFragment.getView().setClickable(false);

        showRouteBounds();
    }

    private void setupTypefaces() {
        // Labels get the font in bold and values get it in regular weight. If the font lookup
        // throws, the exception is printed and every view keeps its default font.
        try {
            Typeface tf = TypefaceHelper.get(this, getString(R.string.iran_sans_font));

            txtTripOriginLable.setTypeface(tf, Typeface.BOLD);
            txtTripDestLable.setTypeface(tf, Typeface.BOLD);
            txtTripCostLable.setTypeface(tf, Typeface.BOLD);
            txtTripPaymentTypeLable.setTypeface(tf, Typeface.BOLD);
            txtTripCodeLable.setTypeface(tf, Typeface.BOLD);
            txtTripOrigin.setTypeface(tf);
            txtTripDest.setTypeface(tf);
            txtTripCost.setTypeface(tf);
            txtTripPaymentType.setTypeface(tf);
            txtTripCode.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showTrip(Trip trip) {
        // Each of the five rows is either filled or set to GONE when its value is null. Nothing
        // sets a hidden row visible again. For a cost of 25000 the text is "25000" followed by the
        // R.string.rial text. The payment method is shown through its toString.
        this.trip = trip;
        if (trip.getStartAddress() != null)
            txtTripOrigin.setText(trip.getStartAddress());
        else
            lytOrigin.setVisibility(View.GONE);
        if (trip.getEndAddress() != null)
            txtTripDest.setText(trip.getEndAddress());
        else
            lytDest.setVisibility(View.GONE);
        if (trip.getCost() != null) {
            String cost = trip.getCost() + getString(R.string.rial);
            txtTripCost.setText(cost);
        } else
            lytCost.setVisibility(View.GONE);
        if (trip.getPaymentMethod() != null)
            txtTripPaymentType.setText(trip.getPaymentMethod().toString());
        else
            lytPaymentType.setVisibility(View.GONE);
        if (trip.getTripCode() != null)
            txtTripCode.setText(trip.getTripCode());
        else
            lytTripCode.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoading() {
        showContent();
    }
}
