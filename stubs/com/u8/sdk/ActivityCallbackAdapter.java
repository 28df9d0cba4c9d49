// Stand-in for the host that loads this plug-in (not this project's code): the game Activity's
// callbacks that the host hands on to a plug-in.
package com.u8.sdk;

import android.content.Intent;

public class ActivityCallbackAdapter {

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onRestart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
