/*
 * Collects static helpers used across the app: decimal formatting and unit conversion, conversion
 * between millisecond, Calendar and integer-coded dates via DateFormats, SQL where-clause
 * building, text and email checks, and toast and ad display. The largest method, syncAll, moves
 * the imported data held in the static stores (EventStore, HolidayStore, AttendeeStore,
 * CategoryStore, ReminderStore) into database tables in a fixed order, clears each store, and
 * records a row in the sync log. That row is what prevents the import from running again. The
 * class keeps only one piece of mutable state: the lazily built number formatter.
 */
package com.norririx.ibrahim.mcc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norririx.ibrahim.mcc.CommonActivity;
import com.norririx.ibrahim.mcc.R;
import com.norririx.ibrahim.mcc.data.ImportedAttendee;
import com.norririx.ibrahim.mcc.data.ImportedCategory;
import com.norririx.ibrahim.mcc.data.ImportedEvent;
import com.norririx.ibrahim.mcc.data.ImportedHoliday;
import com.norririx.ibrahim.mcc.data.ImportedTodo;
import com.norririx.ibrahim.mcc.data.store.AttendeeStore;
import com.norririx.ibrahim.mcc.data.store.CategoryStore;
import com.norririx.ibrahim.mcc.data.store.EventStore;
import com.norririx.ibrahim.mcc.data.store.HolidayStore;
import com.norririx.ibrahim.mcc.data.store.ReminderStore;
import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.Note;
import com.norririx.ibrahim.mcc.database.NotificationEntry;
import com.norririx.ibrahim.mcc.database.RecordKey;
import com.norririx.ibrahim.mcc.database.SymptomEntry;
import com.norririx.ibrahim.mcc.database.User;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Contains many utility functions for dates, decimals, toast etc.
 */
public final class AppUtils {
	
	/**
	 * Built on the first call to formatDecimal and reused by every later call.
	 */
	private static NumberFormat decimalFormat;
	  
	private static String emailLocalPart = "[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*";
	/**
	 * The domain needs at least one label and must end in a label of two or more letters.
	 */
	private static String emailDomainPart = "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})";
	/**
	 * Matches a bracketed form of four dot-separated groups of one to three digits each. The digit
	 * values are not range-checked.
	 */
	private static String ipAddressPart = "\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\]";
	/**
	 * The leading ^ belongs only to the first alternative and the trailing $ only to the second.
	 * Because isValidEmail uses matches(), the whole input must match either a complete
	 * local@domain address or the bracketed form on its own.
	 */
	private static String emailPattern = "^" + emailLocalPart + "@" + emailDomainPart + "|" + ipAddressPart + "$";
	
	//formats decimal number always using dot as decimal separator
	public static String formatDecimal(double decimal) {
		// Only the first call creates the formatter, so the dot separator is fixed for the life of
		// the process whatever the default locale is.
		if(decimalFormat == null) {
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setDecimalSeparator('.');		
			// The pattern gives at most two fraction digits and drops trailing zeros. For example,
			// 3.456 becomes "3.46" and 2.0 becomes "2".
			decimalFormat = new DecimalFormat("#.##", symbols);
		}	
		 
		return decimalFormat.format(decimal);	
	}
	
	//converts the celsius temperature to fahrenheit
	public static double toFahrenheit(double degree) {
		// Example: 37 gives 1.8 * 37 + 32 = 98.6.
		return ((9.0/5.0) * degree) + 32;
	}
	
	//converts the fahrenheit temperature to celsius
	public static double toCelsius(double degree) {
		// This is the inverse of toFahrenheit. Example: 98.6 gives 66.6 / 1.8 = 37.
		return (degree - 32.0) / (9.0/5.0);
	}
	
	//converts the pounds weight to kilograms
	public static double toKilograms(double pounds) {
		// Example: 100 pounds divided by 2.205 gives about 45.35.
		return pounds / 2.205;
	}
	
	//converts the kilograms weight to pounds
	public static double toPounds(double kilograms) {
		return kilograms * 2.205;
	}
	
	/** converts an integer coded date to a long value.
	 * 
	 * @param dateInt the date to be converted
	 * @return the milliseconds 
	 */	
	public static long toMillis(int dateInt) {
		// Stays 0 when the value cannot be parsed, because the exception is swallowed.
		long millis = 0;
		
		try {
			// The int is turned into its decimal string and parsed with the DATE_INT pattern.
			Date date = DateFormats.DATE_INT.parse(dateInt + "");
			millis = date.getTime();
		} catch (Exception e) {
			
		}

		return millis;
	}
	
