/*
 * On the OK button, records acceptance by storing true under the version-specific key that
 * EulaChecker built, then dismisses the dialog.
 */
package com.jaldetor.trashcrasher;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class EulaAcceptListener implements DialogInterface.OnClickListener {

	final EulaChecker owner;
	private final SharedPreferences preferences;
    private final String key;

    EulaAcceptListener(EulaChecker owner, SharedPreferences prefs, String key) {
		this.owner = owner;
		this.preferences = prefs;
		this.key = key;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(this.key, true);
        // commit writes synchronously, so the flag is saved before the dialog closes.
        editor.commit();
        dialog.dismiss();
	}

}
