/*
 * Shows the user's invite code, which the presenter supplies through setInviteCode, and shares it
 * as a plain-text message when the send button is tapped. onCreate sets up the inherited toolbar
 * and applies the custom font. The base ToolbarActivity obtains the layout from getLayoutId and
 * the presenter from createPresenterProvider.
 */
package com.cydarel.ajancy.passenger.presentation.view.invite;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.invite.InvitePresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;

import java.util.Locale;

public class InviteActivity extends ToolbarActivity<InvitePresenter, InviteView> implements InviteView {

    @Bind(R.id.txt_header_2)
    TextView txtHeader2;

    @Bind(R.id.txt_invite_context)
    TextView txtInviteContext;

    @Bind(R.id.txt_invite_code)
    TextView txtInviteCode;

    @Bind(R.id.btn_send)
    RpButton btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound text views stay null until this call, so applyTypeface and setInviteCode
        // depend on it having run.
        ButterKnife.bind(this);
        toolbar.setTitle(getString(R.string.title_activity_invite_friends));
        toolbar.showBackButton();
        toolbar.hideMenuButton();
        applyTypeface();
    }

    @OnClick(R.id.btn_send)
    void onInviteFriendClicked(){
        // The message fills the promo format string with the code currently shown on screen, then
        // appends the link string directly with no separator between them. For example, if the
        // code text is 1234, 1234 fills the placeholder and the link follows.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                String.format(Locale.getDefault(),
                        getResources().getString(R.string.txt_send_promo_content),
                        txtInviteCode.getText().toString()
                ) + getString(R.string.ajancyLink)
        );
        sendIntent.setType("text/plain");
        // createChooser shows the app picker every time, even when the user has set a default
        // share target.
        startActivity(Intent.createChooser(sendIntent,
                getResources().getText(R.string.inviteFriend_Sharing)));
    }

    private void applyTypeface() {
        // If loading the font fails, the error is printed and the views keep their default
        // typeface.
        try {
            final Typeface typeface =
                    TypefaceHelper.get(this, getString(R.string.iran_sans_font));
            txtHeader2.setTypeface(typeface, Typeface.BOLD);
            txtInviteContext.setTypeface(typeface, Typeface.BOLD);
            txtInviteCode.setTypeface(typeface, Typeface.BOLD);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected String getScreenName() {
        return "InviteFriends";
    }

    @Override
    protected PresenterProvider<InvitePresenter> createPresenterProvider() {
        return new PresenterProvider<InvitePresenter>() {
            @Override
            public InvitePresenter getPresenter() {
                return createInvitePresenter();
            }

            // Every getPresenter call builds a fresh InvitePresenter and has the application
            // component inject its dependencies.
            public InvitePresenter createInvitePresenter() {
                return PassengerApplication.getAppComponent().injectInvitePresenter(new InvitePresenter());
            }
        };
    }

    @Override
    public void setInviteCode(Integer code) {
        // String.valueOf turns a null Integer into the text "null", which is then displayed.
        txtInviteCode.setText(String.valueOf(code));
    }
}
