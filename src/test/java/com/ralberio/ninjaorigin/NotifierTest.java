/*
 * Checks the local notification schedule with the app in the background: a notification registered
 * through request 4001 for later today must be posted at that time, one whose time has already
 * passed today must be posted the next day, a cancelled one never, and none while the app is in
 * the foreground. Time moves forward by idling the looper of Notifier's handler. The default time
 * zone is shifted so the local hour is 10, so that offsets of an hour either way never cross
 * midnight.
 */
package com.ralberio.ninjaorigin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.valroza.thirdparty.join.Notifier;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class NotifierTest extends GameTestCase {

	/**
	 * Captured when the test object is built, before background() changes the zone, so restoreZone
	 * can put it back for the next test.
	 */
	private final TimeZone savedZone = TimeZone.getDefault();

	/** The app in the background, a fresh notifier thread, and a time zone where it is now 10:xx. */
	@Before
	public void background() {
		setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
		// Cleared so that this test's registration goes through Notifier's first-use path again,
		// not the state the previous test left.
		ReflectionHelpers.setStaticField(Notifier.class, "initialized", false);
		// If it is 03:xx UTC, offset is 7 and the zone becomes GMT+07:00, where it is 10:xx; at
		// 22:xx UTC offset is -12 and the zone is GMT-12:00. %+03d always gives a sign and two
		// digits, such as +07 or -12.
		int offset = 10 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(savedZone);
	}

	private void setImportance(int importance) {
		// Replaces the shadow ActivityManager's process list with this one process at the given
		// importance.
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
				activity.getPackageName(), Process.myPid(), null);
		info.importance = importance;
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(Collections.singletonList(info));
	}

	/** Registers notification 1003 at the local time that is minutes from now. */
	private void register(int minutes, String title) {
		Calendar at = Calendar.getInstance();
		at.add(Calendar.MINUTE, minutes);
		// The text is hour-minute without zero padding, then the title and two more fields; at
		// 10:30 with 60 minutes it is 11-30|Energy is full!|0|3.
		request(4001, at.get(Calendar.HOUR_OF_DAY) + "-" + at.get(Calendar.MINUTE) + "|" + title + "|0|3");
	}

	private void waitFor(Duration duration) {
		// Notifier's static handler runs on its own looper, so that is the looper idled to run
		// posts falling due within the duration.
		Handler handler = ReflectionHelpers.getStaticField(Notifier.class, "mHandler");
		shadowOf(handler.getLooper()).idleFor(duration);
	}

	private List<Notification> posted() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void laterTodayIsPostedAtItsTime() {
		register(60, "Energy is full!");
		// 58 minutes is still short of the 60-minute mark, so nothing may show; 3 more pass it, so
		// exactly one notification must exist.
		waitFor(Duration.ofMinutes(58));
		assertTrue(posted().isEmpty());
		waitFor(Duration.ofMinutes(3));
		assertEquals(1, posted().size());
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// 1003 is the id that register() uses for every notification.
		Notification notification = shadowOf(manager).getNotification(1003);
		// The title must be the same text that the app-name request answers, and the body is the
		// registered title without its exclamation mark.
		assertEquals("Cocos Game", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Energy is full", notification.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void passedTodayWaitsUntilTomorrow() {
		// Set an hour in the past, the next time is 23 hours away: after 22 hours nothing may
		// show, and by 24 it must be posted.
		register(-60, "Daily reward");
		waitFor(Duration.ofHours(22));
		assertTrue(posted().isEmpty());
		waitFor(Duration.ofHours(2));
		assertEquals(1, posted().size());
	}

	@Test
	public void cancelledIsNeverPosted() {
		register(60, "Energy is full");
		// 4023 with id 1003 cancels that registration before it is due.
		request(4023, "1003");
		waitFor(Duration.ofHours(2));
		assertTrue(posted().isEmpty());
	}

	@Test
	public void nothingIsPostedWhileInForeground() {
		// Set before registering so the app stays in the foreground for the whole wait.
		setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		register(60, "Energy is full");
		waitFor(Duration.ofHours(2));
		assertTrue(posted().isEmpty());
	}
}
