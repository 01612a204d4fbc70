/*
 * On Cancel, finishes the EulaChecker's activity without saving acceptance, so the dialog returns
 * the next time showEulaIfNeeded runs.
 */
package com.jaldetor.trashcrasher;

import android.content.DialogInterface;

class EulaDeclineListener implements DialogInterface.OnClickListener {
	
	final EulaChecker owner;

	EulaDeclineListener(EulaChecker eulaChecker) {
		this.owner = eulaChecker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.finish();
	}

}
