/*
 * Turns each broadcast it receives into a notification titled with the app name and carrying the
 * reminder text. A tap on it opens HomeScreen and, through auto-cancel, removes it.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.homeworkout.BodyShape.R;

/**
 * The daily reminder: posts a notification that opens the home screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// FLAG_UPDATE_CURRENT with request code 0 makes every reminder share one pending intent
		// rather than adding a new one.
		PendingIntent openHome = PendingIntent.getActivity(context, 0,
				new Intent(context, HomeScreen.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// Because notify is given the fixed id 1, a new reminder replaces any earlier one that is
		// still showing.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.appicon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.reminder))
				.setContentIntent(openHome)
				.setAutoCancel(true)
				.getNotification();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
	}
}
