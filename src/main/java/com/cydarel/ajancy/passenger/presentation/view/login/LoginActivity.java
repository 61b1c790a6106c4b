/*
 * Hosts the two-step login in one fragment container. The phone-number fragment reports the typed
 * number through PhoneNumberListener. The activity then pushes a VerificationFragment carrying
 * that number onto the back stack, and that fragment's BackListener pops it to return to number
 * entry. Listeners are wired when fragments are created here and, for fragments the fragment
 * manager restores, in onAttachFragment.
 */
package com.cydarel.ajancy.passenger.presentation.view.login;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.cydarel.ajancy.passenger.R;

public class LoginActivity extends AppCompatActivity implements
        MobileNumberFragment.PhoneNumberListener,
        VerificationFragment.BackListener {

    /**
     * Set to the most recently created instance in onCreate; being static, it outlives any single
     * instance.
     */
    public static Activity currentActivity;

    private MobileNumberFragment mobileNumberFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        currentActivity = this;


        // On re-creation the fragment manager restores the shown fragment itself; adding it again
        // would stack a second copy. The restored fragment gets its listener in onAttachFragment.
        if (savedInstanceState == null) {
            mobileNumberFragment = new MobileNumberFragment();
            mobileNumberFragment.setListener(this);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mobileNumberFragment)
                    .commit();
        }

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MobileNumberFragment) {
            mobileNumberFragment = (MobileNumberFragment) fragment;
            mobileNumberFragment.setListener(this);
        } else if (fragment instanceof VerificationFragment) {
            ((VerificationFragment) fragment).setBackListener(this);
        }
    }

    /**
     * Adding to the back stack lets popBackStack in onBack, or the system back key, return to the
     * number screen.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        restart();
    }

    /**
     * Relaunches this screen with its own intent, so its layouts are built again;
     * MobileNumberFragment calls it after switching the language.
     */
    public void restart() {
        finish();
        startActivity(getIntent());
    }

    @Override
    public void onPhoneNumberEntered(String phoneNumber) {
        VerificationFragment f = new VerificationFragment();
        f.setPhoneNumber(phoneNumber);
        f.setBackListener(this);

        replaceFragment(f);
    }

    @Override
    public void onBack() {
        getSupportFragmentManager().popBackStack();
    }
}
