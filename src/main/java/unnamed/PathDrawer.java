/*
 * Declares drawing operations on layers, rectangles, points, circles and ovals; note drawCircleAt
 * takes a long color while drawRect takes an int.
 */
package unnamed;

public interface PathDrawer {
  void drawLayer(Layer layer, int index);
  
  void drawRect(float left, float top, float right, float bottom, int color);
  
  void moveTo(float x, float y);
  
  void drawPoints(float[] points);
  
  void drawCircleAt(float x, float y, long color);
  
  void drawOval(float left, float top, float right, float bottom);
}
