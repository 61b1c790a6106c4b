/*
 * Runs a non-skippable guided tour over a mock trip layout and, when it ends, records that help
 * was seen and hands over to the startup screen. onCreate inflates the layout, fetches the
 * preferences and navigator, binds the view fields and then starts the first step. Each step
 * method first changes the visibility and labels of the shared bound views, then starts a
 * TapTargetSequence whose onSequenceFinish calls the next step. The steps therefore run strictly
 * in order, and each relies on the view state left by the one before. The last step, the back key
 * and onCancelClick all end in finishHelp.
 */
package com.cydarel.ajancy.passenger.presentation.view.help;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

import java.util.ArrayList;

/**
 * Guided first-run tour over a mock trip screen, shown as five chained steps: origin, destination,
 * price, trip info, rating. Each step changes view visibility and labels so the highlighted
 * targets exist on screen before the next chain of TapTarget targets is built.
 */
public class HelpActivity extends FragmentActivity {

    /**
     * HelpActivity$$ViewBinder fills these in during ButterKnife.bind in onCreate and resets them
     * to null in onDestroy. The binder assigns them directly from the same package, so these
     * fields cannot be private.
     */
    @Bind(R.id.btnSelectOriginDestination)
    RpButton button;
    @Bind(R.id.lytDestination)
    LinearLayout destLinearLayout;
    @Bind(R.id.lytOrigin)
    LinearLayout orginLinearLayout;
    @Bind(R.id.txtTripPrice)
    TextView priceTxtView;
    @Bind(R.id.btnReserveTaxi)
    RpButton reserveBtn;
    @Bind(R.id.btnRequestTaxi)
    RpButton requestBtn;
    @Bind(R.id.btn_favorites)
    ImageButton faveImgBtn;
    @Bind(R.id.btn_go_to_my_location)
    ImageButton btn_go_to_my_location;
    @Bind(R.id.trip_information)
    RelativeLayout infoLayout;
    @Bind(R.id.imgCredit)
    ImageButton creditBtn;
    @Bind(R.id.imgSearch)
    ImageButton searchBtn;
    @Bind(R.id.rateDriver)
    FrameLayout rateDriver;
    @Bind(R.id.issueListFrameLayout)
    PercentRelativeLayout percentRelativeLayout;
    @Bind(R.id.line3)
    LinearLayout linearLayoutRate;
    /**
     * Only used as the anchor view for the popup created at the end of onCreate.
     */
    @Bind(R.id.layout)
    RelativeLayout viewsRelative;


    ArrayList<String> helpTexts = new ArrayList<String>();

    /**
     * App-wide preferences taken from the application component in onCreate. Only finishHelp
     * writes to them.
     */
    AppPreferences session;
    /**
     * Built in onCreate around this activity. finishHelp uses it to open the startup screen.
     */
    Navigator presenter;
    /**
     * Stays null until onCreate loads it, so no step may start before that assignment.
     */
    private Typeface typeface;

    /**
     * Reached from three places: the end of the rating step, the back key and onCancelClick. The
     * help-seen flag is stored before navigating, so leaving the tour by any of these paths counts
     * as having seen it.
     */
    public void finishHelp() {
        session.setHelpSeen(true);
        presenter.openStartup();
    }

