/*
 * Hosts a TurnoverFragment in the fragment container and titles the toolbar for turnover, using
 * the layout returned by getLayoutId.
 */
package com.cydarel.ajancy.passenger.presentation.view.turnover;

import android.os.Bundle;

import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.base.FragmentHostActivity;

public class TurnoverActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(getResources().getString(R.string.title_activity_turnover));

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container,
                            new TurnoverFragment())
                    .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_turnover;
    }
}
