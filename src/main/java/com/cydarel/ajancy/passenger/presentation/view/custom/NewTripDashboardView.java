/*
 * Implements the passenger's trip-building dashboard: an origin row, a scrollable stack of
 * destination boxes, a car-type tab strip, and a footer that swaps with a price-and-request panel.
 * The constructors inflate the layout and bind fields. Callers then push state in through setters
 * such as setAddresses, setSelectButtonLable and setTripPrice. User actions go out through the
 * single DashboardListener, which may be null for plain clicks. Destination boxes report their
 * position counted from 1, with 0 standing for the origin, and the setters that take an index use
 * the same numbering.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.domain.model.TripPrice;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.viewmodel.AddressViewModel;

import java.util.ArrayList;
import java.util.List;

public class NewTripDashboardView extends RelativeLayout {

  /**
   * Fallback returned by the height getters when the measured view field is null.
   */
  private static final int DEFAULT_INT = 100;
  @Bind(R.id.originDestinationLinearLayout) LinearLayout lytOriginDestination;
  @Bind(R.id.txt_origin_address) TextView txtOriginAddress;
  @Bind(R.id.btn_go_to_my_location) ImageButton btnGoTOMyLocation;
  @Bind(R.id.btn_favorites) ImageButton btnFavorite;
  @Bind(R.id.lytOrigin) LinearLayout originAddressLayout;
  @Bind(R.id.lytDestinations) LinearLayout lytDestinations;
  @Bind(R.id.btnSelectOriginDestination) RpButton btnSelectOriginDestination;
  @Bind(R.id.btnReserveTaxi) RpButton btnReserveTaxi;
  @Bind(R.id.btnRequestTaxi) RpButton btnRequestTaxi;
  @Bind(R.id.txtTripPrice) TextView txtTripPrice;
  @Bind(R.id.lytRequest) RelativeLayout lytRequest;
  @Bind(R.id.lytFooter) RelativeLayout lytFooter;
  @Bind(R.id.carCaptionTxt) TextView capTextView;
  @Bind(R.id.originCloseImgBtn) ImageButton originCloseImgButton;
  @Bind(R.id.btnCouponUsage) ImageView btnCouponUsage;
  @Bind(R.id.btnDiscount) ImageView btnDiscount;
  @Bind(R.id.btnAddDestination) ImageButton btnAddDestination;
  @Bind(R.id.addressViewScroll) ScrollView addressViewScroll;
  private DashboardListener listener;

  public NewTripDashboardView(Context context) {
    super(context);
    initView();
  }

  public NewTripDashboardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public NewTripDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public NewTripDashboardView(Context context, AttributeSet attrs, int defStyleAttr,
                                                      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  /**
   * Order matters: the layout is inflated into this view first, so bind can find the ids, and
   * applyFonts and setupCarTypeTabs both use fields that bind has set.
   */
  protected void initView() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(R.layout.ajancy_fragment_new_trip, this);
    ButterKnife.bind(this);
    applyFonts();
    setupCarTypeTabs();
  }

  /**
   * h is one address row plus a 2dp gap converted to pixels. For example, a 120px origin row at
   * density 3 gives h = 126 and mh = 315. With three or more boxes the scroll area is fixed at mh
   * and scrolls to the bottom; otherwise it wraps its content. Before layout the origin height is
   * 0, so h is only the gap.
   */
  public void updateDestinationsHeight() {
    // at most 2.5 address boxes are visible, the others must be scrolled
    addressViewScroll.setSmoothScrollingEnabled(true);
    int h = originAddressLayout.getHeight() + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    int mh = (int) ((h) * 2.5f);
    if (lytDestinations.getChildCount() > 2) {
      addressViewScroll.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mh));

      // The scroll is posted 100ms later so that it runs after the new layout params have been
      // measured. Run at once, it would scroll within the old height.
      addressViewScroll.postDelayed(new Runnable() {
        @Override public void run() {
          addressViewScroll.fullScroll(View.FOCUS_DOWN);
        }
      }, 100);
    } else {
      addressViewScroll.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
  }

  @OnClick(R.id.originCloseImgBtn) public void goToFisrtStep() {
    if (listener != null) {
      listener.onOriginClick();
    }
  }

  /**
   * Tapping the whole origin row has the same effect as the close button above.
   */
  @OnClick(R.id.lytOrigin) public void goToFisrtStepLayout() {
    if (listener != null) {
      listener.onOriginClick();
    }
  }

  @OnClick(R.id.btnAddDestination) public void addNextDestinationClick() {
    if (listener != null) {
      listener.onAddDestinationClick();
    }
  }

  /**
   * The null checks let this be called safely after unbind has cleared the field.
   */
  public void showOriginCloseButton() {
    if (originCloseImgButton != null) {
      originCloseImgButton.setVisibility(View.VISIBLE);
    }
  }

  public void hideOriginCloseButton() {
    if (originCloseImgButton != null) {
      originCloseImgButton.setVisibility(View.GONE);
    }
  }

  /**
   * The switch repeats the label of the selected tab in the caption. Tabs are built in one order
   * but added from tab6 down to tab1, so position 0 holds tab6. The label at each position equals
   * the caption text in the matching case.
   */
  private void setupCarTypeTabs() {
    TabLayout tabLayout = (TabLayout) findViewById(R.id.carTypeTabLayout);
    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
          case 0:
            capTextView.setText("\u0622\u0698\u0627\u0646\u0633\u06cc");
            break;
          case 1:
            capTextView.setText("\u0628\u0627\u0646\u0648\u0627\u0646 ");
            break;
          case 2:
            capTextView.setText("\u0647\u06cc\u0628\u0631\u06cc\u062f");
            break;
          case 3:
            capTextView.setText("LUX");
            break;
          case 4:
            capTextView.setText("\u0648\u0646");
            break;
          case 5:
            capTextView.setText("VIP");
            break;
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    TabLayout.Tab tab1 = tabLayout.newTab();
    tab1.setText("VIP");

    TabLayout.Tab tab2 = tabLayout.newTab();
    tab2.setText("\u0648\u0646");

    TabLayout.Tab tab3 = tabLayout.newTab();
    tab3.setText("LUX");

    TabLayout.Tab tab4 = tabLayout.newTab();
    tab4.setText("\u0647\u06cc\u0628\u0631\u06cc\u062f");

    TabLayout.Tab tab5 = tabLayout.newTab();
    tab5.setText("\u0628\u0627\u0646\u0648\u0627\u0646 ");

    TabLayout.Tab tab6 = tabLayout.newTab();
    tab6.setText("\u0622\u0698\u0627\u0646\u0633\u06cc");
    tabLayout.addTab(tab6);
    tabLayout.addTab(tab5);
    tabLayout.addTab(tab4);
    tabLayout.addTab(tab3);
    tabLayout.addTab(tab2);
    tabLayout.addTab(tab1);
  }

  /**
   * If the font cannot be loaded or applied, the exception is printed and the text views keep
   * their previous typeface. The origin address and price are set bold; the caption uses the plain
   * style.
   */
  private void applyFonts() {
    try {
      Typeface typeface = TypefaceHelper.get(getContext(), getContext().getString(R.string.iran_sans_font));
      this.txtOriginAddress.setTypeface(typeface, Typeface.BOLD);
      this.txtTripPrice.setTypeface(typeface, Typeface.BOLD);
      this.capTextView.setTypeface(typeface);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The address is inserted into the txt_origin format string. A null address clears the text
   * instead of formatting the word null.
   */
  public void setOriginAddressText(String originAddress) {
    if (originAddress != null) {
      String txtOriginAddr = String.format(getContext().getString(R.string.txt_origin), originAddress);
      this.txtOriginAddress.setText(txtOriginAddr);
    } else {
      this.txtOriginAddress.setText(null);
    }
  }

  public void showOriginAddress() {
    this.originAddressLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Always shows the footer and hides the request panel, reversing setTripPrice. For DESTINATION,
   * the label switches to the next-destination text once more than one box exists.
   * NEXT_DESTINATION and any other state leave the button label unchanged.
   */
  public void setSelectButtonLable(DashboardState state) {
    lytFooter.setVisibility(View.VISIBLE);
    lytRequest.setVisibility(View.GONE);
    switch (state) {
      case ORIGIN:
        btnSelectOriginDestination.setRpText(getResources().getString(R.string.txt_title_starting_point));
        break;
      case DESTINATION:
        String lbl =
            lytDestinations.getChildCount() > 1 ? getContext().getString(R.string.nextDest) : getContext().getString(R.string.txt_title_destination_point);
        btnSelectOriginDestination.setRpText(lbl);
        break;
      case PRICE_PROGRESSING:
        btnSelectOriginDestination.setRpText(getResources().getString(R.string.price_in_progress));
        break;
      case PROGRESSING:
        btnSelectOriginDestination.setRpText(getContext().getString(R.string.pleaseWait));
        break;
      case UPDATE:
        btnSelectOriginDestination.setRpText(getContext().getString(R.string.updateConfirm));
        break;
      case NEXT_DESTINATION:
        break;
      default:
    }
  }

  @OnClick(R.id.btn_go_to_my_location) public void goToMyLocation() {
    if (listener != null) {
      listener.onMyLocationClick();
    }
  }

  @OnClick(R.id.btnReserveTaxi) public void reserveTaxiClicked() {
    if (listener != null) {
      listener.onReserveTaxi();
    }
  }

  @OnClick(R.id.btnRequestTaxi) public void requestTaxiClicked() {
    if (listener != null) {
      listener.onRequestTaxi();
    }
  }

  @OnClick(R.id.btnDiscount) public void discountClicked() {
    if (listener != null) {
      listener.onDiscountClick();
    }
  }

  @OnClick(R.id.btnSelectOriginDestination) public void btnSelectOriginDestinationClicked() {
    if (listener != null) {
      listener.onSelectOriginDestination();
    }
  }

  @OnClick(R.id.btn_favorites) public void btnFavoriteClicked() {
    if (listener != null) {
      listener.onFavoriteClick();
    }
  }

  public void setListener(DashboardListener listener) {
    this.listener = listener;
  }

  /**
   * tripPrice must not be null, since its price is read unconditionally. The coupon image is made
   * INVISIBLE rather than GONE when there is no coupon, so it keeps its space in the panel. The
   * click handler reads the coupon list again when tapped.
   */
  public void setTripPrice(final TripPrice tripPrice) {
    lytFooter.setVisibility(View.GONE);
    lytRequest.setVisibility(View.VISIBLE);
    if (txtTripPrice != null) {
      txtTripPrice.setText(String.format(getResources().getString(R.string.txt_trip_price), tripPrice.getPrice()));
    }

    /**
     * check if coupon exist
     */
    if (tripPrice.getCouponUsage() != null) {
      btnCouponUsage.setVisibility(View.VISIBLE);
      btnCouponUsage.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          if (tripPrice.getCouponUsage() != null) {
            listener.onCouponUsage(tripPrice.getCouponUsage());
          }
        }
      });
    } else {
      btnCouponUsage.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Returns 0 until the scroll view has been laid out, and DEFAULT_INT only when the field is
   * null.
   */
  public int getDestinationHeight() {
    return addressViewScroll != null ? addressViewScroll.getHeight() : DEFAULT_INT;
  }

  public int getFooterHeight() {
    return lytFooter != null ? lytFooter.getHeight() : DEFAULT_INT;
  }

  /**
   * Appends an empty box with its close icon INVISIBLE, which keeps the icon's space. The box
   * swings in from rotationX 90 to 0 over 100ms. The box's index is computed when it is tapped, so
   * it stays correct after earlier boxes are removed. The scroll height is not recalculated here.
   */
  public void addNextDestinationBox() {
    final NextAddressBox box = new NextAddressBox(getContext());
    box.setBoxListener(new NextAddressBox.BoxListener() {
      @Override public void onClose() {
        listener.onDestinationRemove(lytDestinations.indexOfChild(box) + 1);
      }

      @Override public void onUpdate() {
        listener.onDestinationSelect(lytDestinations.indexOfChild(box) + 1);
      }
    });
    box.imgClose.setVisibility(View.INVISIBLE);
    lytDestinations.addView(box);
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(box, "rotationX", 90.0f, 0.0f);
    objectAnimator.setInterpolator(new AccelerateInterpolator());
    objectAnimator.setDuration(100);
    objectAnimator.start();
  }

  public void hideAddDestinationButton() {
    btnAddDestination.setVisibility(View.GONE);
  }

  public void showAddDestinationButton() {
    btnAddDestination.setVisibility(View.VISIBLE);
  }

  /**
   * Casts the last child to NextAddressBox, so lytDestinations must hold only such boxes. An empty
   * container is skipped.
   */
  public void setLastDestinationText(String _text) {
    if (lytDestinations.getChildCount() > 0) {
      ((NextAddressBox) lytDestinations.getChildAt(lytDestinations.getChildCount() - 1)).txtAddress.setText(_text);
    }
  }

  /**
   * _index counts from 1 up to the number of boxes, matching the listener indices. _index 0 (the
   * origin) is ignored, and child _index - 1 is updated.
   */
  public void setDestinationText(String _text, int _index) {
    if (lytDestinations.getChildCount() > 0 && _index > 0) {
      ((NextAddressBox) lytDestinations.getChildAt(_index - 1)).txtAddress.setText(_text);
    }
  }

  public void setLastDestinationTextColorGrey() {
    if (lytDestinations.getChildCount() > 0) {
      ((NextAddressBox) lytDestinations.getChildAt(lytDestinations.getChildCount() - 1)).txtAddress.setTextColor(getResources().getColor(R.color.md_grey_500));
    }
  }

  public void setDestinationTextColorGrey(int _index) {
    if (lytDestinations.getChildCount() > 0 && _index > 0) {
      ((NextAddressBox) lytDestinations.getChildAt(_index - 1)).txtAddress.setTextColor(getResources().getColor(R.color.md_grey_500));
    }
  }

  public void setLastDestinationTextColorDark() {
    if (lytDestinations.getChildCount() > 0) {
      ((NextAddressBox) lytDestinations.getChildAt(lytDestinations.getChildCount() - 1)).txtAddress.setTextColor(getResources().getColor(R.color.DarkViewColor));
    }
  }

  public void setDestinationTextColorDark(int _index) {
    if (lytDestinations.getChildCount() > 0 && _index > 0) {
      ((NextAddressBox) lytDestinations.getChildAt(_index - 1)).txtAddress.setTextColor(getResources().getColor(R.color.DarkViewColor));
    }
  }

  /**
   * Maps positions 1 to 9 to their ordinal label resources. Any other number, such as 10, leaves
   * res empty, so the result is a single space. Either way a trailing space separates the label
   * from the address.
   */
  public String getDestinationLabel(int num) {
    String res = "";
    switch (num) {
      case 1:
        res = getResources().getString(R.string.dest_1th);
        break;
      case 2:
        res = getResources().getString(R.string.dest_2th);
        break;
      case 3:
        res = getResources().getString(R.string.dest_3th);
        break;
      case 4:
        res = getResources().getString(R.string.dest_4th);
        break;
      case 5:
        res = getResources().getString(R.string.dest_5th);
        break;
      case 6:
        res = getResources().getString(R.string.dest_6th);
        break;
      case 7:
        res = getResources().getString(R.string.dest_7th);
        break;
      case 8:
        res = getResources().getString(R.string.dest_8th);
        break;
      case 9:
        res = getResources().getString(R.string.dest_9th);
        break;
    }
    return res + " ";
  }

  /**
   * Element 0 is the origin and the rest become boxes labelled by their list position, so
   * addresses.get(2) gets the second-destination label. With one address or none, the boxes are
   * cleared and the origin text is left as it was. The height is always recalculated.
   */
  public void setAddresses(List<AddressViewModel> addresses) {
    lytDestinations.removeAllViews();
    if (addresses.size() > 1) {
      setOriginAddressText(addresses.get(0).getAddress());
      for (int i = 1; i < addresses.size(); i++) {
        final NextAddressBox box = new NextAddressBox(getContext(), getDestinationLabel(i) + addresses.get(i).getAddress());
        box.setBoxListener(new NextAddressBox.BoxListener() {
          @Override public void onClose() {
            listener.onDestinationRemove(lytDestinations.indexOfChild(box) + 1);
          }

          @Override public void onUpdate() {
            listener.onDestinationSelect(lytDestinations.indexOfChild(box) + 1);
          }
        });
        lytDestinations.addView(box);
      }
    }
    updateDestinationsHeight();
  }

  /**
   * Unlike setAddresses, the origin text is never touched, and boxes are rebuilt even for short
   * lists. With fewer than two addresses the loop adds nothing. When not closeable, the close
   * icons are GONE and take no space.
   */
  public void setAddressesCloseable(List<AddressViewModel> addresses, boolean closeable) {
    lytDestinations.removeAllViews();
    for (int i = 1; i < addresses.size(); i++) {
      final NextAddressBox box = new NextAddressBox(getContext(), getDestinationLabel(i) + addresses.get(i).getAddress());
      box.setBoxListener(new NextAddressBox.BoxListener() {
        @Override public void onClose() {
          listener.onDestinationRemove(lytDestinations.indexOfChild(box) + 1);
        }

        @Override public void onUpdate() {
          listener.onDestinationSelect(lytDestinations.indexOfChild(box) + 1);
        }
      });
      if (!closeable) {
        box.imgClose.setVisibility(View.GONE);
      }
      lytDestinations.addView(box);
    }
    updateDestinationsHeight();
  }

  /**
   * index follows the listener numbering, so index 1 scrolls to the top of the first box. The
   * 100ms delay lets freshly added boxes be laid out first; index 0 does nothing.
   */
  public void scrollToDestination(final int index) {
    if (index > 0) {
      addressViewScroll.postDelayed(new Runnable() {
        @Override public void run() {
          addressViewScroll.smoothScrollTo(0, lytDestinations.getChildAt(index - 1).getTop());
        }
      }, 100);
    }
  }

  /**
   * A selected origin gets the gray color resource as background; otherwise the background is
   * cleared to transparent.
   */
  public void setOriginHighlighted(boolean isSelected) {
    if (isSelected) {
      originAddressLayout.setBackgroundResource(R.color.newAjancyGray4);
    } else {
      originAddressLayout.setBackgroundColor(Color.TRANSPARENT);
    }
  }

  /**
   * Picks the select button's label in setSelectButtonLable. NEXT_DESTINATION keeps the current
   * label.
   */
  public enum DashboardState {
    ORIGIN, DESTINATION, PROGRESSING, UPDATE, PRICE_PROGRESSING, NEXT_DESTINATION
  }

  /**
   * Receives every user action on the dashboard. The destination callbacks pass a position counted
   * from 1, where 0 would be the origin.
   */
  public interface DashboardListener {
    void onMyLocationClick();

    void onOriginClick();

    void onDestinationSelect(int index);

    void onAddDestinationClick();

    void onDestinationRemove(int index);

    void onReserveTaxi();

    void onRequestTaxi();

    void onDiscountClick();

    void onFavoriteClick();

    void onSelectOriginDestination();

    /**
     * Receives the coupon list of the price given to setTripPrice, and only when that list is
     * non-null.
     */
    void onCouponUsage(ArrayList<String> coupon);
  }
}
