/*
 * Shows the about screen: the layout and title come from the base activity, and a cancel listener
 * is attached.
 */
package com.norririx.ibrahim.mcc;

import android.text.Html;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.utils.AppUtils;

public class AboutUsActivity extends CommonActivity {

	private ImageButton cancelButton;
	private TextView aboutText;
	
	@Override
	public void initViews() {
		super.setContentLayout(R.layout.about_us, R.string.about_us);
		this.cancelButton = (ImageButton) this.findViewById(R.id.btnCancel);
		aboutText = (TextView) this.findViewById(R.id.tvAboutUs);
		

		AppUtils.syncAll(this);

		// Html.fromHtml turns the resource's tags into styled text, so the markup is rendered and
		// not shown raw.
		this.aboutText.setText(Html.fromHtml(this.getString(R.string.about_us_info)));
		
		/** add listeners */
		this.cancelButton.setOnClickListener(new AboutUsCancelListener(this));
	}
}
