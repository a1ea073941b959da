/*
 * Packs a deferred call into one Runnable. When run, it uses kind to pick a static handler and
 * passes code, target and argument to it, cast to the types that handler expects. The first
 * constructor takes kind explicitly; the second fixes kind 5 for a FileHandler and a File.
 */
package unnamed;

import android.content.IntentSender;

import androidx.activity.ComponentActivity;

import java.io.File;

import gift.FileHandler;

public final class DispatchRunnable implements Runnable {
	public final int kind;

	public final int code;


	public final Object target;

	public final Object argument;

	@Override // java.lang.Runnable
	public final void run() {
		// Kinds 0 to 4 each have their own case. Kind 5 and any other value fall to the
		// FileHandler case, where a target or argument of another type fails with
		// ClassCastException.
		switch (this.kind) {
			case 0:
				ComponentActivity.f.r((ComponentActivity.f) this.target, this.code, (ResultContract.SyncResult) this.argument);
				return;

			case 1:
				ComponentActivity.f.q((ComponentActivity.f) this.target, this.code, (IntentSender.SendIntentException) this.argument);
				return;

			case 2:
				androidx.profileinstaller.b.a((androidx.profileinstaller.b) this.target, this.code, this.argument);
				return;
			case 3:
				androidx.profileinstaller.c.a((androidx.profileinstaller.c.c_2) this.target, this.code, this.argument);
				return;
			case 4:
				TaskStore.notifyResult((MediaRecord) this.target, this.code, (TaskStore) this.argument);
				return;

			default:
				FileHandler.handleFile(code, (FileHandler) target, (File) argument);
		}
	}

	/**
	 * Parameters come in the order code, target, kind, argument, which differs from the field
	 * order. A mismatch between kind and the objects passed shows up only when run casts them.
	 */
	public DispatchRunnable(int code, Object target, int kind, Object argument) {
		this.kind = kind;
		this.target = target;
		this.code = code;
		this.argument = argument;
	}

	public DispatchRunnable(int code, FileHandler handler, File file) {
		this.kind = 5;
		this.code = code;
		this.target = handler;
		this.argument = file;
	}
}
