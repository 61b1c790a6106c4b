/*
 * Connects SettingActivity's layout views to its fields and click handlers, then clears those
 * fields again. bind looks up each view by id in the source through the ButterKnife Finder and
 * casts it to the field's declared type. For views that have a handler, it attaches a
 * DebouncingOnClickListener that calls the matching method on the target. The lookups match the
 * @Bind and @OnClick annotations on SettingActivity. unbind nulls only the ten fields, so the two
 * language buttons, which have no field, need no clearing.
 */
package com.cydarel.ajancy.passenger.presentation.view.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text if the layout lacks the id, so every id
    // listed here must exist in the activity's layout.
    target.txtSelectLanguage = finder.castView(finder.findRequiredView(source, R.id.txtSettingSelectLanguage, "field 'txtSelectLanguage'"), R.id.txtSettingSelectLanguage, "field 'txtSelectLanguage'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.txtSettingRating, "field 'txtRating' and method 'RatingClick'");
    target.txtRating = finder.castView(view, R.id.txtSettingRating, "field 'txtRating'");
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // a double tap opens the store page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RatingClick();
      }
    });
    target.txtSMS_Receive = finder.castView(finder.findRequiredView(source, R.id.txtSMS_Receive, "field 'txtSMS_Receive'"), R.id.txtSMS_Receive, "field 'txtSMS_Receive'");
    target.txtEMAIL_Receive = finder.castView(finder.findRequiredView(source, R.id.txtEMAIL_Receive, "field 'txtEMAIL_Receive'"), R.id.txtEMAIL_Receive, "field 'txtEMAIL_Receive'");
    target.txtNotification_Receive = finder.castView(finder.findRequiredView(source, R.id.txtNotification_Receive, "field 'txtNotification_Receive'"), R.id.txtNotification_Receive, "field 'txtNotification_Receive'");
    target.txtVersion = finder.castView(finder.findRequiredView(source, R.id.txt_version, "field 'txtVersion'"), R.id.txt_version, "field 'txtVersion'");
    view = finder.findRequiredView(source, R.id.txtSettingHelp, "field 'txtSettingHelp' and method 'helpClick'");
    target.txtSettingHelp = finder.castView(view, R.id.txtSettingHelp, "field 'txtSettingHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClick();
      }
    });
    target.swtEMAIL_Receive = finder.castView(finder.findRequiredView(source, R.id.swtEMAIL_Receive, "field 'swtEMAIL_Receive'"), R.id.swtEMAIL_Receive, "field 'swtEMAIL_Receive'");
    target.swtNOTIFICATION_Receive = finder.castView(finder.findRequiredView(source, R.id.swtNOTIFICATION_Receive, "field 'swtNOTIFICATION_Receive'"), R.id.swtNOTIFICATION_Receive, "field 'swtNOTIFICATION_Receive'");
    target.swtSMS_Receive = finder.castView(finder.findRequiredView(source, R.id.swtSMS_Receive, "field 'swtSMS_Receive'"), R.id.swtSMS_Receive, "field 'swtSMS_Receive'");
    // This button has only a click handler and no field, so its view is never cast and unbind
    // leaves nothing to clear for it.
    view = finder.findRequiredView(source, R.id.persianImgButton, "method 'onPersianClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersianClick();
      }
    });
    view = finder.findRequiredView(source, R.id.englishImgButton, "method 'onEnglishClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnglishClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views, which go away
   * with the layout.
   */
  @Override
  public void unbind(T target) {
    target.txtSelectLanguage = null;
    target.txtRating = null;
    target.txtSMS_Receive = null;
    target.txtEMAIL_Receive = null;
    target.txtNotification_Receive = null;
    target.txtVersion = null;
    target.txtSettingHelp = null;
    target.swtEMAIL_Receive = null;
    target.swtNOTIFICATION_Receive = null;
    target.swtSMS_Receive = null;
  }
}
