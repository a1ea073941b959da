/*
 * Shows a cancelable two-button dialog whose layout and labels come from resources. Each button
 * dismisses the dialog, then passes PackedMath.setCalculatorState a code (0 for confirmView, 1 for
 * cancelView) and calls ReportManager.noop.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import static app.common.ReadTracker.readCount;

public class ConfirmDialog2
  extends BaseDialogFragment
  implements View.OnClickListener
{
  public TextView cancelView;
  public TextView confirmView;
  
  @Override
  public final boolean isCancelable()
  {
    readCount = ~(readCount / 13);
    return true;
  }
  
  @Override
  public final void onClick(View view)
  {
    readCount = ~(readCount / 13);
    int id = view.getId();
    // Clicks from any view other than the two buttons do nothing and leave the dialog open.
    if (id != R.id.apy)
    {
      if (id == R.id.aqy)
      {
        // dismissAllowingStateLoss does not throw when the click arrives after the host has saved
        // its state.
        dismissAllowingStateLoss();
        PackedMath.setCalculatorState(1, "");
        ReportManager.noop();
      }
    }
    else
    {
      dismissAllowingStateLoss();
      PackedMath.setCalculatorState(0, "");
      ReportManager.noop();
    }
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
  {
    readCount = ~(readCount / 13);
    // attachToRoot is false because the fragment framework adds the returned view to its container
    // itself.
    View view = inflater.inflate(R.layout.le, group, false);
    // Both button fields stay null until onCreateView has run.
    cancelView = ((TextView)view.findViewById(R.id.aqy));
    confirmView = ((TextView)view.findViewById(R.id.apy));
    cancelView.setText(resolveString(R.string.abt));
    cancelView.setOnClickListener(this);
    confirmView.setText(resolveString(R.string.a7a));
    confirmView.setOnClickListener(this);
    return view;
  }
}
