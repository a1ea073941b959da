/*
 * Translates a key event into an integer command code, using the injected predicate to decide
 * whether the shortcut modifier is held. Checks run in a fixed order: shortcut plus Shift, then
 * shortcut alone, then Ctrl without the shortcut, then Shift alone, then plain keys. The first
 * matching branch decides the result, and 0 means no command. Several keys share codes; for
 * instance, shortcut+Y and shortcut+Shift+Z both give 47.
 */
package unnamed;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function1;

/**
 * 键盘事件映射器
 */
public final class KeyEventMapper implements KeyCommandMapping {

	/**
	 * Takes a wrapped event and reports whether the shortcut modifier is active; map calls it once
	 * or twice per event.
	 */
	public final Function1<KeyEventWrapper, Boolean> predicate;

	public KeyEventMapper(KeyMappings.ShortcutPredicate predicate) {
		this.predicate = predicate;
	}

	@Override
	public final int map(KeyEvent keyEvent) {
		KeyEventWrapper keyEventWrapper = new KeyEventWrapper(keyEvent);
		boolean shortcutPressed = predicate.invoke(keyEventWrapper).booleanValue();
		// With shortcut and Shift held, only Z maps (to 47). Every other key returns 0 here rather
		// than falling through to the unshifted shortcut table.
		if (shortcutPressed && keyEvent.isShiftPressed()) {
			long keyCode = NativeKeyCodes.toKey(keyEvent.getKeyCode());
			return KeyValue.sameKey(keyCode, MappedKeyCodes.KEY_Z) ? 47 : 0;
		} else {
			// Evaluated again on a new wrapper; this is reached when the shortcut is held without
			// Shift, or is not held at all.
			shortcutPressed = predicate.invoke(new KeyEventWrapper(keyEvent)).booleanValue();
			if (shortcutPressed) {
				long keyCode = NativeKeyCodes.toKey(keyEvent.getKeyCode());
				boolean copyKey;
				// C and Insert both give 17, the same code as the plain Copy key below.
				if (KeyValue.sameKey(keyCode, MappedKeyCodes.KEY_C)) {
					copyKey = true;
				} else {
					copyKey = KeyValue.sameKey(keyCode, MappedKeyCodes.INSERT);
				}
				if (copyKey) {
					return 17;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.KEY_V)) {
					return 18;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.KEY_X)) {
					return 19;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.KEY_A)) {
					return 26;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.KEY_Y)) {
					return 47;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.KEY_Z)) {
					return 46;
				} else {
					return 0;
				}
			} else if (keyEvent.isCtrlPressed()) {
				return 0;
			} else if (keyEvent.isShiftPressed()) {
				long keyCode = NativeKeyCodes.toKey(keyEvent.getKeyCode());
				if (KeyValue.sameKey(keyCode, MappedKeyCodes.DIRECTION_LEFT)) {
					return 27;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.DIRECTION_RIGHT)) {
					return 28;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.DIRECTION_UP)) {
					return 29;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.DIRECTION_DOWN)) {
					return 30;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.PAGE_UP)) {
					return 31;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.PAGE_DOWN)) {
					return 32;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.MOVE_HOME)) {
					return 39;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.MOVE_END)) {
					return 40;
				} else {
					// Shift+Insert gives 18, matching shortcut+V and the plain Paste key.
					return KeyValue.sameKey(keyCode, MappedKeyCodes.INSERT) ? 18 : 0;
				}
			} else {
				// Unmodified keys cover navigation, editing keys and Tab. For example, Left gives
				// 1, while Shift+Left above gives 27.
				long keyCode = NativeKeyCodes.toKey(keyEvent.getKeyCode());
				if (KeyValue.sameKey(keyCode, MappedKeyCodes.DIRECTION_LEFT)) {
					return 1;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.DIRECTION_RIGHT)) {
					return 2;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.DIRECTION_UP)) {
					return 11;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.DIRECTION_DOWN)) {
					return 12;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.PAGE_UP)) {
					return 13;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.PAGE_DOWN)) {
					return 14;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.MOVE_HOME)) {
					return 7;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.MOVE_END)) {
					return 8;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.ENTER)) {
					return 44;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.BACKSPACE)) {
					return 20;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.DELETE)) {
					return 21;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.PASTE)) {
					return 18;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.CUT)) {
					return 19;
				} else if (KeyValue.sameKey(keyCode, MappedKeyCodes.COPY)) {
					return 17;
				} else {
					return KeyValue.sameKey(keyCode, MappedKeyCodes.TAB) ? 45 : 0;
				}
			}
		}
	}
}
