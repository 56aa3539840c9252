/*
 * Shows a fixed list of other app entries, each a tappable layout with its own listener that
 * receives this activity. initViews finds the layouts, runs AppUtils.syncAll, and marks the shared
 * menu button as pressed and not clickable while this screen is open. One entry and its divider
 * are hidden unless the device locale's country matches the Turkish country code from the Language
 * model.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.norririx.ibrahim.mcc.model.Language;
import com.norririx.ibrahim.mcc.utils.AppUtils;

import java.util.Locale;

public class OtherAppsActivity extends CommonActivity
{
	private ImageButton cancelButton;
	private RelativeLayout eptFreeLayout;
	private RelativeLayout eptProLayout;
	private RelativeLayout mccFreeLayout;
	private RelativeLayout mccProLayout;
	private RelativeLayout baFreeLayout;
	private RelativeLayout baProLayout;
	private RelativeLayout cetLayout;
	private RelativeLayout cepIlacFreeLayout;
	
	@Override
	public final void initViews()
	{
		setContentLayout(R.layout.other_apps, R.string.other_apps);

		cancelButton = (ImageButton)findViewById(R.id.btnCancel);
		
		mccFreeLayout = (RelativeLayout)findViewById(R.id.lyMccFree);
		mccProLayout = (RelativeLayout)findViewById(R.id.lyMccPro);
		baFreeLayout = (RelativeLayout)findViewById(R.id.lyBaFree);
		baProLayout = (RelativeLayout)findViewById(R.id.lyBaPro);
		cepIlacFreeLayout = (RelativeLayout)findViewById(R.id.lyCepIlacFree);
		cetLayout = (RelativeLayout)findViewById(R.id.lyCet);
		eptFreeLayout = (RelativeLayout)findViewById(R.id.lyEptFree);
		eptProLayout = (RelativeLayout)findViewById(R.id.lyEptPro);
		
		AppUtils.syncAll(this);
		
		// menuButton comes from CommonActivity. It gets a pressed background and stops responding
		// to clicks here.
		this.menuButton.setBackgroundResource(R.drawable.tema_ortak_menu_apps_pressed_img);
		this.menuButton.setClickable(false);
		
		Locale locale = getResources().getConfiguration().locale;
		
		// The locale's country code is compared with Language.TURKISH.getCountryCode(). Any other
		// country, including an empty one, hides the entry.
		if(!locale.getCountry().equals(Language.TURKISH.getCountryCode()))
		{
			this.cepIlacFreeLayout.setVisibility(View.GONE);
			// The divider view vCepIlacFree is hidden together with the entry, so no separator is
			// left without its row.
			findViewById(R.id.vCepIlacFree).setVisibility(View.GONE);
		}
		
		cancelButton.setOnClickListener(new CloseClickListener(this));
		
		eptFreeLayout.setOnClickListener(new OpenLiteAppClickListener(this));
		eptProLayout.setOnClickListener(new OpenProAppClickListener(this));
		mccFreeLayout.setOnClickListener(new OpenMainAppClickListener(this));
		mccProLayout.setOnClickListener(new OpenMccProClickListener(this));
		baFreeLayout.setOnClickListener(new OpenBabyAlbumClickListener(this));
		baProLayout.setOnClickListener(new OpenBabyAlbumProClickListener(this));
		cetLayout.setOnClickListener(new OpenExpenseTrackerClickListener(this));
		// The listener is attached even when the layout is hidden. A view set to GONE cannot be
		// tapped, so it never fires in that case.
		cepIlacFreeLayout.setOnClickListener(new OpenHazirClickListener(this));
	}
}
