/*
 * Restarts MainActivity from the activity held by the parent DisconnectHandler, marking the intent
 * with account_conflict=true; FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing
 * MainActivity in the task.
 */
package com.brivaza.seller.entry.activity;

import android.content.Intent;

class RelaunchMainTask implements Runnable {

	final DisconnectHandler parentTask;
	
	RelaunchMainTask(DisconnectHandler parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public void run() {
		Intent intent = new Intent(parentTask.connectionListener.activity,
				MainActivity.class);
		intent.putExtra("account_conflict", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		parentTask.connectionListener.activity.startActivity(intent);
	}
	
}
