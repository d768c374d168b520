/*
 * MainActivity shows a live countdown to a target date and time that it reads from default shared
 * preferences. It draws the countdown in one of two layouts, chosen by the "style" preference.
 * onCreate binds the views, applies the theme and text colour, draws once, and then starts a
 * thread that calls updateTextView on the UI thread every second. The activity also loads banner
 * and interstitial ads unless purchase flags are set, subscribes to a push topic, and may show a
 * rating prompt. The share button saves a bitmap of the countdown and sends it through a
 * FileProvider Uri. When the activity restarts it is recreated, so changed settings are read
 * again.
 */
package fenvedex.tools.retirementcountdown;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yalantis.beamazingtoday.util.TypefaceUtil;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class MainActivity extends Activity {

	Context context;
	ImageView ebutton, settingsbutton, infobutton, sharebutton, qbutton, lbutton;
	ProgressDialog progressDialog, shareWaitDialog;
	SharedPreferences sP;
	InterstitialAd inter, inter1, inter2;
	/**
	 * The ad listener in setUpInterstitialAd sets the two loaded flags to true once each ad has
	 * loaded; the click handlers read them to choose between showing the ad and opening the screen
	 * directly.
	 */
	boolean inter1IsLoaded, hasPremium, inter2IsLoaded = false;
	String TAG = "loloxlo";
	TextView until, names, eventdateTV, years, months, days, hours, minutes, seconds, lyears, lmonths, ldays, lhours, lmins, lsecs;
	ImageView bgImage;
	RelativeLayout relbg, relstyle, viewclassic;
	/**
	 * Each show flag hides a unit; a shown unit whose next larger unit is hidden displays its full
	 * total instead of a remainder.
	 */
	boolean showYears, showMonths, showDays, showHours, showMins, showSecs,
			adsRemoved, purchase;
	String monthname;
	/**
	 * countdownstyle 0 is the table layout with bare numbers, and 1 is the classic layout with the
	 * unit words added; sleeptime is the refresh interval in milliseconds.
	 */
	int themeID, sleeptime, countdownstyle, year, month, day, hour, minute,
			totalHours, totalMins, totalSecs, bg;
	File sharefile;
	TableLayout viewmodern;
	RelativeLayout viewtoConvert;
	/**
	 * eventDate is built once in onCreate from the stored year, month, day, hour and minute, and
	 * the ticker thread redraws against it.
	 */
	LocalDateTime eventDate;
	/**
	 * The ticker thread is interrupted in onDestroy so it stops posting updates.
	 */
	Thread tNumbers;

	// ads
	LinearLayout adContainerView;
	AdView adView;

	String appname, name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		this.context = this;
		// Every setting below is read from the same default preference store that savePreferences
		// writes to.
		sP = PreferenceManager.getDefaultSharedPreferences(this);
		shareWaitDialog = new ProgressDialog(this.context, 0);
		appname = "retirementcountdown";
		sleeptime = 1000;
		countdownstyle = sP.getInt("style", 0);
		showYears = sP.getBoolean("showYears", true);
		showMonths = sP.getBoolean("showMonths", true);
		showDays = sP.getBoolean("showDays", true);
		showHours = sP.getBoolean("showHours", true);
		showMins = sP.getBoolean("showMins", true);
		showSecs = sP.getBoolean("showSecs", true);

		name = sP.getString("name", "");
		// With nothing saved, the target is 1 January 2022 at 00:00; month is 1-based, as Joda
		// LocalDateTime expects.
		year = sP.getInt("year",2022);
		month = sP.getInt("month", 1);
		day = sP.getInt("day", 1);
		hour = sP.getInt("hour", 0);
		minute = sP.getInt("minute", 0);
		monthname = sP.getString("monthname","");
		themeID = sP.getInt("theme", 0);

        viewtoConvert = this.findViewById(R.id.wrapper);
		viewclassic = this.findViewById(R.id.relcountdown);
		viewmodern = this.findViewById(R.id.tablecountdown);

		// For the background
		bgImage = this.findViewById(R.id.bgimage);
		relbg = this.findViewById(R.id.relbg);
		relstyle = this.findViewById(R.id.relstylecontainer);

		// buttons
		infobutton = this.findViewById(R.id.infobutton);
		settingsbutton = this.findViewById(R.id.settingsbutton);
		sharebutton = this.findViewById(R.id.sharebutton);
		qbutton = this.findViewById(R.id.quotebutton);
		lbutton = this.findViewById(R.id.listbutton);
		ebutton = this.findViewById(R.id.ebutton);

		// widgets
		names = this.findViewById(R.id.name);
		until = this.findViewById(R.id.until);
		eventdateTV = this.findViewById(R.id.date);
		adContainerView = this.findViewById(R.id.adContainer);

		// labels
		lyears = this.findViewById(R.id.labelyears);
		lmonths = this.findViewById(R.id.labelmonths);
		ldays = this.findViewById(R.id.labeldays);
		lhours = this.findViewById(R.id.labelhours);
		lmins = this.findViewById(R.id.labelmins);
		lsecs= this.findViewById(R.id.labelseconds);

		// Ads are gated by two flags: the banner checks only "purchased2017", while interstitials
		// need both that flag and hasPremium to be false.
		adsRemoved = sP.getBoolean("purchased2017", false);
		hasPremium = sP.getBoolean("hasPremium", false);

		names.setText(name);
		// monthname is stored apart from the month number and is used only for this text; for
		// example, "March", 5 and 2030 give "March 5, 2030".
		eventdateTV.setText(monthname + " " + day + ", " + year);

		// Must run before setTextColor and updateTextView, because it assigns the years to seconds
		// fields that both of them use.
		setCDStyle();

		// The completion callback is empty, so the ad loads below do not wait for initialization.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		FirebaseMessaging.getInstance().unsubscribeFromTopic("test_android");

		FirebaseInstanceId.getInstance().getInstanceId()
				.addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
					@Override
					public void onComplete(@NonNull Task<InstanceIdResult> task) {
						// On failure the exception is logged and the callback returns without
						// reading a result.
						if (!task.isSuccessful()) {
							Log.w(TAG, "getInstanceId failed", task.getException());
							return;
						}

						// Get new Instance ID token
						String token = task.getResult().getToken();

						Log.d(TAG, "msg");
					}
				});

		FirebaseMessaging.getInstance().setAutoInitEnabled(true);

		// The result of the topic subscription is only logged as "subscribed" or "failed".
		FirebaseMessaging.getInstance().subscribeToTopic("retirement_en_android")
				.addOnCompleteListener(new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						String msg = "subscribed";
						if (!task.isSuccessful()) {
							msg = "failed";
						}
						Log.d(TAG, msg);
					}
				});
		// banner ad, unless ads were removed by purchase
		adContainerView.post(new Runnable() {
			@Override
			public void run() {
				if(!sP.getBoolean("purchased2017", false)){
						loadBanner();
				}

			}
		});

		Misc.setImgReferences();

		// Interstitials are created only when a network is present and neither purchase flag is
		// set; in every other case they are null, which the click handlers treat as no ad.
		if (this.isOnline()) {
			if(!adsRemoved && hasPremium == false) {
				// The id chooses which loaded flag the listener sets, and the class is the screen
				// opened after the ad closes.
				inter1 = setUpInterstitialAd(1, QuoteActivity.class);
				inter2 = setUpInterstitialAd(2, ToDoList.class);
			}else{
				inter1 = null;
				inter2 = null;
			}
		}else{
			inter1 = null;
			inter2 = null;
		}


		// bg keeps the drawable resource for the chosen theme so that startSharing can reuse it as
		// the background of the shared view.
		bg = Misc.setUserTheme(themeID);

		bgImage.setImageResource(bg);
		bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// The unit views are bound by setCDStyle above; the classic style needs them here.
		setTextColor();

		until.setText(sP.getString("cdphrase", "until I retire"));
		// With these arguments, the dialog waits for 5 days after install and 3 launches. A screen
		// built again on return from another screen is not a launch.
		if (savedInstanceState == null) {
			requestAppReview(false, 5, 3);
		}

		/* SET UP COUNTDOWN */

		eventDate = new LocalDateTime(year, month, day, hour, minute);
		updateTextView(eventDate);

		// Set up the countdown animation
		tNumbers = new Thread() {
			@Override
			public void run() {
				try {
					while (!isInterrupted()) {
						Thread.sleep(sleeptime);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								updateTextView(eventDate);
							}
						});
					}
				} catch (InterruptedException e) {
				}
			}
		};

		tNumbers.start();

		/* SET ONCLICK EVENTS */

		// share
		sharebutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Sharing needs both storage permissions; otherwise they are requested, and
				// onRequestPermissionsResult starts sharing if they are granted.
				if (ContextCompat.checkSelfPermission(MainActivity.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(MainActivity.this,
						Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					startSharing();
				} else {
					askForPermission();
				}
			}
		});

		// to info
		infobutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intobj = new Intent(v.getContext(), Info.class);
				startActivity(intobj);
				overridePendingTransition(R.anim.enter_activity,
						R.anim.exit_activity);
			}
		});

		// to entertainment
		ebutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intobj = new Intent(v.getContext(), Entertainment.class);
				startActivity(intobj);
				overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);

			}
		});

		// to settings
		settingsbutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intobj = new Intent(v.getContext(), Settings.class);
				startActivity(intobj);
				overridePendingTransition(R.anim.enter_activity,
						R.anim.exit_activity);
			}
		});

		// to quote
		qbutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
                // When the ad is shown, its onAdClosed listener opens QuoteActivity after the ad
                // closes; otherwise the screen opens at once with the slide transition.
                if (!adsRemoved && inter1 != null && inter1IsLoaded) {
                    inter1.show();
                } else {
                    Intent intobj = new Intent(v.getContext(),
                            QuoteActivity.class);
                    startActivity(intobj);
								overridePendingTransition(
										R.anim.enter_activity,
										R.anim.exit_activity);
                }
			}
		});
		// To-Do List
		lbutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// inter2 is already null when ads are removed or when offline, so only the null
				// and loaded checks are needed here.
				if (inter2 != null && inter2IsLoaded) {
					inter2.show();
				} else {
					Intent intobj = new Intent(v.getContext(),
							ToDoList.class);
					startActivity(intobj);
					overridePendingTransition(
							R.anim.enter_activity,
							R.anim.exit_activity);
				}
			}
		});

	}  // end of onCreate

	/**
	 * Each call creates a new AdView and replaces whatever the container held, so only one banner
	 * is attached at a time.
	 */
	private void loadBanner() {
		// [START show_banner_ad]
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.adIDadaptive));
		adContainerView.removeAllViews();
        adContainerView.addView(adView);
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// [END show_banner_ad]
	}

	// [START get_ad_size]
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = outMetrics.widthPixels;

		// Converts pixels to dp for the adaptive size; for example, 1080 px at density 2.625 gives
		// 411.43, which is truncated to 411 dp.
		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}


	/**
	 * The theme background is set on the wrapper so that it appears in the captured bitmap, since
	 * the screenshot is taken of the wrapper alone.
	 */
	private void startSharing() {
        viewtoConvert.setBackgroundResource(bg);

        Bitmap bitmap = getScreenshot(viewtoConvert);

        File imageFile = new File(this.context.getExternalCacheDir()+"MyCountdown.png");

		// A write error is only printed; the code then builds the Uri and opens the chooser with
		// the same file.
		try {
			FileOutputStream out = new FileOutputStream(String.valueOf(imageFile));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The authority is the package name plus ".provider", and it must name a FileProvider
		// whose configured paths include this file, or getUriForFile throws.
		Uri shareUri = FileProvider.getUriForFile(this.context, this.context.getApplicationContext().getPackageName() +
				".provider", imageFile);

        //Share intent
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, shareUri);
        share.putExtra(
                android.content.Intent.EXTRA_TEXT,
                "Download "
                        + getResources().getString(R.string.app_name)
                        + " "
						+ Uri.parse("http://apps.countdownmaker.example/retirementapp"));
        // Grants the receiving app temporary read access to the content Uri.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share with"));
        // Cancels the wait dialog once the chooser has been launched.
        shareWaitDialog.cancel();


	}

	/**
	 * Captures relbg rather than the wrapper, writes it as a JPEG named after appname in the
	 * external storage root, and shares it by a file Uri with a store link in the text.
	 */
	private void shareCountdown() {
		Bitmap bitmap = this.getScreenshot(relbg);
		String dirpath = Environment.getExternalStorageDirectory().toString();
		File file = new File(dirpath, this.appname+".jpg");

		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.d("FILE NOT FOUND", "error " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}

		Uri bmpUri = Uri.fromFile(file);
		Intent share = new Intent();

		share.setAction(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_SUBJECT, "");
		share.putExtra(
				Intent.EXTRA_TEXT,
				"Download "
						+ getResources().getString(R.string.app_name)
						+ " for Android: "
						+ Uri.parse("https://play.google.com/store/apps/details?id="
						+ this.context.getPackageName()));
		share.putExtra(Intent.EXTRA_STREAM, bmpUri);
		startActivity(Intent.createChooser(share, "Share Image"));
	}

	/**
	 * Shows one layout and hides the other, then points the six value fields at that layout's
	 * views; style 0 uses the "tv" ids.
	 */
	private void setCDStyle() {
		if (countdownstyle == 0) {
			viewclassic.setVisibility(View.GONE);
			viewmodern.setVisibility(View.VISIBLE);
			years = this.findViewById(R.id.tvyears);
			months = this.findViewById(R.id.tvmonths);
			days = this.findViewById(R.id.tvdays);
			hours = this.findViewById(R.id.tvhours);
			minutes =this.findViewById(R.id.tvmins);
			seconds = this.findViewById(R.id.tvsecs);
		} else if (countdownstyle == 1) {
			viewclassic.setVisibility(View.VISIBLE);
			viewmodern.setVisibility(View.GONE);
			years = this.findViewById(R.id.years);
			months = this.findViewById(R.id.months);
			days = this.findViewById(R.id.days);
			hours = this.findViewById(R.id.hours);
			minutes = this.findViewById(R.id.minutes);
			seconds = this.findViewById(R.id.seconds);
		}
	}

	/**
	 * The default colour is yellow; name and phrase always get the colour and typeface, but the
	 * unit values get them only in the classic style, so the table keeps its layout colours.
	 */
	private void setTextColor() {
		int tColor = sP.getInt("tColor", Color.YELLOW);
		Log.d("------------", "textcolor = " + tColor);
		until.setTextColor(tColor);
		names.setTextColor(tColor);
		names.setTypeface(TypefaceUtil.getAvenirTypeface(this));
		until.setTypeface(TypefaceUtil.getAvenirTypeface(this));
		if (countdownstyle != 0) {
			years.setTextColor(tColor);
			months.setTextColor(tColor);
			days.setTextColor(tColor);
			hours.setTextColor(tColor);
			minutes.setTextColor(tColor);
			seconds.setTextColor(tColor);
			years.setTypeface(TypefaceUtil.getAvenirTypeface(this));
			months.setTypeface(TypefaceUtil.getAvenirTypeface(this));
			days.setTypeface(TypefaceUtil.getAvenirTypeface(this));
			hours.setTypeface(TypefaceUtil.getAvenirTypeface(this));
			minutes.setTypeface(TypefaceUtil.getAvenirTypeface(this));
			seconds.setTypeface(TypefaceUtil.getAvenirTypeface(this));
		}
	}

	/**
	 * commit writes synchronously and returns only after the preference is stored.
	 */
	private void savePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Breaks the time from now to futureDate into years, months, days, hours, minutes and seconds;
	 * a shown unit whose larger neighbour is hidden uses the Joda "between" total instead.
	 */
	private void updateTextView(LocalDateTime futureDate) {

		LocalDateTime today = LocalDateTime.now();

		// checks if event date is greater than today's date
		if (today.compareTo(futureDate) == -1) {


			relstyle.setVisibility(View.VISIBLE);
			until.setVisibility(View.VISIBLE);
			sharebutton.setVisibility(View.VISIBLE);
			// show years, months, days, hours, mins, secs
			Period period = new Period(today, futureDate,
					PeriodType.yearMonthDayTime());

			// A unit whose larger neighbour is hidden shows the full total instead of the remainder
			if (this.showYears) {
				this.years.setVisibility(View.VISIBLE);
				lyears.setVisibility(View.VISIBLE);
				int numyears = period.getYears();
				String totalyears = "";
				if (countdownstyle == 1) {
					totalyears = numyears + " years";
					if (numyears == 1) {
						totalyears = numyears + " year";
					}
				} else {
					totalyears = numyears + "";
				}
				this.years.setText(totalyears);
			} else {
				this.years.setVisibility(View.GONE);
				lyears.setVisibility(View.GONE);
			}

			if (this.showMonths) {
				this.months.setVisibility(View.VISIBLE);
				lmonths.setVisibility(View.VISIBLE);
				String total = "";
				int nummonths;
				// With years hidden, the example above shows 14 months.
				if (this.showYears == false) {
					nummonths = Months.monthsBetween(today, futureDate)
							.getMonths();
				} else {
					nummonths = period.getMonths();
				}
				if (countdownstyle == 1) {
					total = nummonths + " months";
					if (nummonths == 1) {
						total = nummonths + " month";
					}
				} else {
					total = nummonths + "";
				}
				this.months.setText(total);
			} else {
				this.months.setVisibility(View.GONE);
				lmonths.setVisibility(View.GONE);
			}

			if (this.showDays) {
				this.days.setVisibility(View.VISIBLE);
				ldays.setVisibility(View.VISIBLE);
				String total = "";
				int numdays;
				// With months hidden, the example above shows daysBetween, which is 365 + 73 = 438
				// whole days.
				if (this.showMonths == false) {
					numdays = Days.daysBetween(today, futureDate).getDays();
				} else {
					numdays = period.getDays();
				}
				if (countdownstyle == 1) {
					total = numdays + " days";
					if (numdays == 1) {
						total = numdays + " day";
					}
				} else {
					total = numdays + "";
				}
				this.days.setText(total);
			} else {
				this.days.setVisibility(View.GONE);
				ldays.setVisibility(View.GONE);
			}

			if (this.showHours) {
				this.hours.setVisibility(View.VISIBLE);
				lhours.setVisibility(View.VISIBLE);
				// Each unit checks only its immediate larger neighbour, so with days shown, hours
				// stay the remainder even when years and months are hidden.
				if (this.showDays == false) {
					totalHours = Hours.hoursBetween(today, futureDate).getHours();
				} else {
					totalHours = period.getHours();
				}

				if (countdownstyle == 1) {
					this.hours.setText(totalHours + " hours");
					if (totalHours == 1) {
						hours.setText(totalHours + " hour");
					}
				} else {
					this.hours.setText(totalHours + "");
				}
			} else {
				this.hours.setVisibility(View.GONE);
				lhours.setVisibility(View.GONE);
			}

			if (this.showMins) {
				this.minutes.setVisibility(View.VISIBLE);
				lmins.setVisibility(View.VISIBLE);

				if (this.showHours == false) {
					totalMins = Minutes.minutesBetween(today, futureDate).getMinutes();
				} else {
					totalMins = period.getMinutes();
				}
				if (countdownstyle == 1) {
					this.minutes.setText(totalMins + " minutes");
					if (totalMins == 1) {
						minutes.setText(totalMins + " minute");
					}
				} else {
					this.minutes.setText(totalMins + "");
				}
			} else {
				this.minutes.setVisibility(View.GONE);
				lmins.setVisibility(View.GONE);
			}
			if (this.showSecs) {
				this.seconds.setVisibility(View.VISIBLE);
				lsecs.setVisibility(View.VISIBLE);
				// Seconds are always the period remainder, even when minutes are hidden.
				if (countdownstyle == 1) {
					this.seconds.setText(period.getSeconds() + " seconds");
					if (period.getSeconds() == 1) {
						seconds.setText(period.getSeconds() + " second");
					}
				} else {
					this.seconds.setText(period.getSeconds() + "");
				}
			} else {
				this.seconds.setVisibility(View.GONE);
				lsecs.setVisibility(View.GONE);
			}

		}

		else {
			// The countdown is made invisible, so it still holds its space, while the phrase,
			// share button and name are removed from the layout.
			relstyle.setVisibility(View.INVISIBLE);
			until.setVisibility(View.GONE);
			sharebutton.setVisibility(View.GONE);
			names.setVisibility(View.GONE);
		}

	}

	/**
	 * The drawing cache is enabled so getDrawingCache returns the view's rendered image.
	 */
	private Bitmap getScreenshot(View view) {
		view.setDrawingCacheEnabled(true);

		// The banner is hidden around the capture unless purchase is set, and shown again
		// afterwards.
		if (adView != null && !purchase) {
			adView.setVisibility(View.GONE);
		}

		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

		if (adView != null && !purchase) {
			adView.setVisibility(View.VISIBLE);
		}

		return bitmap;
	}

	/**
	 * force clears the stored agreement so the dialog can appear again; the prompt shows once
	 * enough days since install and enough launches have passed, then reminds every 2 days.
	 */
	public void requestAppReview(boolean force, int initDays, int timesLaunch) {
		if (force) {
			AppRate.with(this).clearAgreeShowDialog();
		}

		AppRate.with(this)
				.setInstallDays(initDays)
				.setLaunchTimes(timesLaunch)
				.setRemindInterval(2)
				.setShowLaterButton(true)
				.setDebug(false)
				.setOnClickButtonListener(new OnClickButtonListener() { // callback
																		// listener.
					@Override
					public void onClickButton(int which) {
						Log.d(MainActivity.class.getName(),
								Integer.toString(which));
					}
				}).monitor();
		AppRate.showRateDialogIfMeetsConditions(this);
	}

	/**
	 * Each call overwrites the inter field, so callers keep the returned ad; the local ad holds
	 * this call's instance for its own listener.
	 */
	public InterstitialAd setUpInterstitialAd(final int id, final Class activityClass) {
		inter = new InterstitialAd(this);
		final InterstitialAd ad = inter;
		// set the ad unit ID
		inter.setAdUnitId(getResources().getString(R.string.adIDinter));
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		inter.loadAd(adRequest);
		inter.setAdListener(new AdListener() {

			public void onAdLoaded() {
				if (id == 1) {
					inter1IsLoaded = true;
				}
				if (id == 2) {
					inter2IsLoaded = true ;
				}
			}

			// After the ad closes, the target screen opens and the same ad starts loading again so
			// it can be shown on a later click.
			public void onAdClosed() {
				Intent intobj = new Intent(MainActivity.this, activityClass);
				startActivity(intobj);
				ad.loadAd(adRequest);
			}
		});
		return inter;
	}

	// Coming back from another screen, such as Settings, builds the screen again from the saved
	// choices.
	@Override
	protected void onRestart() {
		super.onRestart();
		// recreate runs onDestroy, which interrupts the current ticker, and then onCreate starts a
		// new one with the date read again.
		recreate();
	}

	protected void onResume() {
		super.onResume();
		// Dismisses any progress dialog left open and drops the reference so later checks see
		// none.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticker so it no longer posts updates to this destroyed activity.
		tNumbers.interrupt();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// Any exception from deleting the share file, including when no file is set, is ignored.
		try{sharefile.delete();}
		catch(Exception e){}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void askForPermission() {
		// Request code 78 must match the case handled in onRequestPermissionsResult.
		ActivityCompat.requestPermissions(this, new String[] {
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE},
				78);

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network; a network that is
		// still connecting counts as online.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 78: {
				// Only the first result is checked, which is the write permission, as it is first
				// in the requested array.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// permission granted: share the countdown
					startSharing();
				} else {
					// permission denied: sharing is not possible
					Toast.makeText(this, "You can't use this feature without granting permission!", Toast.LENGTH_SHORT).show();
				}
				return;
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
