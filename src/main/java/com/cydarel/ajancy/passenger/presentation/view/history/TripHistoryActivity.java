/*
 * Hosts the passenger's trip history: on a fresh start it adds a TripHistoryFragment to the
 * fragment container of activity_trip_history, then sets the toolbar title.
 */
package com.cydarel.ajancy.passenger.presentation.view.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.base.FragmentHostActivity;

public class TripHistoryActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its fragment back from the fragment manager, so adding it again
        // here would stack a second list on top of the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, createFragment()).commit();
        }
        toolbar.setTitle(getResources().getString(R.string.name_drawer_item_trip_history));
    }

    private Fragment createFragment() {
        return new TripHistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trip_history;
    }
}
