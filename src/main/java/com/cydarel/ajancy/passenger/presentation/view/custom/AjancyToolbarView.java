/*
 * Provides a custom toolbar that inflates its own layout, shows a title, and toggles back, search,
 * credit, menu and add-place buttons. Every constructor runs init, which inflates the layout into
 * this view, binds the child views, then sets the title font. Screens set per-button listeners and
 * call the show and hide methods. Each of showBackButton, showSearch and showCredit hides the
 * other two, and showAddPlace hides the menu button. A button tap reaches its listener only when
 * one has been set, so buttons without a listener do nothing.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

public class AjancyToolbarView extends RelativeLayout {

    /**
     * One optional listener per button, each replaced by its setter; passing null stops forwarding
     * for that button.
     */
    private DrawerListener drawerListener;
    private SearchListener searchListener;
    private CreditListener creditListener;
    private BackListener backListener;
    private AddPlaceListener addPlaceListener;

    @Bind(R.id.txtToolbarTitle)
    TextView txtTitle;
    @Bind(R.id.imgBack)
    ImageButton imgBack;
    @Bind(R.id.imgSearch)
    ImageButton imgSearch;
    @Bind(R.id.imgCredit)
    ImageButton imgCredit;
    @Bind(R.id.imgMenu)
    ImageButton imgMenu;
    @Bind(R.id.imgAddPlace)
    ImageButton imgAddPlace;

    public AjancyToolbarView(Context context) {
        super(context);
        init();
    }

    public AjancyToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AjancyToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from Lollipop on; the annotation
     * does not stop older devices from reaching it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AjancyToolbarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's views as children, which
        // ButterKnife.bind then finds by id.
        LayoutInflater.from(getContext()).inflate(R.layout.ajancy_toolbar_layout, this);
        ButterKnife.bind(this);
        applyTypeface();
    }

    private void applyTypeface() {
        try {
            Typeface iransanTypeface = TypefaceHelper.get(getContext(), getContext().getString(R.string.iran_sans_font));
            // Only the title gets the font; a failed font load is printed and the title keeps its
            // default typeface.
            txtTitle.setTypeface(iransanTypeface, Typeface.BOLD);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setTitle(String title) {
        // These null checks guard against calls made while the fields are unbound.
        if (txtTitle != null)
            txtTitle.setText(title);
    }

    public void showAddPlace() {
        if (imgAddPlace != null)
            imgAddPlace.setVisibility(VISIBLE);
        // Showing add-place also hides the menu button, and no method in this class makes the menu
        // visible again.
        hideMenuButton();
    }

    public void showBackButton() {
        if (imgBack != null)
            imgBack.setVisibility(VISIBLE);
        // Back, search and credit are kept mutually exclusive by these show methods: showing one
        // hides the other two.
        hideSearch();
        hideCredit();
    }

    public void showSearch() {
        if (imgSearch != null)
            imgSearch.setVisibility(VISIBLE);
        hideBack();
        hideCredit();
    }

    public void showCredit() {
        if (imgCredit != null)
            imgCredit.setVisibility(VISIBLE);
        hideSearch();
        hideBack();
    }

    public void hideSearch() {
        if (imgSearch != null)
            imgSearch.setVisibility(GONE);
    }

    public void hideAddPlace() {
        if (imgAddPlace != null)
            imgAddPlace.setVisibility(GONE);
    }

    public void hideBack() {
        if (imgBack != null)
            imgBack.setVisibility(GONE);
    }

    public void hideCredit() {
        if (imgCredit != null)
            imgCredit.setVisibility(GONE);
    }

    public void hideMenuButton() {
        if (imgMenu != null)
            imgMenu.setVisibility(GONE);
    }

    /**
     * Leaves the menu button alone; only hideMenuButton hides it.
     */
    public void hideAll() {
        hideCredit();
        hideBack();
        hideSearch();
        hideAddPlace();
    }

    /**
     * A tap before setOnCreditClick has been called is ignored by the null check.
     */
    @OnClick(R.id.imgCredit)
    void onCreditClicked() {
        if (creditListener != null)
            creditListener.onCreditClicked();
    }

    /**
     * This no-argument setOnAddPlaceClick is the click handler; the one-argument overload of the
     * same name stores the listener.
     */
    @OnClick(R.id.imgAddPlace)
    void setOnAddPlaceClick() {
        if (addPlaceListener != null)
            addPlaceListener.onAddPlaceClicked();
    }

    @OnClick(R.id.imgSearch)
    void onSearchClicked() {
        if (searchListener != null)
            searchListener.onSearchClicked();
    }

    @OnClick(R.id.imgBack)
    void onBackClicked() {
        if (backListener != null)
            backListener.onBackClicked();
    }

    @OnClick(R.id.imgMenu)
    void onDrawerMenuClicked() {
        if (drawerListener != null)
            drawerListener.onDrawerMenuClicked();
    }

    public interface AddPlaceListener {
        void onAddPlaceClicked();
    }

    public interface DrawerListener {
        void onDrawerMenuClicked();
    }

    public interface SearchListener {
        void onSearchClicked();
    }

    public interface CreditListener {
        void onCreditClicked();
    }

    public interface BackListener {
        void onBackClicked();
    }

    public void setOnDrawerClick(DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    public void setOnSearchClick(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setOnCreditClick(CreditListener creditListener) {
        this.creditListener = creditListener;
    }

    public void setOnBackClick(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setOnAddPlaceClick(AddPlaceListener addPlaceListener) {
        this.addPlaceListener = addPlaceListener;
    }
}
