/*
 * Runs a scripted walkthrough of the passenger trip screens on a single help layout. It fills
 * bound views with example strings, shows and hides parts of the screen, and highlights controls
 * with TapTargetSequence tours. Control moves as a chain: onCreate calls setupOriginStep, and each
 * tour's finish callback calls the next step (destination, request, driver, rate), with the rate
 * step ending in finishOrGoBack. Every target is built with cancelable(false), so finishing a tour
 * is the only path forward. The steps share the bound view fields, the two typefaces and two text
 * views that are created late, which applyTypefaces null-checks.
 */
package com.cydarel.ajancy.passenger.presentation.view.help;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.navigation.Navigator;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorImpl;

/**
 * Activity that hosts the guided help. Its view fields are package-private so that the binder in
 * the same package can assign them.
 */
public class AppHelper extends FragmentActivity {

    /**
     * The root layout. onCreate uses it as the anchor for a PopupWindow.
     */
    @Bind(R.id.parent_layout)
    RelativeLayout viewsRelative;
    @Bind(R.id.imgSearch)
    ImageButton searchBtn;
    @Bind(R.id.imgCredit)
    ImageButton imgCredit;
    @Bind(R.id.btnSelectOriginDestination)
    RpButton btnSelectOriginDestination;
    @Bind(R.id.carTypeTabLayout)
    TabLayout carTypeTabLayout;
    @Bind(R.id.txtTripPrice)
    TextView txtTripPrice;
    @Bind(R.id.btnReserveTaxi)
    RpButton btnReserveTaxi;
    @Bind(R.id.liner1)
    LinearLayout liner1;
    @Bind(R.id.btn_favorites)
    ImageButton btn_favorites;
    @Bind(R.id.btn_go_to_my_location)
    ImageButton btn_go_to_my_location;
    @Bind(R.id.btnRequestTaxi)
    RpButton btnRequestTaxi;
    @Bind(R.id.rate_driver)
    RatingBar rate_driver;
    @Bind(R.id.parent_of_resualt_rate)
    LinearLayout parent_of_resualt_rate;
    @Bind(R.id.ajancyLogo)
    ImageView ajancyLogo;
    @Bind(R.id.lytOrigin)
    LinearLayout orginLinearLayout;
    @Bind(R.id.driverInfoView)
    RelativeLayout driverInfoView;
    @Bind(R.id.img_plate_number)
    ImageView img_plate_number;
    @Bind(R.id.txt_driver_car_type)
    TextView txt_driver_car_type;
    @Bind(R.id.txt_trip_cost)
    TextView txt_trip_cost;
    @Bind(R.id.imgBack)
    ImageButton imgBack;
    @Bind(R.id.txt_origin_address)
    TextView txt_origin_address;
    @Bind(R.id.carCaptionTxt)
    TextView carCaptionTxt;
    @Bind(R.id.parent_of_set_type_trip)
    RelativeLayout parent_of_set_type_trip;
    @Bind(R.id.originDestinationLinearLayout)
    LinearLayout originDestinationLinearLayout;
    @Bind(R.id.btnAddDestination)
    ImageButton btnAddDestination;
    @Bind(R.id.parent_of_trip_option_in_trip_dashboard)
    RelativeLayout parent_of_trip_option_in_trip_dashboard;
    @Bind(R.id.ajancy_fragment_new_trip_layout)
    RelativeLayout ajancy_fragment_new_trip_layout;
    @Bind(R.id.ajancy_toolbar_layout)
    Toolbar ajancy_toolbar_layout;
    @Bind(R.id.activity_notification_layout)
    PercentRelativeLayout activity_notification_layout;
    @Bind(R.id.rate_help_layout)
    PercentRelativeLayout rate_help_layout;
    @Bind(R.id.fragment_08_in_trip_dashboard_layout)
    RelativeLayout fragment_08_in_trip_dashboard_layout;
    @Bind(R.id.txtToolbarTitle)
    TextView txtToolbarTitle;

    /**
     * Built in onCreate around this activity. It is used only to open startup from finishOrGoBack.
     */
    Navigator helpPresenter;



    /**
     * Set in onCreate and set again in setupOriginStep from the same font string. It styles
     * toolbar titles, button labels and address texts.
     */
    Typeface primaryTypeface;
    /**
     * This typeface is given to every tap target as its text typeface. It must be set before
     * setupOriginStep builds the first tour.
     */
    private Typeface secondaryTypeface;
    /**
     * Inflated from address_item in showDestinationStep and added under
     * originDestinationLinearLayout. It is null before that step.
     */
    View addressItemView ;
    /**
     * The address text inside addressItemView. It stays null until the destination step, which is
     * why applyTypefaces checks it.
     */
    TextView addressTxt ;

