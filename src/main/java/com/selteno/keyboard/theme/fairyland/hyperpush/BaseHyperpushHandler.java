package com.selteno.keyboard.theme.fairyland.hyperpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.api.NetService;
import com.selteno.keyboard.theme.fairyland.api.request.SettingsRequest;
import com.selteno.keyboard.theme.fairyland.api.response.HyperpushResponse;
import com.selteno.keyboard.theme.fairyland.themes.ThemesActivity;
import com.selteno.keyboard.theme.fairyland.util.Global;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fetches the pushes when the alarm fires, posts the best one as a notification and sets the next
 * alarm. Seen ids and the next alarm time are kept in the SHAREDPREFS_NAME preferences.
 */
public abstract class BaseHyperpushHandler {

	/**
	 * Extra of the notification's intent: the pushed item as JSON (ThemesActivity, MainActivity).
	 */
	public static final String EXTRA_HYPERPUSH_ITEM = "hyperpush_item";

	private static final String CHANNEL_ID = "hyperpush";
	private static final int NOTIFICATION_ID = 7001;

	private Context mContext;
	protected InputMethodManager imeManager;

	protected BaseHyperpushHandler(Context context) {
		mContext = context.getApplicationContext();
		imeManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * The item to show from the payload, or null when none qualifies.
	 */
	public abstract HyperpushItem getBestItem(HyperpushResponse payload);

	/**
	 * Ids of the items already posted.
	 */
	public List<String> getStoreSeenItems() {
		String json = getPrefs().getString(HyperpushConsts.KEY_SEEN, null);
		if (json == null) {
			return new ArrayList<>();
		}
		return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
	}

	private void storeSeenItem(String id) {
		List<String> seen = getStoreSeenItems();
		seen.add(id);
		getPrefs().edit().putString(HyperpushConsts.KEY_SEEN, new Gson().toJson(seen)).commit();
	}

	/**
	 * True when the item lists check_packages and every one of them is installed.
	 */
	public boolean arePackagesInstalled(HyperpushItem item, Context context) {
		if (item.check_packages == null || item.check_packages.isEmpty()) {
			return false;
		}
		for (String pkg : item.check_packages) {
			if (!isPackageInstalled(pkg, context)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The GO keyboard customization pushes: sound, background and font.
	 */
	public boolean isCustomizationPush(HyperpushItem item) {
		return item.type.equals(HyperpushConsts.TYPE_GO_SOUND)
				|| item.type.equals(HyperpushConsts.TYPE_GO_BACKGROUND)
				|| item.type.equals(HyperpushConsts.TYPE_GO_FONT);
	}

	public boolean isPackageInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Fetches the pushes; on success posts the best unseen item and sets the next alarm from the
	 * answer's frequency (seconds).
	 */
	public void handleAlarmTriggered() {
		Global.initCoreConfig();
		SettingsRequest request = Global.buildSettingsRequest(mContext);

		NetService.getRestApi("cdn", mContext).getHyperpush(request.tv, request.t, request.l, request.c,
				request.cr, request.e, request.ds, request.dst, request.s, getVersionCode(),
				new Callback<HyperpushResponse>() {
					@Override
					public void success(HyperpushResponse hyperpushResponse, Response response) {
						Log.d("Hyperpush", "received " + hyperpushResponse);
						if (hyperpushResponse.list != null) {
							HyperpushItem item = getBestItem(hyperpushResponse);
							if (item != null) {
								postNotification(item);
								storeSeenItem(item.id);
							}
						}
						if (hyperpushResponse.frequency > 0) {
							setAlarm(hyperpushResponse.frequency);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						Log.d("Hyperpush", "request failed: " + error.getMessage());
					}
				});
	}

	/**
	 * Sets the kept alarm again (alarms do not survive a reboot); a time already past fires at
	 * once.
	 */
	public void restartCurrentAlarm() {
		long alarmTime = getPrefs().getLong(HyperpushConsts.KEY_ALARM, 0);
		if (alarmTime == 0) {
			return;
		}
		long seconds = Math.max(0, (alarmTime - System.currentTimeMillis()) / 1000);
		DateUtils.setDelayNotification(null, seconds, mContext);
	}

	public void setAlarm(long seconds) {
		Calendar calendar = DateUtils.setDelayNotification(null, seconds, mContext);
		getPrefs().edit().putLong(HyperpushConsts.KEY_ALARM, calendar.getTimeInMillis()).commit();
	}

	/**
	 * A themes push opens ThemesActivity; any other type opens MainActivity with hyper_type and the
	 * item's id and package name.
	 */
	private void postNotification(HyperpushItem item) {
		Intent intent;
		if (HyperpushConsts.TYPE_THEMES.equals(item.type)) {
			intent = new Intent(mContext, ThemesActivity.class);
		} else {
			intent = new Intent(mContext, MainActivity.class);
			intent.putExtra(HyperpushConsts.HYPERPUSH_TYPE, item.type);
			intent.putExtra(HyperpushConsts.KEY_HYPERPUSH_ID, item.id);
			intent.putExtra(HyperpushConsts.KEY_HYPERPUSH_PACKAGE_NAME, item.package_name);
		}
		intent.putExtra(EXTRA_HYPERPUSH_ITEM, new Gson().toJson(item));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, flags);

		int defaults = 0;
		if (item.vibrate) defaults |= Notification.DEFAULT_VIBRATE;
		if (item.sound) defaults |= Notification.DEFAULT_SOUND;

		NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(item.title)
				.setContentText(item.text)
				.setDefaults(defaults)
				.setAutoCancel(true)
				.setContentIntent(contentIntent);

		manager.notify(NOTIFICATION_ID, builder.build());
	}

	private int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	private SharedPreferences getPrefs() {
		return mContext.getSharedPreferences(HyperpushConsts.SHAREDPREFS_NAME, Context.MODE_PRIVATE);
	}
}
