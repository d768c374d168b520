/*
 * Robolectric tests of MainActivity, driven by the default shared preferences. Each test saves the
 * values Settings would write, launches the activity through its lifecycle and drains the main
 * looper. It then checks views, started intents, toasts, dialogs or log lines. The countdown
 * checks rely on saveDateAhead, which puts the target a known distance ahead, so the shown units
 * are exact.
 */
package fenvedex.tools.retirementcountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import hotchemi.android.rate.AppRate;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The same default preferences that MainActivity and Settings use; Robolectric resets them for
	 * each test, which pastDateHidesCountdown relies on to start with no saved date.
	 */
	SharedPreferences sP = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	// Saves a retirement date this far ahead, on a whole minute, as Settings does.
	LocalDateTime saveDateAhead(int years, int months, int days, int hours) {
		// The extra 7 minutes keep the target ahead while the activity launches. Zeroing the
		// seconds matches Settings, which saves whole minutes. For example, now plus 5 hours 7
		// minutes, cut to the minute, lies between 5h6m and 5h7m ahead, so the hours still read 5.
		LocalDateTime date = LocalDateTime.now().plusYears(years).plusMonths(months).plusDays(days)
				.plusHours(hours).plusMinutes(7).withSecondOfMinute(0).withMillisOfSecond(0);
		// getMonthOfYear is 1-based, like the month Settings stores.
		sP.edit().putInt("year", date.getYear()).putInt("month", date.getMonthOfYear())
				.putInt("day", date.getDayOfMonth()).putInt("hour", date.getHourOfDay())
				.putInt("minute", date.getMinuteOfHour()).commit();
		return date;
	}

	MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work posted to the main thread during setup before any view is read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void modernCountdownShowsNumbersNameAndDate() {
		LocalDateTime date = saveDateAhead(2, 3, 4, 5);
		// monthname is saved on its own because the date line shows this string, not a name
		// formatted from the month number.
		sP.edit().putString("name", "Alex").putString("cdphrase", "until the beach")
				.putString("monthname", "March").commit();
		MainActivity activity = launch();

		assertEquals("2", text(activity, R.id.tvyears));
		assertEquals("3", text(activity, R.id.tvmonths));
		assertEquals("4", text(activity, R.id.tvdays));
		assertEquals("5", text(activity, R.id.tvhours));
		// With style left at its default of 0, the relcountdown block stays hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.relcountdown).getVisibility());
		assertEquals("Alex", text(activity, R.id.name));
		assertEquals("until the beach", text(activity, R.id.until));
		assertEquals("March " + date.getDayOfMonth() + ", " + date.getYear(), text(activity, R.id.date));
	}

	@Test
	public void classicCountdownUsesUnitWordsAndFoldsHiddenYears() {
		saveDateAhead(1, 2, 1, 1);
		// Style 1 with years hidden: 1 year and 2 months ahead must fold into 14 months.
		sP.edit().putInt("style", 1).putBoolean("showYears", false).commit();
		MainActivity activity = launch();

		assertEquals(View.GONE, activity.findViewById(R.id.years).getVisibility());
		assertEquals("14 months", text(activity, R.id.months));
		TextView months = activity.findViewById(R.id.months);
		// The classic unit texts use the Avenir typeface loaded from the assets.
		assertEquals("fonts/Avenir.ttf", shadowOf(months.getTypeface()).getFontDescription().getFamilyName());
		// Single units use the singular word: 1 day, 1 hour.
		assertEquals("1 day", text(activity, R.id.days));
		assertEquals("1 hour", text(activity, R.id.hours));
		assertEquals(View.GONE, activity.findViewById(R.id.tablecountdown).getVisibility());
	}

	@Test
	public void pastDateHidesCountdown() {
		// With no date saved, the defaults give a date already past, so the countdown and its
		// labels are hidden.
		MainActivity activity = launch();

		assertEquals(View.INVISIBLE, activity.findViewById(R.id.relstylecontainer).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.until).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.sharebutton).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.name).getVisibility());
	}

	@Test
	public void shareAsksForPermissionThenSharesPng() {
		saveDateAhead(1, 0, 0, 0);
		MainActivity activity = launch();

		// refused
		activity.findViewById(R.id.sharebutton).performClick();
		// Without the permission, the click requests it with request code 78, which the result
		// call below repeats.
		assertEquals(78, shadowOf(activity).getLastRequestedPermission().requestCode);
		activity.onRequestPermissionsResult(78, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		// A denial shows this toast instead of sharing.
		assertEquals("You can't use this feature without granting permission!", ShadowToast.getTextOfLatestToast());

		// granted
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		activity.findViewById(R.id.sharebutton).performClick();
		// Once the permission is granted, the click writes the screen to a PNG in the external
		// cache and shares it in a chooser through a content URI under the app's provider
		// authority.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri image = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", image.getScheme());
		assertEquals("fenvedex.tools.retirementcountdown.provider", image.getAuthority());
		assertTrue(new File(activity.getExternalCacheDir() + "MyCountdown.png").length() > 0);
	}

	@Test
	public void buttonsOpenTheirScreens() {
		MainActivity activity = launch();
		int[] buttons = { R.id.infobutton, R.id.ebutton, R.id.settingsbutton, R.id.quotebutton, R.id.listbutton };
		Class<?>[] screens = { Info.class, Entertainment.class, Settings.class, QuoteActivity.class, ToDoList.class };

		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes each intent off the queue, so each click is checked
			// against its own screen in order.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void bannerShowsUnlessPurchased() {
		LinearLayout ads = launch().findViewById(R.id.adContainer);
		assertTrue(ads.getChildAt(0) instanceof AdView);

		// With purchased2017 set, no banner is added to adContainer.
		sP.edit().putBoolean("purchased2017", true).commit();
		MainActivity activity = launch();
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.adContainer)).getChildCount());
		// without interstitials the quote screen opens directly
		activity.findViewById(R.id.quotebutton).performClick();
		assertEquals(QuoteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateDialogAfterFiveDaysAndThreeLaunches() throws Exception {
		// AppRate keeps the context of the test that first used it
		Field singleton = AppRate.class.getDeclaredField("singleton");
		singleton.setAccessible(true);
		// Clearing the private static singleton by reflection makes this test's AppRate start from
		// its own context.
		singleton.set(null, null);
		// The install date is set six days back, so the five-day condition holds and only the
		// launch count decides.
		RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0).edit()
				.putLong("android_rate_install_date", System.currentTimeMillis() - 6 * 86400000L).commit();
		// a return from another screen is no launch
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().restart().start().resume();
		// That first run and this launch count as launches 1 and 2, which are not yet enough for
		// the dialog.
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The third launch shows the rate dialog.
		launch();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void startJoinsTopicAndReadsToken() {
		launch();
		List<String> logged = new ArrayList<String>();
		// Collects what the activity logged under this tag; finding both messages shows that both
		// the subscription callback and the token callback ran.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("loloxlo")) {
			logged.add(item.msg);
		}
		assertTrue(logged.contains("subscribed"));
		assertTrue(logged.contains("msg"));
	}

	@Test
	public void menuKeyInflatesMainMenu() {
		MainActivity activity = launch();
		// PopupMenu supplies a Menu to inflate into; onCreateOptionsMenu must return true for the
		// menu to be shown.
		Menu menu = new PopupMenu(activity, null).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
	}
}