    /**
     * Looked up by hand inside the in-trip dashboard during the driver step rather than bound. It
     * is null before that step.
     */
    TextView driverNameTxt ;
    /**
     * Read from the "ThroughApp" intent extra and false when the extra is absent. It decides
     * whether leaving the screen just finishes or also marks the help seen and navigates to
     * startup.
     */
    private boolean openedThroughApp;
    /**
     * Taken from the application component in onCreate. finishOrGoBack uses it to store the
     * help-seen flag.
     */
    AppPreferences appPreferences;


    /**
     * The order matters: content view, then fonts, then preferences and navigator, then binding,
     * and only after binding anything that touches view fields. The last of these is
     * setupOriginStep, which starts the first tour.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_helper);

        primaryTypeface = TypefaceHelper.get(this, this.getString(R.string.iran_sans_font));
        // This runs before ButterKnife.bind, so the bound fields are still null here. The null
        // checks and the catch inside applyTypefaces keep it from crashing, and setupOriginStep
        // applies the fonts again once the views are bound.
        applyTypefaces();

        appPreferences =PassengerApplication.getAppComponent().appSettings();

        // get UI helpPresenter
        helpPresenter = new NavigatorImpl(this);
        // Must precede the first use of a bound field on the next lines. Without it, searchBtn and
        // every field used in setupOriginStep would be null.
        ButterKnife.bind(this);

        // Assigned before setupOriginStep because that method passes this typeface to each target
        // of the first tour.
        secondaryTypeface= TypefaceHelper.get(this,this.getString(R.string.iran_sans_font));
        searchBtn.setVisibility(View.VISIBLE);
        setupOriginStep();

        // The flag is read after the first tour has been started, but it is used only in
        // finishOrGoBack. That method runs from back presses or from the end of the last tour.
        openedThroughApp = getIntent().getBooleanExtra("ThroughApp", false);
        // A PopupWindow is created with this activity as context and shown as a drop-down below
        // the root layout. No content view or size is set on it here.
        PopupWindow popupWindow = new PopupWindow(AppHelper.this);
        popupWindow.showAsDropDown(viewsRelative);



    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        rate_driver.setVisibility(View.GONE);
        finishOrGoBack();

    }

    /**
     * Called from two places: onBackPressed, and the finish callback of the rate step's tour,
     * which is the end of the walkthrough.
     */
    public void finishOrGoBack(){
        // When it was not opened from inside the app, the help-seen flag is set to true before
        // opening startup.
        if (openedThroughApp) {
            // Launched from inside the app: the activity just closes, and the help-seen flag is
            // left as it was.
            finish();
        } else {
            appPreferences.setHelpSeen(true);
            // This branch navigates through NavigatorImpl and does not call finish() itself.
            helpPresenter.openStartup();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    /**
     * Divides a pixel size by the screen density and truncates toward zero. For example, 42 px at
     * density 3.0 gives 14, and 43 px also gives 14 because 14.33 is cut down. Every tour passes
     * this result as its title and description text size.
     */
    private int pxToDp(float px) {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }
    /**
     * First step. It hides every view that belongs to a later step, then sets the toolbar title
     * and an example origin address, then starts a three-target tour over the search button, the
     * logo and the select button. Later steps make some of these views visible again, so the
     * hidden set here defines the starting look.
     */
    private void setupOriginStep() {
        searchBtn.setVisibility(View.VISIBLE);
        imgCredit.setVisibility(View.GONE);
        activity_notification_layout.setVisibility(View.GONE);
        rate_driver.setVisibility(View.GONE);
        carTypeTabLayout.setVisibility(View.GONE);
        txtTripPrice.setVisibility(View.GONE);
        btnReserveTaxi.setVisibility(View.GONE);
        liner1.setVisibility(View.GONE);
        rate_help_layout.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        parent_of_set_type_trip.setVisibility(View.GONE);
        fragment_08_in_trip_dashboard_layout.setVisibility(View.GONE);
        btnAddDestination.setVisibility(View.GONE);

        // Loads the same font again and assigns it to primaryTypeface before the toolbar title is
        // styled bold.
        primaryTypeface = TypefaceHelper.get(this, this.getString(R.string.iran_sans_font));
        txtToolbarTitle.setTypeface(primaryTypeface, Typeface.BOLD);
        txtToolbarTitle.setText(getResources().getString(R.string.nearby_cars));

        // setPadding takes pixels, so the logo gets 50 px on every side whatever the screen
        // density.
        ajancyLogo.setPadding(50,50,50,50);

        txt_origin_address.setText(getResources().getString(R.string.app_helper_src_example));
        btnSelectOriginDestination.setText(getResources().getString(R.string.txt_title_starting_point));
        // Now that the views are bound, this call reaches the button and price fields. addressTxt
        // and driverNameTxt are still null and are skipped.
        applyTypefaces();
        // guided tour over the origin controls; the destination step follows when it ends
        TapTargetSequence tour = new TapTargetSequence(this).targets(TapTarget.forView(findViewById(R.id.imgSearch), getString(R.string.help_enterOrgin),
                getString(R.string.help_enterOrginExample)).outerCircleColor(R.color.LightDarkViewColor).targetCircleColor(R.color.white)
                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).titleTextColor(R.color.newAjancyOrange)
                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange).textTypeface(secondaryTypeface).dimColor(R.color.LightDarkViewColor).tintTarget(true)
                .drawShadow(true).targetRadius(65).cancelable(false),
                TapTarget.forView(ajancyLogo,
                        getString(R.string.help_chooseOrginMap)).outerCircleColor(R.color.LightDarkViewColor).targetCircleColor(R.color.white)
                        .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                        .titleTextColor(R.color.newAjancyOrange).descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange).textTypeface(secondaryTypeface).dimColor(R.color.LightDarkViewColor)
                        .tintTarget(true).drawShadow(true).targetRadius(65).cancelable(false),
                TapTarget.forView(findViewById(R.id.btnSelectOriginDestination),
                        getString(R.string.help_nowApprove_src)).outerCircleColor(R.color.LightDarkViewColor).targetCircleColor(R.color.white)
                        .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).titleTextColor(R.color.newAjancyOrange)
                        .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange).textTypeface(secondaryTypeface).dimColor(R.color.LightDarkViewColor)
                        .tintTarget(true).drawShadow(true).targetRadius(150).cancelable(false));
        // Only the finish callback acts. Because every target is non-cancelable, finishing the
        // tour is the only way to reach the destination step.
        tour.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceCanceled(TapTarget tip) {
            }

            @Override
            public void onSequenceFinish() {
                showDestinationStep();

            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            }
        });
        // start returns before the tour ends, so setupOriginStep returns while the user is still
        // stepping through the targets.
        tour.start();
    }

    /**
     * Second step, reached only from the finish of the origin tour. It switches the select button
     * to destination text and adds one example address row, then tours the same three controls
     * with destination wording.
     */
    private void showDestinationStep() {
        btnSelectOriginDestination.setRpText(getResources().getString(R.string.txt_title_destination_point));
        // Inflated with no parent, so the root layout attributes of address_item are not applied.
        // addView then gives the row the container's default layout params.
        addressItemView = getLayoutInflater().inflate(R.layout.address_item,null);
         addressTxt = (TextView) addressItemView.findViewById(R.id.txtAddress);
        originDestinationLinearLayout.addView(addressItemView);
        addressTxt.setText(getResources().getString(R.string.app_helper_dest_example));

        // Runs after addressTxt has been assigned so that the new address row also gets the bold
        // primary font.
        applyTypefaces();
        TapTargetSequence tour = new TapTargetSequence(this).targets(TapTarget.forView(findViewById(R.id.imgSearch),
                getString(R.string.help_enterDest_title), getString(R.string.help_enterDest)).outerCircleColor(R.color.LightDarkViewColor)
                .targetCircleColor(R.color.white).titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).titleTextColor(R.color.newAjancyOrange).descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange).textTypeface(secondaryTypeface).dimColor(R.color.LightDarkViewColor).tintTarget(true)
                .drawShadow(true).targetRadius(65).cancelable(false),
                TapTarget.forView(ajancyLogo,
                        getString(R.string.help_chooseMapFromMap)).outerCircleColor(R.color.LightDarkViewColor).targetCircleColor(R.color.white)
                        .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).titleTextColor(R.color.newAjancyOrange)
                        .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange).textTypeface(secondaryTypeface).dimColor(R.color.LightDarkViewColor).tintTarget(true)
                        .drawShadow(true).targetRadius(65).cancelable(false),
                TapTarget.forView(findViewById(R.id.btnSelectOriginDestination),
                        getString(R.string.help_nowApprove_dest)).outerCircleColor(R.color.LightDarkViewColor).targetCircleColor(R.color.white)
                        .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).titleTextColor(R.color.newAjancyOrange)
                        .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange).textTypeface(secondaryTypeface).dimColor(R.color.LightDarkViewColor).tintTarget(true)
                        .drawShadow(true).targetRadius(150).cancelable(false));
        // On finish the chain moves on to the request step, and nothing else is handled.
        tour.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceCanceled(TapTarget tip) {
            }

            @Override
            public void onSequenceFinish() {
                showRequestStep();

            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            }
        });
        tour.start();

    }


    /**
     * Third step. It turns the screen into the trip-request view by showing the trip-type panel,
     * price, reserve, request and add-destination controls, and by hiding the select, favorites
     * and my-location buttons. It then tours four targets in the order add destination, price,
     * request, reserve.
     */
    private void showRequestStep() {
        parent_of_set_type_trip.setVisibility(View.VISIBLE);
        liner1.setVisibility(View.VISIBLE);
        btnSelectOriginDestination.setVisibility(View.GONE);
        btn_favorites.setVisibility(View.GONE);
        btn_go_to_my_location.setVisibility(View.GONE);
        // txtTripPrice was hidden in setupOriginStep and is shown again here so the tour can
        // highlight it.
        txtTripPrice.setVisibility(View.VISIBLE);
        btnReserveTaxi.setVisibility(View.VISIBLE);
        btnRequestTaxi.setVisibility(View.VISIBLE);
        btnAddDestination.setVisibility(View.VISIBLE);
        txtToolbarTitle.setTypeface(primaryTypeface, Typeface.BOLD);
        txtToolbarTitle.setText(getResources().getString(R.string.requestTrip));
        txtTripPrice.setText(getResources().getString(R.string.txt_label_trip_price_with_price_example));
        TapTargetSequence tour = null;
        tour = new TapTargetSequence(this).targets(TapTarget.forView(btnAddDestination, getResources().getString(R.string.help_insert_next_destination))
                        .outerCircleColor(R.color.LightDarkViewColor).targetCircleColor(R.color.white)
                        .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).titleTextColor(R.color.newAjancyOrange).descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange)
                        .textTypeface(secondaryTypeface).dimColor(R.color.LightDarkViewColor).tintTarget(true)
                        .drawShadow(true).targetRadius(80).cancelable(false),

                TapTarget.forView(txtTripPrice, getResources().getString(R.string.txt_label_trip_price1))
                        .outerCircleColor(R.color.LightDarkViewColor).targetCircleColor(R.color.white)
                        .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).titleTextColor(R.color.newAjancyOrange).descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange)
                        .textTypeface(secondaryTypeface).dimColor(R.color.LightDarkViewColor).tintTarget(true)
                        .drawShadow(true).targetRadius(65).cancelable(false),

                TapTarget.forView(btnRequestTaxi, getResources().getString(R.string.do_you_want_car)).outerCircleColor(R.color.LightDarkViewColor).targetCircleColor(R.color.white)
                        .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).titleTextColor(R.color.newAjancyOrange).descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange).textTypeface(secondaryTypeface).dimColor(R.color.LightDarkViewColor)
                        .tintTarget(true).drawShadow(true).targetRadius(65).cancelable(false)
                ,TapTarget.forView(btnReserveTaxi
                        , getResources().getString(R.string.book_car_for_the_future)).outerCircleColor(R.color.LightDarkViewColor).targetCircleColor(R.color.white)
                        .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).titleTextColor(R.color.newAjancyOrange).descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange).textTypeface(secondaryTypeface).dimColor(R.color.LightDarkViewColor)
                        .tintTarget(true).drawShadow(true).targetRadius(65).cancelable(false));


        // On finish the walkthrough goes to the driver step.
        tour.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceCanceled(TapTarget tip) {
            }

            @Override
            public void onSequenceFinish() {
                showDriverStep();
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            }
        });
        tour.start();

    }

    /**
     * Fourth step. It shows the in-trip dashboard without its options panel or origin row, fills
     * it with an example plate image, driver name and car text, and tours the driver info view
     * alone with darker colors and radius 170.
     */
    private void showDriverStep() {
        fragment_08_in_trip_dashboard_layout.setVisibility(View.VISIBLE);
        parent_of_trip_option_in_trip_dashboard.setVisibility(View.GONE);
        orginLinearLayout.setVisibility(View.GONE);
        img_plate_number.setImageDrawable(getResources().getDrawable(R.drawable.plate_temp));
        
        // The driver name view is found inside the dashboard layout rather than bound, so it
        // becomes non-null only from here on. The null check in applyTypefaces exists for this
        // reason.
        driverNameTxt= (TextView) fragment_08_in_trip_dashboard_layout.findViewById(R.id.txt_driver_name);
        driverNameTxt.setText(getResources().getString(R.string.app_helper_driver_name));
        txt_driver_car_type.setText(getResources().getString(R.string.app_helper_car));
        txt_driver_car_type.setTypeface(primaryTypeface,Typeface.BOLD);
        driverNameTxt.setTypeface(primaryTypeface,Typeface.BOLD);
        // The search button, which was the first target of both earlier tours, is hidden from this
        // step onward.
        searchBtn.setVisibility(View.GONE);
        TapTargetSequence tour = new TapTargetSequence(this).targets(TapTarget.forView(driverInfoView,
                getString(R.string.description_of_Driver)).outerCircleColor(R.color.DarkViewColor).targetCircleColor(R.color.white)
                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).titleTextColor(R.color.newAjancyOrange).descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange).textTypeface(secondaryTypeface).dimColor(R.color.black)
                .tintTarget(true).drawShadow(true).targetRadius(170).cancelable(false));
        tour.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceCanceled(TapTarget tip) {
            }

            @Override
            public void onSequenceFinish() {
                showRateStep();
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            }
        });
        tour.start();

    }


    /**
     * Last step. It hides the dashboard, the new-trip layout, the logo and the price, shows the
     * rating bar at progress 10 together with the rating help layout, and tours the rating area
     * with radius 200.
     */
    private void showRateStep() {
        fragment_08_in_trip_dashboard_layout.setVisibility(View.GONE);
        ajancy_fragment_new_trip_layout.setVisibility(View.GONE);
        ajancyLogo.setVisibility(View.GONE);
        txtTripPrice.setVisibility(View.GONE);
        rate_driver.setVisibility(View.VISIBLE);
        rate_driver.setProgress(10);
        rate_help_layout.setVisibility(View.VISIBLE);

        TapTargetSequence tour = null;
        tour = new TapTargetSequence(this).targets(TapTarget.forView(parent_of_resualt_rate,
                getString(R.string.help_rateDriverAtEnd)).outerCircleColor(R.color.LightDarkViewColor).targetCircleColor(R.color.white)
                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).titleTextColor(R.color.newAjancyOrange).descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge))).descriptionTextColor(R.color.newAjancyOrange).textColor(R.color.newAjancyOrange).textTypeface(secondaryTypeface).dimColor(R.color.LightDarkViewColor).tintTarget(true)
                .drawShadow(true).targetRadius(200).cancelable(false));
        tour.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceCanceled(TapTarget tip) {
            }

            // The end of the walkthrough. It hides the remaining help layouts and then calls
            // finishOrGoBack, which closes the screen or opens startup depending on
            // openedThroughApp.
            @Override
            public void onSequenceFinish() {
                rate_help_layout.setVisibility(View.GONE);
                ajancy_fragment_new_trip_layout.setVisibility(View.GONE);
                ajancy_toolbar_layout.setVisibility(View.GONE);
                activity_notification_layout.setVisibility(View.GONE);
                rate_help_layout.setVisibility(View.GONE);
                finishOrGoBack();

            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            }
        });
        tour.start();

    }
    /**
     * Applies primaryTypeface to the text views that exist at the time of the call. The optional
     * views are null-checked, and the remaining bound fields are assumed present. Any exception is
     * printed and swallowed, so a failure partway skips every setting after it. For example, a
     * null btnSelectOriginDestination also leaves txtTripPrice, btnReserveTaxi and driverNameTxt
     * unstyled.
     */
    private void applyTypefaces() {
        try {
            if (txt_trip_cost != null) {
                txt_trip_cost.setTypeface(primaryTypeface);
            }
            if (txt_origin_address != null) {
                txt_origin_address.setTypeface(primaryTypeface, Typeface.BOLD);
            }
            if (addressTxt != null) {
                addressTxt.setTypeface(primaryTypeface,Typeface.BOLD);
            }
            btnSelectOriginDestination.setTypeface(primaryTypeface, Typeface.BOLD);
            txtTripPrice.setTypeface(primaryTypeface,Typeface.BOLD);
            btnSelectOriginDestination.setTypeface(primaryTypeface,Typeface.BOLD);
            btnReserveTaxi.setTypeface(primaryTypeface,Typeface.BOLD);
            if (driverNameTxt != null) {
                driverNameTxt.setTypeface(primaryTypeface,Typeface.BOLD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
