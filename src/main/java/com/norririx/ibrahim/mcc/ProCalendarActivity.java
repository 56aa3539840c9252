/*
 * Shows the pro version information page. It renders the pro_calendar_info string as HTML and
 * connects the cancel and buy buttons to their listeners.
 */
package com.norririx.ibrahim.mcc;

import android.text.Html;
import android.widget.ImageButton;
import android.widget.TextView;

public class ProCalendarActivity extends CommonActivity {

    private ImageButton cancelButton;
    private TextView infoText;
    private ImageButton buyProButton;

    @Override
    public final void initViews() {
        super.setContentLayout(R.layout.pro_calendar, R.string.pro_calendar);

        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        buyProButton = (ImageButton) findViewById(R.id.btnBuyPro);
        infoText = (TextView) findViewById(R.id.tvProCalendar);

        // The inherited pro menu button shows its pressed image and stops accepting taps while
        // this screen is shown.
        proMenuButton.setBackgroundResource(R.drawable.tema_ortak_menu_pro_pressed_img);
        proMenuButton.setClickable(false);
        infoText.setText(Html.fromHtml(getString(R.string.pro_calendar_info)));

        cancelButton.setOnClickListener(new ProCalendarCancelClickListener(this));
        buyProButton.setOnClickListener(new BuyProClickListener(this));
    }

}
