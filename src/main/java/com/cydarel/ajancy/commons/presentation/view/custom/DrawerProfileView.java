/*
 * Builds the navigation drawer's profile header: a picture, a name, a credit amount and optional
 * commission and withdraw sections. initViews inflates the layout, caches the child views, routes
 * clicks to a DrawerListener and sets the bold font. Callers then push data through the
 * null-checked setters and pick sections with setDrawerType, which stores the type and immediately
 * recomputes visibility. Only the one-argument constructor calls initViews. With the other two
 * constructors every child field stays null, so the setters and visibility updates silently do
 * nothing.
 */
package com.cydarel.ajancy.commons.presentation.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydarel.ajancy.commons.AppResources;
import com.cydarel.ajancy.commons.util.TypefaceHelper;

public class DrawerProfileView extends RelativeLayout {

    private TextView profileNameText;
    private TextView creditAmountText;
    private LinearLayout creditAmountLayout;
    private FrameLayout withdrawLayout;
    private FrameLayout commissionLayout;

    private TextView withdrawText;
    private TextView commissionText;
    private DrawerListener listener;

    private ImageButton addCreditButton;
    private ImageView profileImageView;
    private DrawerType drawerType = DrawerType.UNKNOWN;

    /**
     * Programmatic construction is the path that inflates and wires the children.
     */
    public DrawerProfileView(Context context) {
        super(context);
        initViews();
    }

    public DrawerProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly under this
     * RelativeLayout, so the findViewById calls below search them.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(AppResources.Layout.drawer_profile_view, this);
        profileNameText = (TextView) findViewById(AppResources.Id.txt_profile_name);
        creditAmountText = (TextView) findViewById(AppResources.Id.txt_credit_amount);
        withdrawText = (TextView) findViewById(AppResources.Id.txt_withdraw_amount);
        commissionText = (TextView) findViewById(AppResources.Id.txt_commission_amount);

        creditAmountLayout = (LinearLayout) findViewById(AppResources.Id.credit_amount_layout);
        withdrawLayout = (FrameLayout) findViewById(AppResources.Id.withdraw_layout);
        commissionLayout = (FrameLayout) findViewById(AppResources.Id.commission_layout);

        profileImageView = (ImageView) findViewById(AppResources.Id.img_profile_pic);
        // The picture and the name both report onProfileClicked, giving the user two targets for
        // the same action; setListener must have been called before the user can tap.
        profileImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onProfileClicked();
            }
        });

        profileNameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onProfileClicked();
            }
        });

        // The add button and the whole credit row both report onAddCreditClicked. Only the
        // button's handler checks for a missing listener.
        addCreditButton = (ImageButton) findViewById(AppResources.Id.btn_drawer_add_credit);
        addCreditButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onAddCreditClicked();
            }
        });
        creditAmountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddCreditClicked();
            }
        });
        if (DrawerType.UNKNOWN != drawerType)
            updateVisibility();
        applyTypeface();
    }

    /**
     * The font name comes from a string resource. Any lookup or apply failure is printed and
     * ignored, so the texts keep their default font.
     */
    private  void applyTypeface(){
        try {
           Typeface typeface = TypefaceHelper.get(getContext(), getContext().getString(AppResources.String.iran_sans_font));
            creditAmountText.setTypeface(typeface, Typeface.BOLD);
            profileNameText.setTypeface(typeface, Typeface.BOLD);
            commissionText.setTypeface(typeface, Typeface.BOLD);
            withdrawText.setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Visibility is reapplied straight away, so calling this after inflation takes effect without
     * another call.
     */
    public void setDrawerType(DrawerType drawerType) {
        this.drawerType = drawerType;
        updateVisibility();
    }

    /***
     * Shows or hides the credit, commission and withdraw sections
     * according to the drawer type (driver or passenger).
     */
    public void updateVisibility() {
        // Driver and passenger both show the credit row and hide commission and withdraw. UNKNOWN
        // matches neither branch and leaves the current visibility untouched.
        if (drawerType == DrawerType.DRAWER_TYPE_DRIVER) {
            setViewVisibility(creditAmountLayout, View.VISIBLE);
            setViewVisibility(commissionLayout, View.GONE);
            setViewVisibility(withdrawLayout, View.GONE);
        } else if (drawerType == DrawerType.DRAWER_TYPE_PASSENGER) {
            setViewVisibility(creditAmountLayout, View.VISIBLE);
            setViewVisibility(commissionLayout, View.GONE);
            setViewVisibility(withdrawLayout, View.GONE);
        }
    }

    /**
     * The null guard keeps visibility updates harmless when the children were never inflated.
     */
    private void setViewVisibility(View v, int visibility) {
        if (v != null)
            v.setVisibility(visibility);
    }

    public void setListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void setProfileName(String name) {
        if (profileNameText != null)
            profileNameText.setText(name);
    }

    public void setCreditAmount(String amount) {
        if (creditAmountText != null)
            creditAmountText.setText(amount);
    }

    public void setImageProfilePic(Bitmap bitmap) {
        if (profileImageView != null)
        {
            profileImageView.setImageBitmap(bitmap);
        }
    }

    public void setCommissionText(String commission) {
        if(commissionText != null) {
            commissionText.setText(commission);
        }
    }

    public void setWithdrawText(String withdraw) {
        if(withdrawText != null) {
            withdrawText.setText(withdraw);
        }
    }

    /**
     * Exposes the picture view so callers can load images into it directly, bypassing
     * setImageProfilePic.
     */
    public ImageView getProfileImageView() {
        return this.profileImageView;
    }

    public interface DrawerListener {

        void onProfileClicked();

        void onAddCreditClicked();
    }

    /**
     * UNKNOWN is the starting value and stands for "no section rules applied yet".
     */
    public enum DrawerType {
        DRAWER_TYPE_PASSENGER, DRAWER_TYPE_DRIVER, UNKNOWN
    }
}
