/*
 * Hosts ReserveTripsFragment in the fragment container and sets the toolbar to show a back button
 * and the pending reserved trips title.
 */
package com.cydarel.ajancy.passenger.presentation.view.reserve;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.base.FragmentHostActivity;

public class PendingOrAcceptedReservedTripsActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.showBackButton();
        toolbar.setTitle(getResources().getString(R.string.title_activity_pending_reserved_trip));

        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // adding only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, createFragment())
                    .commit();
        }
    }

    private Fragment createFragment() {
        return new ReserveTripsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pending_reserved_trip;
    }

}
