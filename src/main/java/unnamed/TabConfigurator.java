/*
 * Gives the tab at a position a LabelView, created in the context of panel.faceTabs, whose text is
 * the title of the TabEntry at the same index in tabs.
 */
package unnamed;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.faces.FacePanel;
import app.faces.LabelView;

import app.common.ReadTracker;

public final class TabConfigurator implements com.google.android.material.tabs.e.b {
   public final FacePanel panel;
   public final List tabs;

   public TabConfigurator(FacePanel panel, ArrayList titles) {
      this.panel = panel;
      this.tabs = titles;
   }

   @Override
   public final void a(TabLayout.e tab, int position) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      try {
         LabelView labelView = new LabelView(this.panel.faceTabs.getContext());
         String title = ((TabEntry)this.tabs.get(position)).title;
         ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         labelView.textView.setText(title);
         tab.e = labelView;
         TabLayout.g tabView = tab.h;
         if (tabView != null) {
            tabView.d();
         }
      } catch (Exception e) {
         Log.w("TabConfigurator", "Could not set the custom label for tab at position " + position, e);
      }

   }
}
