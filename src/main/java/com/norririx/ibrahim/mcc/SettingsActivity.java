/*
 * Builds the settings screen. initViews finds one row layout and one description TextView per
 * setting, fills the descriptions through setLabels from shared preferences and the current
 * locale, and sets up four spinners (language, week start, week count, date format) at their
 * stored positions. Only after that does it attach click listeners to the rows and selection
 * listeners to the spinners. Those listener objects receive this activity and call back into it
 * through the package-level static helpers, which raise the change flags or rerun setLabels with
 * titles. onActivityResult refreshes one description from the data another screen returns, and the
 * back key brings CalendarActivity forward.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.adapter.LanguageAdapter;
import com.norririx.ibrahim.mcc.model.DateFormatOption;
import com.norririx.ibrahim.mcc.model.Language;
import com.norririx.ibrahim.mcc.model.TemperatureUnit;
import com.norririx.ibrahim.mcc.model.WeightUnit;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SettingsActivity
        extends CommonActivity
{
    /**
     * One clickable row per setting. setLabels(true) expects each row's second child to be a
     * LinearLayout whose first child is the row's title TextView, so changing a row's layout
     * structure breaks the title refresh.
     */
    private RelativeLayout languageLayout, themeLayout, weekStartLayout, periodCycleLayout, userPasswordLayout, usersLayout, backupLayout, symptomsLayout, moodsLayout, calendarFormatLayout, measureLayout, doctorLayout, shareFeedbackLayout, helpLayout, aboutUsLayout;

    Spinner weekStartSpinner, languageSpinner;

    private Spinner weekCountSpinner, dateFormatSpinner;

    TextView weekStartDesc, calendarFormatDesc, weekCountDesc;

    /**
     * Description lines shown under the row titles. setLabels writes them, and onActivityResult
     * also rewrites the period/cycle, user/password and measure ones.
     */
    private TextView languageDesc, themeDesc, periodCycleDesc, userPasswordDesc, usersDesc, backupDesc, symptomsDesc, moodsDesc, measureDesc, doctorDesc, shareFeedbackDesc, helpDesc, aboutUsDesc;

    /**
     * Created in initViews but attached to the spinners only at its very end, after every adapter
     * and stored selection is in place.
     */
    private AdapterView.OnItemSelectedListener languageListener, weekStartListener, weekCountListener, dateFormatListener;

    /**
     * All start false. Each is set to true only by its matching static helper below, and nothing
     * in this class sets it back to false.
     */
    boolean languageChanged = false, weekStartChanged = false, weekCountChanged = false, dateFormatChanged = false;

    private RelativeLayout weekCountLayout;

    // Used by the listeners of this screen
    static void setLanguageChanged(SettingsActivity activity)
    {
        activity.languageChanged = true;
    }

    /**
     * Passing true makes setLabels rewrite every row title from the string resources as well as
     * refilling the descriptions.
     */
    static void refreshLabels(SettingsActivity activity)
    {
        activity.setLabels(true);
    }

    static void setWeekStartChanged(SettingsActivity activity)
    {
        activity.weekStartChanged = true;
    }

    static void setWeekCountChanged(SettingsActivity activity)
    {
        activity.weekCountChanged = true;
    }

    static void setDateFormatChanged(SettingsActivity activity)
    {
        activity.dateFormatChanged = true;
    }

    @Override
    public final void initViews()
    {
        // Every findViewById below looks up views in the layout given here, so this call must stay
        // first.
        super.setContentLayout(R.layout.settings);

        this.languageSpinner = (Spinner)findViewById(R.id.sLanguage);
        this.weekStartSpinner = (Spinner)findViewById(R.id.sWeekStartingDate);
        this.weekCountSpinner = (Spinner)findViewById(R.id.sWeekCount);
        this.dateFormatSpinner = (Spinner)findViewById(R.id.sDateformat);

        this.languageLayout = (RelativeLayout)findViewById(R.id.lyLanguages);
        this.languageDesc = (TextView)findViewById(R.id.tvLanguageDesc);

        this.themeLayout = (RelativeLayout)findViewById(R.id.lyThemes);
        this.themeDesc = (TextView)findViewById(R.id.tvThemeDesc);

        this.weekStartLayout = (RelativeLayout)findViewById(R.id.lyWeekStart);
        this.weekStartDesc = (TextView)findViewById(R.id.tvWeekStartDesc);
        this.weekCountLayout = (RelativeLayout)findViewById(R.id.lyWeekCount);
        this.weekCountDesc = (TextView)findViewById(R.id.tvWeekCountDesc);

        this.periodCycleLayout = (RelativeLayout)findViewById(R.id.lyPeriodCycle);
        this.periodCycleDesc = (TextView)findViewById(R.id.tvPeriodCycleDesc);

        this.userPasswordLayout = (RelativeLayout)findViewById(R.id.lyUserPassword);
        this.userPasswordDesc = (TextView)findViewById(R.id.tvUserPasswordDesc);

        this.usersLayout = (RelativeLayout)findViewById(R.id.lyUsers);
        this.usersDesc = (TextView)findViewById(R.id.tvUsersDesc);

        this.backupLayout = (RelativeLayout)findViewById(R.id.lyBackup);
        this.backupDesc = (TextView)findViewById(R.id.tvBackupDesc);

        this.symptomsLayout = (RelativeLayout)findViewById(R.id.lySymptoms);
        this.symptomsDesc = (TextView)findViewById(R.id.tvSymptomsDesc);

        this.moodsLayout = (RelativeLayout)findViewById(R.id.lyMoods);
        this.moodsDesc = (TextView)findViewById(R.id.tvMoodsDesc);

        this.calendarFormatLayout = (RelativeLayout)findViewById(R.id.lyCalendarFormat);
        this.calendarFormatDesc = (TextView)findViewById(R.id.tvCalendarFormatDesc);

        this.measureLayout = (RelativeLayout)findViewById(R.id.lyMeasure);
        this.measureDesc = (TextView)findViewById(R.id.tvMeasureDesc);

        this.doctorLayout = (RelativeLayout)findViewById(R.id.lyDoctor);
        this.doctorDesc = (TextView)findViewById(R.id.tvDoctorDesc);

        this.shareFeedbackLayout = (RelativeLayout)findViewById(R.id.lyShareFeedback);
        this.shareFeedbackDesc = (TextView)findViewById(R.id.tvShareFeedbackDesc);

        this.helpLayout = (RelativeLayout)findViewById(R.id.lyHelp);
        this.helpDesc = (TextView)findViewById(R.id.tvHelpDesc);

        this.aboutUsLayout = (RelativeLayout)findViewById(R.id.lyAboutUs);
        this.aboutUsDesc = (TextView)findViewById(R.id.tvAboutUsDesc);

        AppUtils.syncAll(this);
        
        // Shows the settings menu button in its pressed image and stops it from taking clicks
        // while this screen is open.
        menuSettingsButton.setBackgroundResource(R.drawable.tema_ortak_menu_settings_pressed_img);
        menuSettingsButton.setClickable(false);

        // False keeps the titles from the layout as they are; only the description lines are
        // filled at this point.
        setLabels(false);

        LanguageAdapter languageAdapter = new LanguageAdapter(this);

        this.languageSpinner.setAdapter(languageAdapter);

        // The spinner position comes from the Language that matches the active locale's language
        // code. If no Language matches, the spinner is not moved.
        String languageCode = getResources().getConfiguration().locale.getLanguage();

        if (languageCode != null)
        {
            Language lang = Language.fromCode(languageCode);

            if (lang != null)
            {
                int selectedLanguage = lang.getIndex();

                this.languageSpinner.setSelection(selectedLanguage);
            }
        }

        populateWeekStarts();

        String[] weekCountOptions = getResources().getStringArray(R.array.week_count_options);
        // Unlike the week start and date format spinners, the week count adapter is built inline
        // here, straight from the string array.
        ArrayAdapter weekCountAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, weekCountOptions);
        weekCountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.weekCountSpinner.setAdapter(weekCountAdapter);

        SharedPreferences sharedPreferences = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);

        // The prompt is set only when the stored language_changed flag is true; otherwise the
        // spinner keeps the prompt it already has.
        if (sharedPreferences.getBoolean("language_changed", false))
        {
            this.weekCountSpinner.setPrompt(getString(R.string.week_count));
        }

        // The week count options begin at 6
        int option = sharedPreferences.getInt("week_count", -1);
        // A missing value falls back to 6. For example, a stored 8 selects position 2, and the
        // default 6 selects position 0. The stored value must therefore be at least 6 and within
        // the option count.
        option = option == -1 ? 6 : option;
        this.weekCountSpinner.setSelection(option - 6);

        populateDateFormats();

        // Each listener gets this activity so it can reach back through the static helpers above.
        this.languageListener = new LanguageSelectedListener(this);
        this.weekStartListener = new WeekStartSelectedListener(this);
        this.weekCountListener = new WeekCountSelectedListener(this);
        this.dateFormatListener = new DateFormatSelectedListener(this);

        AppUtils.showInterstitialAd(this, 5);

        // One click listener object per row, each holding a reference to this activity.
        this.languageLayout.setOnClickListener(new LanguagesClickListener(this));
        this.themeLayout.setOnClickListener(new ThemesClickListener(this));
        this.weekStartLayout.setOnClickListener(new WeekStartClickListener(this));
        this.weekCountLayout.setOnClickListener(new WeekCountClickListener(this));
        this.periodCycleLayout.setOnClickListener(new PeriodCycleClickListener(this));
        this.userPasswordLayout.setOnClickListener(new UserPasswordClickListener(this));
        this.usersLayout.setOnClickListener(new UsersClickListener(this));
        this.backupLayout.setOnClickListener(new BackupClickListener(this));
        this.symptomsLayout.setOnClickListener(new CustomSymptomsClickListener(this));
        this.moodsLayout.setOnClickListener(new MoodsClickListener(this));
        this.calendarFormatLayout.setOnClickListener(new CalendarFormatClickListener(this));
        this.measureLayout.setOnClickListener(new MeasureClickListener(this));
        this.doctorLayout.setOnClickListener(new DoctorClickListener(this));
        this.shareFeedbackLayout.setOnClickListener(new ShareFeedbackClickListener(this));
        this.helpLayout.setOnClickListener(new HelpClickListener(this));
        this.aboutUsLayout.setOnClickListener(new AboutUsClickListener(this));
        // The spinner listeners are attached last, after the initial selections made above.
        this.languageSpinner.setOnItemSelectedListener(this.languageListener);
        this.weekStartSpinner.setOnItemSelectedListener(this.weekStartListener);
        this.weekCountSpinner.setOnItemSelectedListener(this.weekCountListener);
        this.dateFormatSpinner.setOnItemSelectedListener(this.dateFormatListener);
    }

    /**
     * Rebuilds the week start adapter from the string array on every call, so calling it again
     * reloads the texts from the current resources before restoring the stored choice.
     */
    final void populateWeekStarts()
    {
        String[] values = getResources().getStringArray(R.array.week_starting_dates);
        ArrayAdapter weekStartAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, values);
        weekStartAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.weekStartSpinner.setAdapter(weekStartAdapter);

        SharedPreferences sharedPreferences = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);
        this.weekStartSpinner.setPrompt(getString(R.string.week_starting_date));

        int weekStartPosition = sharedPreferences.getInt("week_starting_date", -1);

        // Position 1 is the default. Only a stored value of exactly 1 moves the selection to
        // position 0; a missing value (-1) or any other number keeps position 1.
        this.weekStartSpinner.setSelection(1);

        if ((weekStartPosition != -1) && (weekStartPosition == 1))
        {
            this.weekStartSpinner.setSelection(0);
        }
    }

    /**
     * Fills the date format spinner with one sample per DateFormatOption, with today's date
     * rendered in the current locale, so users choose by example rather than by pattern text.
     */
    private void populateDateFormats()
    {
        DateFormatOption[] rawDateFormats = DateFormatOption.values();

        Date now = new Date();

        List<String> dateFormats = new ArrayList();

        Locale locale = getResources().getConfiguration().locale;

        for (DateFormatOption dfo : rawDateFormats)
        {
            // Each option formats the same instant, so spinner positions follow the order of
            // DateFormatOption.values(). The stored calendar_dateformat index refers to that same
            // order.
            SimpleDateFormat sdf = new SimpleDateFormat(dfo.getPattern(), locale);

            String date = sdf.format(now);

            dateFormats.add(date);
        }

        ArrayAdapter dateFormatAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, dateFormats);
        dateFormatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.dateFormatSpinner.setAdapter(dateFormatAdapter);
        this.dateFormatSpinner.setPrompt(getString(R.string.calendar_date_format));

        SharedPreferences sharedPreferences = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);

        int dateFormatPosition = sharedPreferences.getInt("calendar_dateformat", -1);

        // A missing preference selects position 0, the first option. setLabels uses the same
        // default.
        dateFormatPosition = dateFormatPosition == -1 ? 0 : dateFormatPosition;

        this.dateFormatSpinner.setSelection(dateFormatPosition);
    }

    /**
     * When setLabels is true, it first rewrites each row title, reached through the row's second
     * child and then that child's first child. It always refills every description: language from
     * the locale, and theme, week start, week count, period/cycle, measure units and date format
     * from shared preferences. User and password come from PrefUtils, and the rest are fixed info
     * strings.
     */
    private void setLabels(boolean setLabels)
    {
        if (setLabels)
        {
            ((TextView)((LinearLayout)this.languageLayout.getChildAt(1)).getChildAt(0)).setText(R.string.languages);

            ((TextView)((LinearLayout)this.themeLayout.getChildAt(1)).getChildAt(0)).setText(R.string.themes);

            ((TextView)((LinearLayout)this.weekStartLayout.getChildAt(1)).getChildAt(0)).setText(R.string.week_starting_date);
            ((TextView)((LinearLayout)this.weekCountLayout.getChildAt(1)).getChildAt(0)).setText(R.string.week_count);

            ((TextView)((LinearLayout)this.periodCycleLayout.getChildAt(1)).getChildAt(0)).setText(R.string.cycle_and_period);

            ((TextView)((LinearLayout)this.userPasswordLayout.getChildAt(1)).getChildAt(0)).setText(R.string.user_and_password);

            ((TextView)((LinearLayout)this.usersLayout.getChildAt(1)).getChildAt(0)).setText(R.string.users);
            ((TextView)((LinearLayout)this.backupLayout.getChildAt(1)).getChildAt(0)).setText(R.string.backup);

            ((TextView)((LinearLayout)this.symptomsLayout.getChildAt(1)).getChildAt(0)).setText(R.string.custom_symptoms);

            ((TextView)((LinearLayout)this.moodsLayout.getChildAt(1)).getChildAt(0)).setText(R.string.custom_moods);

            ((TextView)((LinearLayout)this.calendarFormatLayout.getChildAt(1)).getChildAt(0)).setText(R.string.calendar_date_format);

            ((TextView)((LinearLayout)this.measureLayout.getChildAt(1)).getChildAt(0)).setText(R.string.units_of_measure);

            ((TextView)((LinearLayout)this.doctorLayout.getChildAt(1)).getChildAt(0)).setText(R.string.going_to_doctor);

            ((TextView)((LinearLayout)this.shareFeedbackLayout.getChildAt(1)).getChildAt(0)).setText(R.string.share_feedback);

            ((TextView)((LinearLayout)this.helpLayout.getChildAt(1)).getChildAt(0)).setText(R.string.help);

            ((TextView)((LinearLayout)this.aboutUsLayout.getChildAt(1)).getChildAt(0)).setText(R.string.about_us);
        }
        SharedPreferences shared = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);

        String currentLanguage = getResources().getConfiguration().locale.getLanguage();

        if (currentLanguage != null)
        {
            Language lang = Language.fromCode(currentLanguage);

            if (lang != null)
            {
                // The same lang.getIndex() value also picks the language spinner position in
                // initViews, so the languages array and the spinner list must stay in the same
                // order.
                String[] languages = getResources().getStringArray(R.array.languages);

                this.languageDesc.setText(languages[lang.getIndex()]);
            }
        }
        int themaOption = shared.getInt("thema_option", -1);

        String[] options = getResources().getStringArray(R.array.themes_options);

        // With no stored theme_option the description shows options[1]. Any stored value is used
        // directly as an index, so it must lie within the themes_options array.
        String themeName = options[1];

        if (themaOption != -1)
        {
            themeName = options[themaOption];
        }

        this.themeDesc.setText(themeName);

        int weekStartPosition = shared.getInt("week_starting_date", -1);

        String startingDate = getString(R.string.monday);

        // Mirrors populateWeekStarts: only a stored 1 shows the sunday string; a missing or any
        // other value shows monday.
        if ((weekStartPosition != -1) && (weekStartPosition == 1))
        {
            startingDate = getString(R.string.sunday);
        }

        this.weekStartDesc.setText(startingDate);

        int weekCount = shared.getInt("week_count", -1);

        options = getResources().getStringArray(R.array.week_count_options);

        String count = options[0];

        if (weekCount != -1)
        {
            // Stored counts begin at 6, so a stored 7 shows options[1]. A missing value shows
            // options[0], the same entry the spinner defaults to.
            count = options[(weekCount - 6)];
        }

        this.weekCountDesc.setText(count);

        // The keys are read exactly as spelled here. When nothing is stored, the description reads
        // "28 & 5 " followed by the day string.
        int cycleLength = shared.getInt("cycle_lenght", 28);
        int periodLength = shared.getInt("period_lenght", 5);

        this.periodCycleDesc.setText(cycleLength + " & " + periodLength + " " + getString(R.string.day));

        String username = PrefUtils.getUsername(getApplicationContext());


        // Only whether a password exists is shown, as the active or passive string; the password
        // text itself never reaches the screen.
        String passwordActive = AppUtils.hasText(PrefUtils.getPassword(getApplicationContext())) ? getString(R.string.active) : getString(R.string.passive);

        this.userPasswordDesc.setText(username + " & " + passwordActive);

        this.usersDesc.setText(R.string.users_setting_info);

        this.backupDesc.setText(R.string.backup_setting_info);

        this.symptomsDesc.setText(R.string.cs_setting_info);

        this.moodsDesc.setText(R.string.cm_setting_info);

        int dateFormat = shared.getInt("calendar_dateformat", -1);

        // A missing value maps to index 0, matching the spinner default. The chosen option's
        // pattern then formats the current date for the description.
        dateFormat = dateFormat == -1 ? 0 : dateFormat;

        DateFormatOption dfo = DateFormatOption.fromIndex(dateFormat);

        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(dfo.getPattern(), getResources().getConfiguration().locale);

        this.calendarFormatDesc.setText(sdf.format(now));

        // Units fall back to Celsius and kilogram when nothing is stored.
        int temperatureUnit = shared.getInt("temperature", TemperatureUnit.CELCIUS.getValue());
        int weightUnit = shared.getInt("weight", WeightUnit.KILOGRAM.getValue());

        // Any stored value other than Celsius's shows Fahrenheit, and the same rule picks pound
        // over kilogram for weight.
        String temperature = temperatureUnit == TemperatureUnit.CELCIUS.getValue() ? getString(R.string.celsius) : getString(R.string.fahrenheit);

        String weight = weightUnit == WeightUnit.KILOGRAM.getValue() ? getString(R.string.kilogram) : getString(R.string.pound);

        this.measureDesc.setText(temperature + ", " + weight);

        this.doctorDesc.setText(R.string.gtd_setting_info);

        this.shareFeedbackDesc.setText(R.string.sf_setting_info);

        this.helpDesc.setText(R.string.help_setting_info);

        this.aboutUsDesc.setText(R.string.about_us_setting_info);
    }

    /**
     * Updates only the description that belongs to the returning request code. Null data or an
     * unlisted code leaves every description unchanged, and nothing here writes to preferences.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        int cycleLength;
        int periodLength;
        switch (requestCode)
        {
            default:
                break;
            // Reads cycle and period lengths from the result with the same 28 and 5 defaults that
            // setLabels uses, and formats them the same way.
            case 12:
                if (data != null)
                {
                    cycleLength = data.getIntExtra("cycle_lenght", 28);

                    periodLength = data.getIntExtra("period_lenght", 5);

                    this.periodCycleDesc.setText(cycleLength + " & " + periodLength + " " + getString(R.string.day));
                }
                break;
            // The description is rewritten only when the result carries update=true. A password
            // that is missing or has no text shows as passive.
            case 15:
                if (data != null)
                {
                    boolean update = data.getBooleanExtra("update", false);

                    if (update)
                    {
                        String newUsername = data.getStringExtra("username");
                        String newPassword = data.getStringExtra("password");

                        String passwordActive = AppUtils.hasText(newPassword) ? getString(R.string.active) : getString(R.string.passive);

                        this.userPasswordDesc.setText(newUsername + " & " + passwordActive);
                    }
                }
                break;
            // Applies the same unit mapping as setLabels: any value other than Celsius's or
            // kilogram's shows Fahrenheit or pound.
            case 42:
                if (data != null)
                {
                    int temperatureUnit = data.getIntExtra("temperature", TemperatureUnit.CELCIUS.getValue());
                    int weightUnit = data.getIntExtra("weight", WeightUnit.KILOGRAM.getValue());

                    String temperature = temperatureUnit == TemperatureUnit.CELCIUS.getValue() ? getString(R.string.celsius) : getString(R.string.fahrenheit);

                    String weight = weightUnit == WeightUnit.KILOGRAM.getValue() ? getString(R.string.kilogram) : getString(R.string.pound);

                    this.measureDesc.setText(temperature + ", " + weight);
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // REORDER_TO_FRONT brings an existing CalendarActivity in the task to the front instead of
        // stacking a new one on top.
        Intent calendarIntent = new Intent(getApplicationContext(), CalendarActivity.class);
        calendarIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(calendarIntent);
    }
}
