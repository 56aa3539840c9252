/*
 * Lists the notifications for one day. loadNotifications reads the day from the launching intent,
 * queries the notification DAO, and rebuilds the adapter, which is given this activity and so
 * reads the notifications field. After a reload triggered from a list action, an empty list clears
 * the day's hasNotification flag in the day table. onBackPressed returns the day and the count to
 * the caller when the "had_notification_icon" preference exists.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.NotificationEntry;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.Calendar;
import java.util.List;

public class NotificationsActivity extends CommonActivity
{
	private ListView notificationsList;
	private NotificationsAdapter adapter;
	private ImageButton newNotificationButton;
	private ImageButton cancelButton;
	List<NotificationEntry> notifications;
	Calendar calendar = Calendar.getInstance();

	private void loadNotifications(boolean fromNew)
	{
		Bundle extras = getIntent().getExtras();

		// Requires the launching intent to carry extras with "clicked_day". The day is normalised
		// with clearTime so that it matches the keys the DAO uses.
		calendar.setTimeInMillis(extras.getLong("clicked_day"));
		AppUtils.clearTime(calendar);

		notifications = Database.getNotificationDao(getApplicationContext()).getNotifications(calendar.getTimeInMillis());
		
		// Only reloads with fromNew set update the day record. With no record for the day, a new
		// one is inserted for the current user, with the date in parseDateInt form and
		// hasNotification false.
		if(fromNew && notifications.size() <= 0)
		{
			DayRecord dayRecord = Database.getDayDao(getApplicationContext()).getDay(calendar.getTimeInMillis());
			
			if(dayRecord != null)
			{
				dayRecord.hasNotification = false;
				
				Database.getDayDao(getApplicationContext()).update(dayRecord);
			}
			else
			{
				dayRecord = new DayRecord();
				
				dayRecord.userId = PrefUtils.getUserId(getApplicationContext());
				dayRecord.date = AppUtils.parseDateInt(calendar.getTimeInMillis());
				dayRecord.hasNotification = false;
				
				Database.getDayDao(getApplicationContext()).insert(dayRecord);
			}
		}
		
		// The adapter is rebuilt and attached before the button drawables are chosen from the list
		// size.
		adapter = new NotificationsAdapter(this);
		
		notificationsList.setAdapter(adapter);
		
		// The new-notification button uses one drawable pair when the day has notifications and
		// the default pair when it has none.
		if(notifications.size() > 0)
		{
			newNotificationButton.setBackgroundResource(R.drawable.tema_ortak_pressed_img);
			newNotificationButton.setImageResource(R.drawable.tema_ortak_menu_pro);
		}
		else
		{
			newNotificationButton.setBackgroundResource(R.drawable.tema_ortak);
			newNotificationButton.setImageResource(R.drawable.alt_new28);
		}
	}
	
	// Reloads the list and clears the day's notification flag when none are left
	static void reloadNotifications(NotificationsActivity activity)
	{
		activity.loadNotifications(true);
	}
	
	@Override
	public final void initViews()
	{
		setContentLayout(R.layout.notifications, R.string.notifications);

		notificationsList = (ListView)findViewById(R.id.lvNots);
		notificationsList.setEmptyView(findViewById(R.id.tvEmptyList));		
		newNotificationButton = (ImageButton)findViewById(R.id.btnNewNot);
		cancelButton = (ImageButton)findViewById(R.id.btnCancel);
		
		loadNotifications(false);
		
		notificationsList.setOnItemLongClickListener(new NotificationLongClickListener(this));
		
		newNotificationButton.setOnClickListener(new AddNotificationClickListener(this));
		cancelButton.setOnClickListener(new NotificationsDoneClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode)
		{
			// Request code 40 reloads the list only when a result intent came back, and the day
			// record is not updated in this case.
			case 40:
				if(data != null)
				{
					loadNotifications(false);
				}

		}
	}
	
	@Override
	public void onBackPressed()
	{
		SharedPreferences prefs = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);
		
		int hadNotificationIcon = prefs.getInt("had_notification_icon", -1);
		
		// A value of -1 means the preference key is absent, and the activity finishes without a
		// result.
		if(hadNotificationIcon == -1)
		{
			finish();
		}
		else
		{
			Bundle extras = new Bundle();
			
			// Returns day_action 41, the normalised day, and the notification count, so the caller
			// can update that day's notification icon.
			extras.putInt("day_action", 41);
			extras.putLong("clicked_day", this.calendar.getTimeInMillis());
			extras.putInt("had_notification_icon", notifications.size());
			
			Intent intent = new Intent();
			
			intent.putExtras(extras);
			
			setResult(Activity.RESULT_OK, intent);
			
			finish();
		}
		
		// Runs in both branches, after finish has already been called.
		super.onBackPressed();
	}
}
