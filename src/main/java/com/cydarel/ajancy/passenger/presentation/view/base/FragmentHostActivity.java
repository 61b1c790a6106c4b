/*
 * Gives fragment-only screens one shared setup: the subclass layout is set first, and then the
 * optional toolbar is wired to the back behaviour.
 */
package com.cydarel.ajancy.passenger.presentation.view.base;

import android.os.Bundle;

import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.custom.AjancyToolbarView;

/**
 * Activity base without a presenter, for screens that only host a fragment. It sets the layout
 * from getLayoutId and, when the layout has a toolbar, shows its back button, which goes through
 * onBackPressed.
 */
public abstract class FragmentHostActivity extends com.cydarel.ajancy.commons.activity.BaseActivity {

    /**
     * Null when the layout has no R.id.toolbar, so subclasses must check it before use.
     */
    protected AjancyToolbarView toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById runs, or the toolbar lookup finds nothing.
        setContentView(getLayoutId());

        toolbar = (AjancyToolbarView) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.showBackButton();
            toolbar.hideMenuButton();
            toolbar.setOnBackClick(new AjancyToolbarView.BackListener() {
                @Override
                public void onBackClicked() {
                    // Going through onBackPressed makes the toolbar arrow act exactly like the
                    // system back key, including any override a subclass adds.
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Read once in onCreate; it must name a layout resource.
     */
    protected abstract int getLayoutId();
}
