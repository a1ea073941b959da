package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.b;

public final class DropdownTouchListener implements View.OnTouchListener {
    public final b dropdown;
    public final AutoCompleteTextView textView;

    public DropdownTouchListener(b dropdown, AutoCompleteTextView textView) {
      this.dropdown = dropdown;
      this.textView = textView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        b dropdown = this.dropdown;
        // time since the dropdown was last toggled; outside 0..300 ms the dirty flag is cleared
        long activeFor = System.currentTimeMillis() - dropdown.l;
        if (activeFor < 0L || activeFor > 300L) {
          dropdown.j = false;
        }
        b.d(dropdown, textView);
        // j and l are refreshed after b.d, so the next touch measures from this one.
        dropdown.j = true;
        dropdown.l = System.currentTimeMillis();
      }
      // returning false as we are not consuming the event
      return false;
    }
}
