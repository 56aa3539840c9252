/*
 * Backup settings screen: after the base activity sets the layout and title, the controls are
 * looked up, the stored auto-backup flag is loaded into the checkbox, and then listeners for
 * cancel, backup to SD, restore from SD and the checkbox are attached.
 */
package com.norririx.ibrahim.mcc;

import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

public class BackupActivity extends CommonActivity {

	private ImageButton cancelButton;
	private Button backupToSdButton;
	private Button restoreFromSdButton;
	private CheckBox autoBackupCheckBox;
	
	@Override
	public void initViews() {
		super.setContentLayout(R.layout.backup, R.string.backup);
		this.autoBackupCheckBox = (CheckBox) this.findViewById(R.id.cbAutoBackup);
		this.cancelButton = (ImageButton) this.findViewById(R.id.btnCancel);
		this.backupToSdButton = (Button) this.findViewById(R.id.btnBackupToSD);
		this.restoreFromSdButton = (Button) this.findViewById(R.id.btnRestoreFromSD);
		
		//sync
		AppUtils.syncAll(this);

		// The preferences name must match the file the rest of the app
		// uses, or the checkbox shows a different setting.
		SharedPreferences preferences = this.getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);
		// Shows unchecked when the "auto_backup" key has never been written.
		this.autoBackupCheckBox.setChecked(preferences.getBoolean("auto_backup", false));
		//add listeners
		this.cancelButton.setOnClickListener(new BackupCancelListener(this));
		this.backupToSdButton.setOnClickListener(new BackupToSdListener(this, this));
		this.restoreFromSdButton.setOnClickListener(new RestoreFromSdListener(this, this));
		// This listener is attached only after setChecked, so loading the saved value into the
		// checkbox does not fire it as if the user had changed it.
		this.autoBackupCheckBox.setOnCheckedChangeListener(new AutoBackupCheckListener(this));
	}
}