    /**
     * Order matters here. The layout comes first, then the preferences and navigator, then binding
     * and the typeface. Only after that does the first step start, because it needs every bound
     * field and the typeface.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id bound by HelpActivity$$ViewBinder, plus ajancyLogo,
        // which the first two steps look up with findViewById.
        setContentView(R.layout.ajancy_fragment_new_trip_help);

        // session must be set before any path to finishHelp can run, and each of those paths needs
        // user input first.
        this.session = PassengerApplication.getAppComponent().appSettings();
        this.presenter = new NavigatorImpl(this);
        // Binding has to come before showOriginHelp, since every step reads the bound fields, and
        // all of them are null before this line.
        ButterKnife.bind(this);
        // The typeface is loaded once here and passed to every TapTarget in all five steps.
        typeface = TypefaceHelper.get(this, getString(R.string.iran_sans_font));

        // Starts the chain. Each step's completion callback starts the next one, so only one
        // TapTargetSequence is active at a time.
        showOriginHelp();
        PopupWindow popup = new PopupWindow(this);
        popup.showAsDropDown(viewsRelative);
    }

    @Override
    public void onBackPressed() {
        // super may finish the activity. The bound views are still set for the next two lines,
        // because onDestroy, which unbinds them, runs afterwards.
        super.onBackPressed();
        // Hides the rating panel before marking help seen, as the other two exit paths also do.
        rateDriver.setVisibility(View.GONE);
        finishHelp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references taken in onCreate, so every bound field is null after this.
        ButterKnife.unbind(this);
    }

    // Converts a pixel value to density-independent pixels
    private int pxToDp(float px) {
        // Divides by the display density and truncates toward zero. For example, 40 px at density
        // 2.75 gives 14.54, which is returned as 14; at density 1.0 only the fraction is dropped.
        // Every step feeds it getDimension of textSizeSemiLarge, which is already in pixels, to
        // get the title and description sizes.
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }

    /**
     * First step. It points at the search button, the logo and the select button, and all three
     * targets share the same styling chain. Only the value passed to targetRadius differs: 150 is used for
     * the last target and 65 for the others.
     */
    private void showOriginHelp() {
        // The three targets are shown one after another in the order listed, starting with
        // searchBtn. cancelable(false) on each means a tap outside the circle does not dismiss it,
        // so the sequence advances only through its targets. Text sizes are recomputed for each
        // target from the same dimension. ajancyLogo has no bound field and is looked up by id.
        new TapTargetSequence(HelpActivity.this)
                .targets(TapTarget.forView(searchBtn, getString(R.string.help_enterOrgin), getString(R.string.help_enterOrginExample))
                        .outerCircleColor(R.color.DarkViewColor)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                        .titleTextColor(R.color.buttons_green)
                        .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                        .descriptionTextColor(R.color.buttons_green)
                        .textColor(R.color.buttons_green)
                        .textTypeface(typeface)
                        .dimColor(R.color.black)
                        .tintTarget(true)
                        .drawShadow(true)
                        .targetRadius(65)
                        .cancelable(false),
                TapTarget.forView(findViewById(R.id.ajancyLogo), getString(R.string.help_chooseOrginMap))
                        .outerCircleColor(R.color.DarkViewColor)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                        .titleTextColor(R.color.buttons_green)
                        .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                        .descriptionTextColor(R.color.buttons_green)
                        .textColor(R.color.buttons_green)
                        .textTypeface(typeface)
                        .dimColor(R.color.black)
                        .tintTarget(true)
                        .drawShadow(true)
                        .targetRadius(65)
                        .cancelable(false),

                TapTarget.forView(findViewById(R.id.btnSelectOriginDestination), getString(R.string.help_nowApprove))
                        .outerCircleColor(R.color.DarkViewColor)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                        .titleTextColor(R.color.buttons_green)
                        .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                        .descriptionTextColor(R.color.buttons_green)
                        .textColor(R.color.buttons_green)
                        .textTypeface(typeface)
                        .dimColor(R.color.black)
                        .tintTarget(true)
                        .drawShadow(true)
                        .targetRadius(150)
                        .cancelable(false)
        )
                .listener(new TapTargetSequence.Listener() {
                    // This is the only hand-off to the next step, so the destination step starts
                    // only after all three origin targets have been dismissed.
                    @Override
                    public void onSequenceFinish() {
                        showDestinationHelp();
                    }

                    // Left empty, as in every step, because the tour moves on only through
                    // onSequenceFinish.
                    @Override
                    public void onSequenceCanceled(TapTarget target) {
                    }

                    // Per-target progress is not used, since view changes happen only between
                    // sequences, at the start of each step method.
                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                    }
                })
                .start();
    }

    /**
     * Second step: relabels the select button and reveals the destination row next to the origin
     * row. It then highlights the same search button, logo and select button as the first step,
     * this time with destination text.
     */
    private void showDestinationHelp() {
        // The label is a literal here rather than a string resource. It is set before the sequence
        // starts, so the button already carries it when it is highlighted.
        button.setRpText("انتخاب مقصد");
        // The origin row stays visible, and showInfoHelp later hides both rows together.
        destLinearLayout.setVisibility(View.VISIBLE);

        // findViewById for imgSearch and btnSelectOriginDestination returns the same views already
        // held in searchBtn and button, since the binder bound those fields to these ids.
        new TapTargetSequence(HelpActivity.this)
                .targets(TapTarget.forView(findViewById(R.id.imgSearch), getString(R.string.help_enterDest_title), getString(R.string.help_enterDest))
                                .outerCircleColor(R.color.DarkViewColor)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .titleTextColor(R.color.buttons_green)
                                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .descriptionTextColor(R.color.buttons_green)
                                .textColor(R.color.buttons_green)
                                .textTypeface(typeface)
                                .dimColor(R.color.black)
                                .tintTarget(true)
                                .drawShadow(true)
                                .targetRadius(65)
                                .cancelable(false),

                        TapTarget.forView(findViewById(R.id.ajancyLogo), getString(R.string.help_chooseMapFromMap))
                                .outerCircleColor(R.color.DarkViewColor)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .titleTextColor(R.color.buttons_green)
                                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .descriptionTextColor(R.color.buttons_green)
                                .textColor(R.color.buttons_green)
                                .textTypeface(typeface)
                                .dimColor(R.color.black)
                                .tintTarget(true)
                                .drawShadow(true)
                                .targetRadius(65)
                                .cancelable(false),

                        TapTarget.forView(findViewById(R.id.btnSelectOriginDestination), getString(R.string.help_nowApprove))
                                .outerCircleColor(R.color.DarkViewColor)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .titleTextColor(R.color.buttons_green)
                                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .descriptionTextColor(R.color.buttons_green)
                                .textColor(R.color.buttons_green)
                                .textTypeface(typeface)
                                .dimColor(R.color.black)
                                .tintTarget(true)
                                .drawShadow(true)
                                .targetRadius(150)
                                .cancelable(false)

                )
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        // Moves on to the price step, which hides the select button this step just
                        // relabeled.
                        showPriceHelp();
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget target) {
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                    }
                })
                .start();
    }


    /**
     * Switches the mock screen from location picking to the price view. The select, favorite and
     * location buttons are hidden, and the price and both taxi buttons are shown. They must be
     * visible before the TapTargetSequence below measures them as targets.
     */
    private void showPriceHelp() {
        button.setVisibility(View.GONE);
        faveImgBtn.setVisibility(View.GONE);
        btn_go_to_my_location.setVisibility(View.GONE);
        priceTxtView.setVisibility(View.VISIBLE);
        reserveBtn.setVisibility(View.VISIBLE);
        requestBtn.setVisibility(View.VISIBLE);

        // Each target here has a title only, given as a literal rather than a resource. requestBtn
        // is highlighted before reserveBtn, and both were just made visible above.
        new TapTargetSequence(HelpActivity.this)
                .targets(TapTarget.forView(priceTxtView, "هزینه این سفر")
                                .outerCircleColor(R.color.DarkViewColor)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .titleTextColor(R.color.buttons_green)
                                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .descriptionTextColor(R.color.buttons_green)
                                .textColor(R.color.buttons_green)
                                .textTypeface(typeface)
                                .dimColor(R.color.black)
                                .tintTarget(true)
                                .drawShadow(true)
                                .targetRadius(65)
                                .cancelable(false),

                        TapTarget.forView(requestBtn, "\u0627\u0644\u0627\u0646 \u0628\u06cc\u0627\u0645 \u062f\u0646\u0628\u0627\u0644\u062a \u061f")
                                .outerCircleColor(R.color.DarkViewColor)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .titleTextColor(R.color.buttons_green)
                                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .descriptionTextColor(R.color.buttons_green)
                                .textColor(R.color.buttons_green)
                                .textTypeface(typeface)
                                .dimColor(R.color.black)
                                .tintTarget(true)
                                .drawShadow(true)
                                .targetRadius(65)
                                .cancelable(false),

                        TapTarget.forView(reserveBtn, "\u0631\u0632\u0631\u0648 \u0645\u06cc\u06a9\u0646\u06cc \u0628\u0631\u0627\u06cc \u0628\u0639\u062f!")
                                .outerCircleColor(R.color.DarkViewColor)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .titleTextColor(R.color.buttons_green)
                                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .descriptionTextColor(R.color.buttons_green)
                                .textColor(R.color.buttons_green)
                                .textTypeface(typeface)
                                .dimColor(R.color.black)
                                .tintTarget(true)
                                .drawShadow(true)
                                .targetRadius(65)
                                .cancelable(false)
                )
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        // Starts the info step, which relies on the taxi buttons and the price
                        // view still being visible from this step.
                        showInfoHelp();
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget target) {
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                    }
                })
                .start();
    }


    /**
     * Fourth step: turns the mock screen into an ongoing-trip view. The location rows and the
     * search button are hidden, and the info panel and credit button are shown. The two taxi
     * buttons, still visible from the price step, get new labels from resources before being
     * highlighted again with new descriptions.
     */
    private void showInfoHelp() {
        orginLinearLayout.setVisibility(View.GONE);
        destLinearLayout.setVisibility(View.GONE);
        // infoLayout is the first target below, so it has to be visible before the sequence
        // starts.
        infoLayout.setVisibility(View.VISIBLE);
        // No later step shows searchBtn again, so it stays hidden for the rest of the tour.
        searchBtn.setVisibility(View.GONE);
        creditBtn.setVisibility(View.VISIBLE);
        // These are the same views relabeled, not new ones: requestBtn and reserveBtn keep these
        // labels until showRateHelp hides them.
        requestBtn.setRpText(getString(R.string.help_callDriver));
        reserveBtn.setRpText(getString(R.string.help_callSupporter));

        // Four targets, shown in this order: the info panel, the credit button, requestBtn and
        // reserveBtn.
        new TapTargetSequence(HelpActivity.this)
                .targets(TapTarget.forView(infoLayout, getString(R.string.help_seeInfo))
                                .outerCircleColor(R.color.DarkViewColor)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .titleTextColor(R.color.buttons_green)
                                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .descriptionTextColor(R.color.buttons_green)
                                .textColor(R.color.buttons_green)
                                .textTypeface(typeface)
                                .dimColor(R.color.black)
                                .tintTarget(true)
                                .drawShadow(true)
                                .targetRadius(65)
                                .cancelable(false),
                        TapTarget.forView(creditBtn, getString(R.string.help_payFromHere))
                                .outerCircleColor(R.color.DarkViewColor)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .titleTextColor(R.color.buttons_green)
                                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .descriptionTextColor(R.color.buttons_green)
                                .textColor(R.color.buttons_green)
                                .textTypeface(typeface)
                                .dimColor(R.color.black)
                                .tintTarget(true)
                                .drawShadow(true)
                                .targetRadius(65)
                                .cancelable(false),
                        TapTarget.forView(requestBtn, getString(R.string.help_needCallDriver))
                                .outerCircleColor(R.color.DarkViewColor)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .titleTextColor(R.color.buttons_green)
                                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .descriptionTextColor(R.color.buttons_green)
                                .textColor(R.color.buttons_green)
                                .textTypeface(typeface)
                                .dimColor(R.color.black)
                                .tintTarget(true)
                                .drawShadow(true)
                                .targetRadius(65)
                                .cancelable(false),
                        TapTarget.forView(reserveBtn, getString(R.string.help_needCallSupport))
                                .outerCircleColor(R.color.DarkViewColor)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .titleTextColor(R.color.buttons_green)
                                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .descriptionTextColor(R.color.buttons_green)
                                .textColor(R.color.buttons_green)
                                .textTypeface(typeface)
                                .dimColor(R.color.black)
                                .tintTarget(true)
                                .drawShadow(true)
                                .targetRadius(65)
                                .cancelable(false)
                )
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        // Starts the last step, whose own finish handler ends the tour.
                        showRateHelp();
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget target) {
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                    }
                })
                .start();
    }

    /**
     * Last step: hides the info panel, both taxi buttons and the price, and shows the rating
     * panel. It then highlights linearLayoutRate with a radius of 200, the largest used anywhere
     * in the tour.
     */
    private void showRateHelp() {
        infoLayout.setVisibility(View.GONE);
        requestBtn.setVisibility(View.GONE);
        reserveBtn.setVisibility(View.GONE);
        // rateDriver is made visible only here. Every exit path (this step's finish, the back key
        // and onCancelClick) hides it again before finishHelp.
        rateDriver.setVisibility(View.VISIBLE);
        priceTxtView.setVisibility(View.GONE);

        // A single target. Finishing it ends the tour, since this step's handler calls finishHelp
        // instead of another step.
        new TapTargetSequence(HelpActivity.this)
                .targets(TapTarget.forView(linearLayoutRate, getString(R.string.help_rateDriverAtEnd))
                                .outerCircleColor(R.color.DarkViewColor)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .titleTextColor(R.color.buttons_green)
                                .descriptionTextSize(pxToDp(getResources().getDimension(R.dimen.textSizeSemiLarge)))
                                .descriptionTextColor(R.color.buttons_green)
                                .textColor(R.color.buttons_green)
                                .textTypeface(typeface)
                                .dimColor(R.color.black)
                                .tintTarget(true)
                                .drawShadow(true)
                                .targetRadius(200)
                                .cancelable(false)
                )
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        // Hides the rating panel first, then stores the help-seen flag and opens
                        // the startup screen through finishHelp.
                        rateDriver.setVisibility(View.GONE);
                        finishHelp();
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget target) {
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                    }
                })
                .start();
    }

    /**
     * Has the public void (View) shape that an android:onClick layout attribute requires, and the
     * view argument is not read. Setting rateDriver to GONE has no visible effect if the rating
     * step has not been reached.
     */
    public void onCancelClick(View view) {
        rateDriver.setVisibility(View.GONE);
        finishHelp();
    }
}
