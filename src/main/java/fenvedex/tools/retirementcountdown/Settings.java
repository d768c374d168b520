/*
 * Edits the countdown settings that MainActivity reads from the default shared preferences.
 * onCreate loads each saved value, or its default, into its widget. The save button writes every
 * value back in one commit and then closes the screen. The month is stored 1-based next to its
 * month name, and the text colour is stored as the parsed int of an entry in R.array.colors.
 */
package fenvedex.tools.retirementcountdown;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.preference.PreferenceManager;

import java.text.DateFormatSymbols;

public class Settings extends Activity {

	SharedPreferences sP;
	EditText name, cdphrase;
	DatePicker date;
	TimePicker time;
	Spinner style, theme, tColor;
	/**
	 * Checkboxes in the same order and of the same length as unitKeys, because both arrays are
	 * walked with one index.
	 */
	CheckBox[] units;
	// the keys MainActivity reads the shown units from, in the order of units
	String[] unitKeys = { "showYears", "showMonths", "showDays", "showHours", "showMins", "showSecs" };
	/**
	 * Colour strings shown by the tColor spinner; a spinner position is an index into this array.
	 */
	String[] colors;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		sP = PreferenceManager.getDefaultSharedPreferences(this);
		colors = getResources().getStringArray(R.array.colors);
		name = this.findViewById(R.id.name);
		cdphrase = this.findViewById(R.id.cdphrase);
		date = this.findViewById(R.id.date);
		time = this.findViewById(R.id.time);
		style = this.findViewById(R.id.style);
		theme = this.findViewById(R.id.theme);
		tColor = this.findViewById(R.id.tColor);
		units = new CheckBox[] { this.findViewById(R.id.showYears), this.findViewById(R.id.showMonths),
				this.findViewById(R.id.showDays), this.findViewById(R.id.showHours),
				this.findViewById(R.id.showMins), this.findViewById(R.id.showSecs) };

		// Shows the saved values, with the defaults MainActivity uses where none is saved.
		// The date picker counts months from 0, the preferences from 1.
		name.setText(sP.getString("name", ""));
		cdphrase.setText(sP.getString("cdphrase", "until I retire"));
		date.updateDate(sP.getInt("year", 2022), sP.getInt("month", 1) - 1, sP.getInt("day", 1));
		time.setCurrentHour(sP.getInt("hour", 0));
		time.setCurrentMinute(sP.getInt("minute", 0));
		style.setSelection(sP.getInt("style", 0));
		theme.setSelection(sP.getInt("theme", 0));
		for (int i = 0; i < units.length; i++) {
			units[i].setChecked(sP.getBoolean(unitKeys[i], true));
		}
		// The colour is saved as an int, so it is matched back to a spinner position by parsing
		// every entry. If none matches, the spinner keeps its first entry; if two entries parse
		// equal, the later one wins.
		int savedColor = sP.getInt("tColor", Color.YELLOW);
		for (int i = 0; i < colors.length; i++) {
			if (Color.parseColor(colors[i]) == savedColor) {
				tColor.setSelection(i);
			}
		}

		this.findViewById(R.id.save).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				saveSettings();
				// Finishing after the save returns the user to the screen that opened Settings.
				finish();
			}
		});
	}

	// Writes every value under the name and type MainActivity reads it.
	private void saveSettings() {
		Editor editor = sP.edit();
		editor.putString("name", name.getText().toString());
		editor.putString("cdphrase", cdphrase.getText().toString());
		editor.putInt("year", date.getYear());
		editor.putInt("month", date.getMonth() + 1);
		// getMonth() is 0-based, which matches the index into getMonths(): picker month 2 gives 3
		// above and the name for March here, in the device's default locale at save time.
		editor.putString("monthname", new DateFormatSymbols().getMonths()[date.getMonth()]);
		editor.putInt("day", date.getDayOfMonth());
		editor.putInt("hour", time.getCurrentHour());
		editor.putInt("minute", time.getCurrentMinute());
		editor.putInt("style", style.getSelectedItemPosition());
		editor.putInt("theme", theme.getSelectedItemPosition());
		// Stores the parsed int, which is the value onCreate compares each entry against.
		editor.putInt("tColor", Color.parseColor(colors[tColor.getSelectedItemPosition()]));
		for (int i = 0; i < units.length; i++) {
			editor.putBoolean(unitKeys[i], units[i].isChecked());
		}
		// commit writes synchronously, so the values are stored before finish runs.
		editor.commit();
	}
}
