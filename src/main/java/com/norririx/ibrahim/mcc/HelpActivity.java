/*
 * Shows the help text and a close button. It sets the layout with its title, runs the shared sync
 * and renders the help_info string as styled text.
 */
package com.norririx.ibrahim.mcc;

import android.text.Html;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.utils.AppUtils;

/**
 * Help screen: shows the HTML-formatted help text and a close button.
 */
public class HelpActivity extends CommonActivity {

	private ImageButton closeButton;
	private TextView helpText;

	@Override
	public void initViews() {
		super.setContentLayout(R.layout.help, R.string.help);
		this.closeButton = (ImageButton) this.findViewById(R.id.btnClose);
		this.helpText = (TextView) this.findViewById(R.id.tvHelp);

		AppUtils.syncAll(this);

		// Html.fromHtml turns the string's markup tags into spans, so the resource is expected to
		// hold HTML rather than plain text.
		this.helpText.setText(Html.fromHtml(this.getString(R.string.help_info)));
		this.closeButton.setOnClickListener(new HelpCloseListener(this));
	}
}