	public static Date toDate(int dateInt) {
		// Returns null, not an exception, when the value does not parse.
		Date date = null;
		
		try {
			date = DateFormats.DATE_INT.parse(dateInt + "");
		} catch (Exception e) {
			
		}

		return date;
	}
	
	public static int parseDateInt(long dateInMillis) {
		// Formats with DATE_INT, so the result is in the same integer coding that toMillis and
		// toDate accept.
		return Integer.parseInt(DateFormats.DATE_INT.format(new Date(dateInMillis)));
	}
	
	/** calculates the number of days between two dates
	 * 
	 * @param start an integer coded date
	 * @param end an integer coded date
	 * @return the difference between the two dates in days
	 */
	public static int daysBetween(int start, int end) {
		Calendar s = Calendar.getInstance();
    	Calendar e = Calendar.getInstance();
		s.setTime(toDate(start));
		e.setTime(toDate(end));
		
		// Both ints are converted to Calendars and compared by calendar day in the overload below.
		return daysBetween(s, e);
	}
	
	//calculates the number of days between two dates
	public static int daysBetween(long startMillis, long endMillis) {
    	Calendar s = Calendar.getInstance();
    	Calendar e = Calendar.getInstance();
    	
    	s.setTimeInMillis(startMillis);
    	e.setTimeInMillis(endMillis); 
    	
    	// Only the calendar day of each instant counts. The time of day is dropped by the Calendar
    	// overload.
    	return daysBetween(s, e); 
	}
	
