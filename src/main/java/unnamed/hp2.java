/*
 * Finds the Window that hosts a Compose view and routes two InputMethodManager calls. When a
 * window is found they go to a ux5 built for it; otherwise they go to a gp2 for the view, created
 * on first use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.platform.AndroidComposeView;
import kotlin.jvm.internal.Intrinsics;

public final class hp2 implements ip2
{
	public final View a;
	
	public gp2 b;
	
	public hp2(AndroidComposeView view)
	{
		Intrinsics.checkNotNullParameter(view, "view");
		a = view;
	}
	
	/**
	 * Walks up the parent chain, and a wm1 ancestor supplies its window directly. At the top of
	 * the hierarchy it unwraps ContextWrapper layers until it reaches an Activity, and keeps that
	 * Activity's window only if its decor view is the root just reached. Returns null when nothing
	 * qualifies.
	 */
	public final ux5 c()
	{
		View current = a;
		Window window = null;
		
		while (true)
		{
			if (current instanceof wm1)
			{
				window = ((wm1) current).a();
				break;
			}
			
			ViewParent parent = current.getParent();
			View parentView = (parent instanceof View) ? (View) parent : null;
			
			if (parentView == null)
			{
				Context context = current.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "view.context");
				
				while (true)
				{
					if (context instanceof Activity)
					{
						window = ((Activity) context).getWindow();
						break;
					}
					
					if (!(context instanceof ContextWrapper))
						break;
					
					context = ((ContextWrapper) context).getBaseContext();
					Intrinsics.checkNotNullExpressionValue(context, "baseContext");
				}
				
				if (window != null)
				{
					View rootView = window.getDecorView();
					Intrinsics.checkNotNullExpressionValue(rootView, "windowFromContext.decorView");
					
					if (rootView != current)
						window = null;
				}
				
				break;
			}
			
			current = parentView;
		}
		
		if (window != null)
			return new ux5(a, window);
		
		return null;
	}
	
	@Override
	public void b(InputMethodManager imm)
	{
		Intrinsics.checkNotNullParameter(imm, "imm");
		ux5 windowHolder = c();
		
		if (windowHolder != null)
			windowHolder.a.e();
		else
		{
			// The fallback is created once and kept in b, so later calls without a window reuse
			// it.
			gp2 fallback = b;
			
			if (fallback == null)
			{
				fallback = new gp2(a);
				b = fallback;
			}
			
			fallback.b(imm);
		}
	}
	
	@Override
	public void a(InputMethodManager imm)
	{
		Intrinsics.checkNotNullParameter(imm, "imm");
		ux5 windowHolder = c();
		
		if (windowHolder != null)
			windowHolder.a.a();
		else
		{
			gp2 fallback = b;
			
			if (fallback == null)
			{
				fallback = new gp2(a);
				b = fallback;
			}
			
			fallback.a(imm);
		}
	}
}
