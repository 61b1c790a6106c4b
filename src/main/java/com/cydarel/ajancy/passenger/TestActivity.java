/*
 * Shows a test screen whose main RelativeLayout hosts a LoadingAjancyCustom view, which starts
 * loading as soon as the activity is created.
 */
package com.cydarel.ajancy.passenger;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydarel.ajancy.passenger.presentation.view.custom.LoadingAjancyCustom;

public class TestActivity extends AppCompatActivity {
    @Bind(R.id.mainView)
    RelativeLayout initView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        // Binding must follow setContentView, because initView is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        LoadingAjancyCustom pathView = new LoadingAjancyCustom(this);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the loader is centered vertically.
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        initView.addView(pathView, params);
        pathView.startLoading();
    }
}