	//calculates the number of days between two dates
	public static int daysBetween(Calendar startDate, Calendar endDate) {	
		 // The end date goes into s and the start date into e. The result is therefore the start
		 // minus the end in whole days: positive when start is later, for example 3 when start is
		 // three days after end.
		 LocalDate s = new LocalDate(endDate.get(Calendar.YEAR), 
				 endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DAY_OF_MONTH));
		 LocalDate e = new LocalDate(startDate.get(Calendar.YEAR), 
				 startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH));
		 
		// Built from year, month and day only, so hours and time zones do not change the count.
		return Days.daysBetween(s, e).getDays();
	}
	
	public static String generatePrefName() {
		Random wheel = new Random();
		StringBuilder name = new StringBuilder();
		// The name is the prefix, then ten random capital letters, then an underscore and a
		// timestamp formatted with DateFormats.STAMP.
		name.append("MY_MCC_PREF");
		
		for(int i = 0; i < 10; i++) {
			// nextInt(26) picks an index 0–25, which always falls inside the 26-letter string.
			name.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(wheel.nextInt(26)));
		}
		
		name.append("_").append(DateFormats.STAMP.format(new Date()));
			
		return name.toString(); 
	}
	
	//clears time values of the given object
	public static void clearTime(Calendar calendar) {
		// Mutates the caller's Calendar in place, moving it to midnight in that calendar's own
		// time zone.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
    	calendar.set(Calendar.MINUTE, 0);
    	calendar.set(Calendar.SECOND, 0);
    	calendar.set(Calendar.MILLISECOND, 0); 
	}
	
	//converts calendar time to an integer coded date
	public static int toDateInt(Calendar calendar){
		return Integer.parseInt(DateFormats.DATE_INT.format(calendar.getTime()));
	}
	
	//prepares a simple where clause with one parameter
	public static String buildWhereClause(String field) {
		StringBuilder clause = new StringBuilder();		
		// Produces a placeholder clause such as "name=?". The value is bound separately as a
		// selection argument.
		clause.append(field).append("=?");
		
		return clause.toString();
	}
	
	//prepares a simple where clause with two parameters
	public static String buildWhereClause(String field1, String field2) {
		StringBuilder clause = new StringBuilder();		
		// Example: ("a", "b") gives "a=? AND b=?".
		clause.append(field1).append("=? AND ").append(field2).append("=?");
		
		return clause.toString();
	}
	
	//prepares a simple where clause with three parameters
	public static String buildWhereClause(String field1, String field2, String field3) {
		StringBuilder clause = new StringBuilder();		
		clause.append(field1).append("=? AND ").append(field2).append("=? AND ").append(field3).append("=?");
		
		return clause.toString();
	}
	
	//prepares a where clause with one parameter per field
	public static String buildWhereClause(String[] fields) {
		StringBuilder clause = new StringBuilder();
		for(int i = 0; i < fields.length; i++) {
			// " AND " is added only before the second and later fields. An empty array gives an
			// empty string; {"x"} gives "x=?".
			clause.append(i > 0 ? " AND " : "").append(fields[i]).append("=?");
		}

		return clause.toString();
	}

	//validates an email address
    public static boolean isValidEmail(String input) {   
    	// The pattern is recompiled on every call. CASE_INSENSITIVE has no effect on the character
    	// classes, which already list both cases.
    	Pattern pattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE);  	
        Matcher matcher = pattern.matcher(input);
        
        return matcher.matches(); 
    }
    
    //returns true if and only if the string contains non-space text
    public static boolean hasText(String input) {
    	boolean onlyWhiteSpaces = true;
    	
    	// A null or empty string counts as having no text.
    	if(input == null || input.length() <= 0)
    		return false;
    	else {
    		int length = input.length();
    		for(int i = 0; i < length; i++) {
    			// Stops at the first non-whitespace character, so a string made only of spaces,
    			// tabs or newlines returns false.
    			if(!Character.isWhitespace(input.charAt(i))) {
    				onlyWhiteSpaces = false;
    				break;
    			}       				
    		}    		
    	}  	    	
    	
    	return !onlyWhiteSpaces;
    }
	
	//sets the fields of a day record to default values
	public static void resetEntry(DayRecord entry) {
		// Flags become false, measurements 0, the three index-like fields -1 and photoNumbers
		// null. date, userId and periodLength are left unchanged.
		entry.hasNote = false;
		entry.sexIcon = -1;
		entry.startPeriod = false;		
		entry.temperature = 0;
		entry.weight = 0;
		entry.hasNotification = false;
		entry.hasMood = false;
		entry.hasSymptoms = false;		
		entry.cervicalMucus = -1;		
		entry.pregnancyTestResult = -1;
		entry.photoNumbers = null;		
	}
	
	//copies the imported events, holidays, attendees, categories and todos into the database and clears their stores
	public static void syncAll(Activity activity) {
    	try {
    		// The sync log acts as a run-once guard. addInitRow is only reached after every step
    		// succeeds, so any exception leaves no init row and a later call enters again.
    		if(Database.syncLog(activity).countInitRows() <= 0) {
    			List<ImportedTodo> todos = ReminderStore.getAll();
    			
    			if(todos.size() > 0 || EventStore.getAll().size() > 0 || HolidayStore.getAll().size() > 0
    					|| AttendeeStore.getAll().size() > 0 || CategoryStore.getAll().size() > 0) {
    				List<ImportedEvent> events = EventStore.getAll(); 
    				
    				//iterates events and creates an entry for each of those events
	    			for(ImportedEvent event : events) {
	    				DayRecord entry = new DayRecord();
	    				// The event's text date is parsed with DATE_TEXT, re-formatted with
	    				// DATE_INT and read as an int, matching the key used by the day table.
	    				entry.date = Integer.parseInt(DateFormats.DATE_INT.format(DateFormats.DATE_TEXT.parse(event.dateText)));
	    				entry.userId = event.ownerId;
	    				entry.hasNote = AppUtils.hasText(event.note);
	    				
	    				//if there is a note, store it in the notes table
	    				if(entry.hasNote) {
	    					Note note = new Note();
	        				note.userId = entry.userId;
	        				note.date = entry.date;
	        				// Each imported event has at most one note, so the note id is fixed at
	        				// 1 and given a fixed creation time.
	        				note.noteId = 1;
	        				note.note = event.note;
	        				note.creationTime = "12:00";
	        				Database.getNoteDao(activity).addNote(note);	    					
	    				}
	    				
	    				// A marked event maps to 1 and an unmarked one to 0. It never maps to the
	    				// -1 that resetEntry uses.
	    				entry.sexIcon = event.marked ? 1 : 0;
	    				entry.startPeriod = event.startPeriod;
	    				entry.periodLength = event.periodLength;
	    				entry.temperature = event.temperature;
	    				entry.weight = event.weight;
	    				// A negative alarm means no reminder. Zero or more is stored as timeAgo
	    				// below.
	    				entry.hasNotification = event.alarm >= 0;

	    				//if there is an alarm associated with this entry, it will be stored
	    				if(entry.hasNotification) {
	    					NotificationEntry notification = new NotificationEntry();
	        				notification.userId = entry.userId;
	        				notification.date = entry.date;
	        				notification.notificationId = 1;
	        				notification.timeAgo = event.alarm;
	        				// Asks the notification DAO for the next unique id before the insert,
	        				// so each added notification receives its own id.
	        				notification.notUniqueId = Database.getNotificationDao(activity).getNextUniqueId();
	        				Database.getNotificationDao(activity).addNotification(notification);
	    				}
	    				
	    				entry.hasMood = false;
			    		// Attendees are matched to this event by owner and the same text date.
			    		// Each one becomes a RecordKey row, with its key as the index and its
			    		// value as the severity.
			    		List<ImportedAttendee> entryAttendees = AttendeeStore.get(entry.userId, event.dateText);

			    		entry.hasSymptoms = entryAttendees.size() > 0;

						//stores the attendees of this entry
						if(entry.hasSymptoms) {
							for(ImportedAttendee ea : entryAttendees) {
								RecordKey r = new RecordKey();
								r.userId = entry.userId;
								r.date = entry.date;
								r.symptomIndex = ea.key;
								r.severity = ea.value;
								Database.getRecordDao(activity).insert(r);
							}
						}
    					
						entry.cervicalMucus = event.cervicalMucus;
						
						// A holiday on the same date and owner is merged into this record. For
						// that reason the holiday loop below skips dates that have an event.
						ImportedHoliday holiday = HolidayStore.find(event.dateText, entry.userId);
						if(holiday != null) {
							entry.pregnancyTestResult = holiday.code;
							entry.photoNumbers = holiday.label;
						}
						
						//stores the day record
						Database.getDayDao(activity).insert(entry);
	    			}
    							
	    			List<ImportedHoliday> holidays = HolidayStore.getAll();
	    			
	    			//adds the holidays that have no event to the database
	    			for(ImportedHoliday holiday : holidays) {
	    				// Holidays with a matching event were already merged above. Only the rest
	    				// get their own day record, so no date is inserted twice.
	    				ImportedEvent event = EventStore.find(holiday.dateText, holiday.ownerId);
	    				
	    				if(event == null) {
	    					DayRecord entry = new DayRecord();
	    					entry.date = Integer.parseInt(DateFormats.DATE_INT.format(DateFormats.DATE_TEXT.parse(holiday.dateText)));
	    					entry.userId = holiday.ownerId;
	    					entry.pregnancyTestResult = holiday.code;
	    					entry.photoNumbers = holiday.label;
	    					
	    					Database.getDayDao(activity).insert(entry);	    					
	    				}
	    			}
	    			
	    			List<ImportedAttendee> attendees = AttendeeStore.getAll();
	    			
	    			//adds the attendees that have no event to the database
	    			for(ImportedAttendee attendee : attendees) {
	    				// Attendees with a matching event were stored in the event loop. This pass
	    				// handles only the remainder.
	    				ImportedEvent event = EventStore.find(attendee.dateText, attendee.ownerId);
	    				
	    				if(event == null) {
		    				int date = Integer.parseInt(DateFormats.DATE_INT.format(DateFormats.DATE_TEXT.parse(attendee.dateText)));
			    			// The day may already exist, for example one inserted by the holiday
			    			// loop just above. It is then updated instead of inserted again.
			    			DayRecord dr = Database.getDayDao(activity).getDay(date, attendee.ownerId);	    					

			    			if(dr == null) {
			    				dr = new DayRecord();
			    				dr.date = date;
			    				dr.userId = attendee.ownerId;
			    				dr.hasSymptoms = true;
			    				Database.getDayDao(activity).insert(dr);
			    			} else if(!dr.hasSymptoms) {
			    				dr.hasSymptoms = true;
			    				Database.getDayDao(activity).update(dr);
			    			}	    					
	    					
	    					RecordKey r = new RecordKey();
	    					r.userId = dr.userId;
	    					r.date = dr.date;		    					
	    					r.symptomIndex = attendee.key;
	    					r.severity = attendee.value;
	    					Database.getRecordDao(activity).insert(r);
	    				}
	    			}
	    			
	    			// Cleared only after both lookup loops, because those loops still need
	    			// EventStore.find.
	    			EventStore.clear();
	    			HolidayStore.clear();
	    			AttendeeStore.clear();	
	    			
	    			List<ImportedCategory> categories = CategoryStore.getAll();	    					    			
	    			
	    			//adds the categories to the database
	    			for(ImportedCategory category : categories) {
	    				// Each imported category becomes a symptom row, keeping its id, value and
	    				// name.
	    				SymptomEntry entry = new SymptomEntry();
	    				entry.id = category.id;
	    				entry.value = category.value;
	    				entry.name = category.name;	    				
	    				
	    				Database.getSymptomDao(activity).insert(entry);
	    			}
	    			
	    			CategoryStore.clear();
	    			
	    			for(ImportedTodo todo : todos) {
						User user = new User();
						user.id = todo.id;
						user.username = todo.title;
						user.password = todo.details;
						user.email = todo.category;
						user.securityQuestion = todo.priority;
						user.securityAnswer = todo.repeat;
						user.registrationType = todo.done;
						user.prefName = todo.remind;
						
						try {
							// A dueMillis of -1 means no date and gives null. Otherwise the Long
							// is formatted with DATE_INT. A formatting failure is swallowed and
							// leaves the field unassigned.
							user.lastEmailSent = todo.dueMillis != -1 ? DateFormats.DATE_INT.format(todo.dueMillis) : null;
						} catch (Exception e1) {
							
						}
						
						user.emailCount = 0;
						Database.getUserDao(activity).insert(user);
					}
					
					ReminderStore.clear();	 
					
					// Runs after all inserts and before the init row is written.
					BackupScheduler.schedule(activity, false);
					Database.syncLog(activity).addInitRow();
    			}
    		}
        
    	} catch (Exception e) {
    		// Every failure in the sync ends here, so callers never see an exception.
    		e.printStackTrace();
    	}
	}
    
	//displays a custom toast
	public static void showToast(Activity activity, int message) {
		// The layout is inflated with no parent and then handed to the Toast as its view.
		View layout = activity.getLayoutInflater().inflate(R.layout.my_toast,
				null);
		TextView toastText = (TextView) layout.findViewById(R.id.tvToastMessage);
    	
    	// This overload takes a string resource id, which setText(int) resolves.
    	toastText.setText(message);
    	Toast toast = new Toast(activity);
    	toast.setDuration(Toast.LENGTH_LONG);
    	toast.setView(layout);
    	toast.show();
	}
	
	//displays a custom toast
    public static void showToast(Activity activity, String message) {
		View layout = activity.getLayoutInflater().inflate(R.layout.my_toast,
				null);
		TextView toastText = (TextView) layout.findViewById(R.id.tvToastMessage);
    	
    	// This overload shows the given string as it is.
    	toastText.setText(message);
    	Toast toast = new Toast(activity);
    	toast.setDuration(Toast.LENGTH_LONG);
    	toast.setView(layout);
    	toast.show();
	}    
    
    //shows an banner ad on the calling activity
    public static void showBannerAd(CommonActivity activity) {
    	LinearLayout parent = (LinearLayout) activity.findViewById(R.id.bottom_menu);
    	// When bottom_menu has exactly two children and the second is a LinearLayout, the ad goes
    	// into that child. In every other case it goes into bottom_menu itself.
    	LinearLayout adHolder = parent.getChildCount() == 2 ? (parent.getChildAt(1) instanceof LinearLayout ? (LinearLayout) parent.getChildAt(1) : parent) : parent;
    	
    	PublisherAdView ad = new PublisherAdView(activity);
    	ad.setAdSizes(AdSize.SMART_BANNER);
    	ad.setAdUnitId("YOUR_AD_UNIT_ID");
    	adHolder.addView(ad);
    	
    	// Initiate a generic request to load it with an ad
    	ad.loadAd(new PublisherAdRequest.Builder().build());
    }
    
    //shows fullscreen ad
    public static void showInterstitialAd (CommonActivity activity, int n) {
    	SharedPreferences shared = activity.getSharedPreferences("INTERSTITIAL_ADS", Context.MODE_PRIVATE);
		// A per-activity counter is kept under the activity's simple class name. Reducing it
		// modulo n first means n must not be 0. Trace with n = 3: stored 0 → 0, shown, store 1; 1
		// → not shown, store 2; 2 → not shown, store 3; 3 → 0, shown again. So the ad is shown on
		// the first call and then on every third call.
		int numbers = shared.getInt(activity.getClass().getSimpleName(), 0) % n;
		
		boolean shouldShow = numbers == 0;
		
		if(shouldShow) {
			final InterstitialAd interstitial = new InterstitialAd(activity);

		    // set the ad unit ID
		    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		    
		    // load the ad
		    AdRequest.Builder request = new AdRequest.Builder();
		    interstitial.loadAd(request.build());
		    
		    // The listener shows the ad from onAdLoaded, and only if it reports isLoaded().
		    interstitial.setAdListener(new InterstitialListener(interstitial));
		    
		    // Both branches store the reduced value plus one, so the stored count never exceeds n.
		    shared.edit().putInt(activity.getClass().getSimpleName(), numbers + 1).commit();
		} else {
			shared.edit().putInt(activity.getClass().getSimpleName(), numbers + 1).commit();
		}    	
    }
}
