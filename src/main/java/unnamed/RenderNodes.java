/*
 * Static helpers for Android RenderNode: creating a node named "Compose" and setting its
 * horizontal scale.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodes
{
	public static RenderNode createRenderNode()
	{
		return new RenderNode("Compose");
	}

	public static void noop()
	{
	}

	public static void setNodeScaleX(RenderNode node, float scale)
	{
		node.setScaleX(scale);
	}
}
