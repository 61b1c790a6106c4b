/*
 * Gives the commons classes named int handles for the app's attribute, dimension, drawable, id,
 * layout, string, style and styleable resources, grouped into nested holder classes by resource
 * type. Each field copies the matching field of R, so callers write AppResources.Id.list instead
 * of R.id.list and reach every resource through one place. Nothing here holds state or needs a
 * call order; the values are read wherever a view is inflated, found or styled. A resource renamed
 * or removed in R stops this class compiling, so the two must change together.
 */
package com.cydarel.ajancy.commons;

/**
 * Names for the app's resource ids used by the commons classes. Each value is the generated
 * {@link R} value of the same name, so every member is a compile-time constant.
 */
public final class AppResources {

    /**
     * Private and empty so the holder can never be instantiated; every member is reached
     * statically.
     */
    private AppResources() {
    }

    /**
     * Theme attribute handles, for places where a view's default style is looked up from the
     * theme.
     */
    public static final class Attr {
        public static final int persianAwareEditTextStyle = R.attr.persianAwareEditTextStyle;
    }

    /**
     * The int is a resource id, not a size; a size only comes from resolving it through Resources.
     */
    public static final class Dimen {
        public static final int rp_text_size = R.dimen.rp_text_size;
    }

    /**
     * Drawable handles, kept under the holder name Drawable2.
     */
    public static final class Drawable2 {
        public static final int rp_button_background_noborder_flat = R.drawable.rp_button_background_noborder_flat;
    }

    /**
     * View id handles for findViewById-style lookups; an id only finds a view if the inflated
     * layout declares it.
     */
    public static final class Id {
        public static final int animationImgView = R.id.animationImgView;
        public static final int btn_call = R.id.btn_call;
        public static final int btn_drawer_add_credit = R.id.btn_drawer_add_credit;
        public static final int commission_layout = R.id.commission_layout;
        public static final int credit_amount_layout = R.id.credit_amount_layout;
        public static final int empty_view = R.id.empty_view;
        public static final int emptylistImg = R.id.emptylistImg;
        public static final int emptylistlable = R.id.emptylistlable;
        public static final int img_profile_pic = R.id.img_profile_pic;
        public static final int list = R.id.list;
        public static final int loadingTxt = R.id.loadingTxt;
        public static final int progress_view = R.id.progress_view;
        public static final int search_places_search_edittext = R.id.search_places_search_edittext;
        public static final int search_places_search_item_place_seprator_view = R.id.search_places_search_item_place_seprator_view;
        public static final int search_places_search_item_place_textview = R.id.search_places_search_item_place_textview;
        public static final int search_places_search_progressbar = R.id.search_places_search_progressbar;
        public static final int search_places_search_recyclerview = R.id.search_places_search_recyclerview;
        public static final int txtDateTime = R.id.txtDateTime;
        public static final int txtTripIDTitle = R.id.txtTripIDTitle;
        public static final int txt_commission_amount = R.id.txt_commission_amount;
        public static final int txt_credit_amount = R.id.txt_credit_amount;
        public static final int txt_credit_for = R.id.txt_credit_for;
        public static final int txt_credit_value = R.id.txt_credit_value;
        public static final int txt_date = R.id.txt_date;
        public static final int txt_destination_address = R.id.txt_destination_address;
        public static final int txt_destination_label = R.id.txt_destination_label;
        public static final int txt_message = R.id.txt_message;
        public static final int txt_origin_address = R.id.txt_origin_address;
        public static final int txt_origin_label = R.id.txt_origin_label;
        public static final int txt_price_label = R.id.txt_price_label;
        public static final int txt_profile_name = R.id.txt_profile_name;
        public static final int txt_time = R.id.txt_time;
        public static final int txt_title = R.id.txt_title;
        public static final int txt_trip_code_passenger = R.id.txt_trip_code_passenger;
        public static final int txt_trip_price = R.id.txt_trip_price;
        public static final int txt_withdraw_amount = R.id.txt_withdraw_amount;
        public static final int withdraw_layout = R.id.withdraw_layout;
    }

    /**
     * Layout handles passed to an inflater; each names a layout resource, not a view.
     */
    public static final class Layout {
        public static final int ajancy_loading_view = R.layout.ajancy_loading_view;
        public static final int dialog_call = R.layout.dialog_call;
        public static final int drawer_profile_view = R.layout.drawer_profile_view;
        public static final int list_layout = R.layout.list_layout;
        public static final int progress_layout = R.layout.progress_layout;
        public static final int search_places_dialog_item = R.layout.search_places_dialog_item;
        public static final int search_places_dialog_layout = R.layout.search_places_dialog_layout;
        public static final int transaction_item_view = R.layout.transaction_item_view;
    }

    /**
     * Inside AppResources the simple name String means this nested class, not java.lang.String, so
     * any code added in this file that needs text must write java.lang.String in full.
     */
    public static final class String {
        public static final int iran_sans_font = R.string.iran_sans_font;
        public static final int message_network_problem = R.string.message_network_problem;
        public static final int title_dialog_network_problem = R.string.title_dialog_network_problem;
        public static final int txt_dialog_negative = R.string.txt_dialog_negative;
        public static final int txt_dialog_retry = R.string.txt_dialog_retry;
        public static final int txt_transaction_value = R.string.txt_transaction_value;
    }

    /**
     * Style handles; the int names a style resource and is used where a style id is expected.
     */
    public static final class Style {
        public static final int searchDialogAnimation = R.style.searchDialogAnimation;
    }

    /**
     * Follows the Android styleable pattern: an int array of attribute ids plus index constants
     * into the TypedArray that array yields.
     */
    public static final class Styleable {
        /**
         * Passed to obtainStyledAttributes; its order decides which attribute each index constant
         * below points at.
         */
        public static final int[] rp_button = R.styleable.rp_button;
        /**
         * An index into the TypedArray from rp_button, not a resource id; reading at this index
         * returns the value given for rp_background.
         */
        public static final int rp_button_rp_background = R.styleable.rp_button_rp_background;
        public static final int rp_button_rp_text = R.styleable.rp_button_rp_text;
        public static final int rp_button_rp_textColor = R.styleable.rp_button_rp_textColor;
    }
}
