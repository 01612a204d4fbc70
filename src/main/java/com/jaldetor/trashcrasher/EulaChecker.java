package com.jaldetor.trashcrasher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

/**
 * Check if the current app version's EULA was already accepted, and only run
 * the EULA dialog if needed.
 * 
 */
public class EulaChecker {
	/** Shared Activity that starts the EULA. Needed to show a Dialog. */
	Activity activity;

	public EulaChecker(Activity mainActivity) {
		this.activity = mainActivity;
	}

	/**
	 * Prefix for the key used to persist if a version's EULA was accepted.
	 * Will be used as (eulaKeyPrefix + "versionCode") for example "eula_38", and
	 * will point to a boolean that indicates if the EULA was accepted.
	 */
	private String eulaKeyPrefix = "eula_";

	/**
	 * Returns null only when the lookup throws NameNotFoundException.
	 */
	private PackageInfo currentPackageInfo() {
	    PackageInfo packageInfo = null;
	    try {
	        packageInfo = this.activity.getPackageManager().getPackageInfo(
	                this.activity.getPackageName(),
	                PackageManager.GET_ACTIVITIES);
	    } catch (PackageManager.NameNotFoundException e) {
	        // "should never happen" case
	        e.printStackTrace();
	    }
	    return packageInfo;
	}

	/**
	 * Shows the dialog unless acceptance for the current versionCode is stored; returns without
	 * waiting for the user's choice.
	 */
	public void showEulaIfNeeded() {
	    final PackageInfo packageInfo = currentPackageInfo();
	    // the eulaKey changes every time you increment the version number
	    // in the AndroidManifest.xml
	    final String eulaKey = this.eulaKeyPrefix + packageInfo.versionCode;
	    final SharedPreferences prefs =
	            PreferenceManager.getDefaultSharedPreferences(this.activity);
	    // A missing key reads as false, so a first run shows the dialog.
	    final boolean hasBeenShown = prefs.getBoolean(eulaKey, false);

	    if (!hasBeenShown) {
	        // Show the Eula
	        final String title =
	                this.activity.getString(R.string.app_name) + " v"
	                        + packageInfo.versionName;
	        // Includes the updates as well
	        final String message =
	                this.activity.getString(R.string.updates) + "\n\n"
	                        + this.activity.getString(R.string.eula);

	        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
	        // Not cancelable, so Back cannot dismiss it; OK stores acceptance and Cancel finishes
	        // the activity.
	        builder.setTitle(title).setMessage(message).setCancelable(false)
	                .setPositiveButton(android.R.string.ok, new EulaAcceptListener(this, prefs, eulaKey))
	                .setNegativeButton(android.R.string.cancel, new EulaDeclineListener(this));
	        builder.create().show();
	    }
	}
}
