/*
 * Robolectric tests that open each secondary screen by clicking its button on MainActivity. Each
 * screen is then built from the very intent that the click started, so a wrong target class shows
 * up. The settings test also returns to the same MainActivity. It checks that saved values reach
 * the countdown and that the old countdown thread stops.
 */
package fenvedex.tools.retirementcountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// Each screen opened from its button on the main screen
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Application resources, used to compare each screen with the arrays and strings it loads.
	 */
	Resources res = RuntimeEnvironment.getApplication().getResources();

	Intent open(MainActivity main, int button) {
		// Drains the work posted during setup, so everything started there has run before the
		// click.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(button).performClick();
		// Returns the intent the click started, or null if it started none.
		return shadowOf(main).getNextStartedActivity();
	}

	Intent open(int button) {
		return open(Robolectric.buildActivity(MainActivity.class).setup().get(), button);
	}

	@Test
	public void settingsChangeTheCountdown() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Settings settings = Robolectric.buildActivity(Settings.class, open(main.get(), R.id.settingsbutton)).setup().get();
		((EditText) settings.findViewById(R.id.name)).setText("Robin");
		((EditText) settings.findViewById(R.id.cdphrase)).setText("until freedom");
		((DatePicker) settings.findViewById(R.id.date)).updateDate(2040, 2, 5);
		((TimePicker) settings.findViewById(R.id.time)).setCurrentHour(9);
		((Spinner) settings.findViewById(R.id.style)).setSelection(1);
		((CheckBox) settings.findViewById(R.id.showSecs)).setChecked(false);
		((Spinner) settings.findViewById(R.id.theme)).setSelection(2);
		((Spinner) settings.findViewById(R.id.tColor)).setSelection(2);
		// Save writes every field and finishes the screen; picker month 2 (0-based) is stored as
		// 3.
		settings.findViewById(R.id.save).performClick();
		assertTrue(settings.isFinishing());

		// back on the main screen, which is built again; the old countdown stops
		Thread countdown = main.get().tNumbers;
		// tNumbers was read before the restart, so the test can still check that thread; pause
		// through resume replays a return from Settings.
		main.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		MainActivity activity = main.get();
		// join waits up to two seconds for the thread to end; isAlive false shows that the restart
		// stopped it.
		countdown.join(2000);
		assertFalse(countdown.isAlive());
		TextView name = activity.findViewById(R.id.name);
		assertEquals("Robin", name.getText().toString());
		// Colour spinner position 2 is expected to parse to Color.CYAN.
		assertEquals(Color.CYAN, name.getCurrentTextColor());
		assertEquals("until freedom", ((TextView) activity.findViewById(R.id.until)).getText().toString());
		assertEquals("March 5, 2040", ((TextView) activity.findViewById(R.id.date)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.relcountdown).getVisibility());
		// Style 1 shows the classic relcountdown, and the unchecked showSecs hides its seconds
		// view.
		assertEquals(View.GONE, activity.findViewById(R.id.seconds).getVisibility());
		ImageView background = activity.findViewById(R.id.bgimage);
		// Theme 2 maps to bg2 through the theme table in Misc.
		assertEquals(R.drawable.bg2, shadowOf(background.getDrawable()).getCreatedFromResId());
		// The saved month is 1-based, and the hour is the 9 set on the picker.
		assertEquals(3, activity.sP.getInt("month", 0));
		assertEquals(9, activity.sP.getInt("hour", 0));
	}

	@Test
	public void toDoListKeepsWhatIsNotTickedOff() {
		Intent intent = open(R.id.listbutton);
		ToDoList list = Robolectric.buildActivity(ToDoList.class, intent).setup().get();
		EditText input = list.findViewById(R.id.todoinput);
		// The blank entry trims to empty, so it is refused with a toast and only two items are
		// added.
		for (String todo : new String[] { "Plan the trip", "Sell the car", "  " }) {
			input.setText(todo);
			list.findViewById(R.id.addbutton).performClick();
		}
		assertEquals("Type a to-do first", ShadowToast.getTextOfLatestToast());
		// Tapping row 0 ticks off "Plan the trip".
		shadowOf((ListView) list.findViewById(R.id.todolist)).performItemClick(0);

		ListView reopened = Robolectric.buildActivity(ToDoList.class, intent).setup().get().findViewById(R.id.todolist);
		assertEquals(1, reopened.getCount());
		assertEquals("Sell the car", reopened.getItemAtPosition(0));
	}

	@Test
	public void quoteShowsOneOfTheQuotes() {
		QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class, open(R.id.quotebutton)).setup().get();
		String shown = ((TextView) quote.findViewById(R.id.quote)).getText().toString();
		// The pick is random, so the test checks only that the shown quote is in the array.
		assertTrue(Arrays.asList(res.getStringArray(R.array.quotes)).contains(shown));
	}

	@Test
	public void infoShowsItsText() {
		Info info = Robolectric.buildActivity(Info.class, open(R.id.infobutton)).setup().get();
		assertEquals(res.getString(R.string.info), ((TextView) info.findViewById(R.id.info)).getText().toString());
	}

	@Test
	public void entertainmentListsItsRows() {
		Entertainment e = Robolectric.buildActivity(Entertainment.class, open(R.id.ebutton)).setup().get();
		ListView rows = e.findViewById(R.id.entertainment);
		String[] ideas = res.getStringArray(R.array.entertainment);
		// The row count must equal the array length, and the first row must be its first entry.
		assertEquals(ideas.length, rows.getCount());
		assertEquals(ideas[0], rows.getItemAtPosition(0));
	}
}
