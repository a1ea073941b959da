/*
 * Builds a shape outline from straight lines and elliptical arcs and records, alongside it, the
 * operations that draw a drop shadow along that outline. Each lineTo or addArc call does four
 * things in order. It appends a geometry segment, then calls lineToAngle to insert a corner wedge
 * that turns the shadow from the previous edge direction to the new one. It then appends the
 * edge's own shadow operation and moves lastX, lastY and endAngle to the edge's end. transformPath
 * replays the segments onto an android Path, while the caller draws each ShadowOperation
 * separately with a painter, an elevation and a canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import java.util.ArrayList;

public final class ArcShadowPath {
    /**
     * Segments in call order; transformPath replays them in that same order.
     */
    public final ArrayList<PathSegment> segments = new ArrayList<>();
    /**
     * Shadow operations in drawing order: for each edge, an optional corner wedge followed by the
     * edge's own shadow.
     */
    public final ArrayList<ShadowOperation> operations = new ArrayList<>();

    @Deprecated
    public float startX;

    @Deprecated
    public float startY;

    @Deprecated
    public float lastX;

    @Deprecated
    public float lastY;

    @Deprecated
    public float endAngle;

    @Deprecated
    public float pendingAngle;

    public ArcShadowPath() {
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public final void reset(float startX, float startY, float endAngle, float pendingAngle) {
        this.startX = startX;
        this.startY = startY;
        // The last point starts at the start point, so the first lineTo measures its edge from
        // there.
        this.lastX = startX;
        this.lastY = startY;
        this.endAngle = endAngle;
        // Kept modulo 360, e.g. reset(0, 0, 270, 180) gives 90; Java's float % keeps the sign, so
        // a negative sum stays negative.
        this.pendingAngle = (endAngle + pendingAngle) % 360.0f;
        this.segments.clear();
        this.operations.clear();
    }

    public final void lineTo(float x, float y) {
        LineSegment lineSegment = new LineSegment();
        lineSegment.x = x;
        lineSegment.y = y;
        this.segments.add(lineSegment);
        // Built from lastX and lastY before they are updated, so the drawer keeps the edge's start
        // point.
        LineShadowDrawer lineShadowDrawer = new LineShadowDrawer(lineSegment, this.lastX, this.lastY);
        // The shadow direction is the edge angle plus 270, e.g. from (0,0) to (10,10) atan gives
        // 45, so the angle is 315; since getAngleDegrees lies in -90..90, this lies in 180..360.
        float angleDegrees = lineShadowDrawer.getAngleDegrees() + 270.0f;
        float angleDegrees2 = lineShadowDrawer.getAngleDegrees() + 270.0f;
        // The corner is added before the edge's shadow so that operations stay in drawing order.
        lineToAngle(angleDegrees);
        this.operations.add(lineShadowDrawer);
        // Set again because lineToAngle leaves endAngle unchanged when it skips a turn larger than
        // 180 degrees.
        this.endAngle = angleDegrees2;
        this.lastX = x;
        this.lastY = y;
    }

    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcSegment arcSegment = new ArcSegment(left, top, right, bottom);
        arcSegment.startAngle = startAngle;
        arcSegment.sweepAngle = sweepAngle;
        this.segments.add(arcSegment);
        BezierArcDrawer bezierArcDrawer = new BezierArcDrawer(arcSegment);
        float arcEndAngle = startAngle + sweepAngle;
        boolean negativeSweep = sweepAngle < 0.0f;
        // A negative sweep runs the arc backwards, so the shadow direction turns by 180, e.g.
        // start 90 with sweep -90 ends at 0, giving a shadow end angle of 180 and a corner target
        // of 270.
        float shadowEndAngle = negativeSweep ? (180.0f + arcEndAngle) % 360.0f : arcEndAngle;
        lineToAngle(negativeSweep ? (startAngle + 180.0f) % 360.0f : startAngle);
        this.operations.add(bezierArcDrawer);
        this.endAngle = shadowEndAngle;
        double radians = arcEndAngle;
        // The end point lies on the ellipse at startAngle + sweepAngle, e.g. bounds (0,0,20,10),
        // start 0 and sweep 90 give lastX = 10·cos 90° + 10 = 10 and lastY = 5·sin 90° + 5 = 10.
        this.lastX = (right - left) / 2.0f * (float) Math.cos(Math.toRadians(radians)) + (left + right) * 0.5f;
        this.lastY = (bottom - top) / 2.0f * (float) Math.sin(Math.toRadians(radians)) + (top + bottom) * 0.5f;
    }

    // Adds a corner shadow from the current shadow angle to the given one, unless the turn exceeds 180 degrees.
    public final void lineToAngle(float angle) {
        float currentAngle = this.endAngle;
        if (currentAngle == angle) {
            return;
        }
        // The turn is folded into 0..360, e.g. 270 to 315 gives 45 and 315 to 90 gives 135, while
        // 0 to 270 gives 270 and is skipped.
        float sweep = (angle - currentAngle + 360.0f) % 360.0f;
        if (sweep > 180.0f) {
            return;
        }
        float x = this.lastX;
        float y = this.lastY;
        // Zero-size bounds at the current point; BezierArcDrawer grows them by the elevation, so
        // the wedge's radius equals the elevation.
        ArcSegment arcSegment = new ArcSegment(x, y, x, y);
        arcSegment.startAngle = this.endAngle;
        arcSegment.sweepAngle = sweep;
        this.operations.add(new BezierArcDrawer(arcSegment));
        this.endAngle = angle;
    }

    public final void transformPath(Matrix matrix, Path path) {
        ArrayList<PathSegment> segments = this.segments;
        int size = segments.size();
        for (int i = 0; i < size; i++) {
            segments.get(i).transform(matrix, path);
        }
    }

    public abstract static class PathSegment {
        /**
         * Per-segment buffer that receives the inverse of the matrix passed to transform.
         */
        public final Matrix scratchMatrix = new Matrix();

        public abstract void transform(Matrix matrix, Path path);
    }

    public static final class LineSegment extends PathSegment {
        public float x;
        public float y;

        @Override
        public final void transform(Matrix matrix, Path path) {
            // The path is mapped back by the inverse and the point is appended in untransformed
            // coordinates. The whole path is then mapped forward again, so earlier content keeps
            // its place and the new point ends up transformed by matrix.
            Matrix scratch = scratchMatrix;
            matrix.invert(scratch);
            path.transform(scratch);
            path.lineTo(this.x, this.y);
            path.transform(matrix);
        }
    }

    public static final class ArcSegment extends PathSegment {
        /**
         * One RectF shared by every ArcSegment and set right before each arcTo.
         */
        public static final RectF bounds = new RectF();

        @Deprecated
        public float startAngle;

        @Deprecated
        public float sweepAngle;

        @Deprecated
        public float left;

        @Deprecated
        public float top;

        @Deprecated
        public float right;

        @Deprecated
        public float bottom;

        public ArcSegment(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public final void transform(Matrix matrix, Path path) {
            Matrix scratch = scratchMatrix;
            matrix.invert(scratch);
            path.transform(scratch);
            RectF arcBounds = bounds;
            arcBounds.set(this.left, this.top, this.right, this.bottom);
            // forceMoveTo false joins the arc to the path's current point with a line instead of
            // starting a new contour.
            path.arcTo(arcBounds, this.startAngle, this.sweepAngle, false);
            path.transform(matrix);
        }
    }

    public static final class BezierArcDrawer extends ShadowOperation {
        public final ArcSegment arc;

        public BezierArcDrawer(ArcSegment arc) {
            this.arc = arc;
        }

        @Override
        public final void draw(Matrix matrix, ShadowPainter painter, int elevation, Canvas canvas) {
            ArcSegment arcSegment = arc;
            float startAngle = arcSegment.startAngle;
            float sweepAngle = arcSegment.sweepAngle;
            // A fresh RectF, so growing it by the elevation below leaves the segment unchanged.
            RectF bounds = new RectF(arcSegment.left, arcSegment.top, arcSegment.right, arcSegment.bottom);
            boolean negativeSweep = sweepAngle < 0.0f;
            Path arcPath = painter.scratchPath;
            // Static arrays shared by all drawers, overwritten before each gradient is built.
            int[] colors = ShadowPainter.cornerColors;
            // With a negative sweep the colours run the other way, the bounds are not grown and no
            // clip is applied.
            if (negativeSweep) {
                colors[0] = 0;
                colors[1] = painter.endColor;
                colors[2] = painter.middleColor;
                colors[3] = painter.startColor;
            } else {
                // Pie shape from the centre along the arc, used below to cut the arc's interior
                // out of the shadow.
                arcPath.rewind();
                arcPath.moveTo(bounds.centerX(), bounds.centerY());
                arcPath.arcTo(bounds, startAngle, sweepAngle);
                arcPath.close();
                // A negative inset grows the bounds by the elevation on each side, so the wedge
                // reaches elevation pixels beyond the arc.
                float inset = -elevation;
                bounds.inset(inset, inset);
                colors[0] = 0;
                colors[1] = painter.startColor;
                colors[2] = painter.middleColor;
                colors[3] = painter.endColor;
            }
            // A radius of zero or less draws nothing and leaves the canvas untouched.
            float radius = bounds.width() / 2.0f;
            if (!(radius <= 0.0f)) {
                // Stops are fractions of the radius, e.g. a 20-wide arc with elevation 4 grows to
                // radius 14, so startColor sits at 1 - 4/14 ≈ 0.714 (the original edge) and
                // middleColor at ≈ 0.857; a corner wedge gives 0 and 0.5.
                float edgeRatio = 1.0f - elevation / radius;
                float[] positions = ShadowPainter.cornerPositions;
                positions[1] = edgeRatio;
                positions[2] = (1.0f - edgeRatio) / 2.0f + edgeRatio;
                RadialGradient gradient = new RadialGradient(bounds.centerX(), bounds.centerY(), radius, colors, positions,
                        Shader.TileMode.CLAMP);
                Paint cornerPaint = painter.cornerPaint;
                cornerPaint.setShader(gradient);
                canvas.save();
                canvas.concat(matrix);
                // Scales y by height/width; for circular bounds the factor is 1.
                canvas.scale(1.0f, bounds.height() / bounds.width());
                if (!negativeSweep) {
                    // DIFFERENCE removes the arc's pie from the clip, so the wedge drawn below
                    // covers only the band outside the arc.
                    canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
                    canvas.drawPath(arcPath, painter.pathPaint);
                }
                // useCenter true fills the wedge out from the centre.
                canvas.drawArc(bounds, startAngle, sweepAngle, true, cornerPaint);
                canvas.restore();
            }
        }
    }

    public static final class LineShadowDrawer extends ShadowOperation {
        public final LineSegment line;
        public final float startX;
        public final float startY;

        public LineShadowDrawer(LineSegment line, float startX, float startY) {
            this.line = line;
            this.startX = startX;
            this.startY = startY;
        }

        @Override
        public final void draw(Matrix matrix, ShadowPainter painter, int elevation, Canvas canvas) {
            LineSegment lineSegment = line;
            float endY = lineSegment.y;
            float fromY = startY;
            float endX = lineSegment.x;
            float fromX = startX;
            // Edge length, e.g. 5 for an edge from (0,0) to (3,4).
            float length = (float) Math.hypot(endY - fromY, endX - fromX);
            RectF rect = new RectF(0.0f, 0.0f, length, 0.0f);
            // A copy, so the pre-translate and pre-rotate leave the caller's matrix unchanged.
            Matrix edgeMatrix = new Matrix(matrix);
            // Local frame with its origin at the edge's start and its x axis along the edge, so
            // the shadow rectangle can be axis-aligned.
            edgeMatrix.preTranslate(fromX, fromY);
            edgeMatrix.preRotate(getAngleDegrees());
            rect.bottom += (float) elevation;
            // rect becomes (0, -elevation, length, 0), a band one elevation high on the negative-y
            // side of the edge.
            rect.offset(0.0f, -elevation);
            int[] colors = ShadowPainter.edgeColors;
            // The gradient runs from endColor at the band's outer side to startColor along the
            // edge, at the stops in edgePositions.
            colors[0] = painter.endColor;
            colors[1] = painter.middleColor;
            colors[2] = painter.startColor;
            Paint edgePaint = painter.edgePaint;
            float left = rect.left;
            float top = rect.top;
            float bottom = rect.bottom;
            float[] positions = ShadowPainter.edgePositions;
            Shader.TileMode mode = Shader.TileMode.CLAMP;
            edgePaint.setShader(new LinearGradient(left, top, left, bottom, colors, positions, mode));
            canvas.save();
            canvas.concat(edgeMatrix);
            canvas.drawRect(rect, edgePaint);
            canvas.restore();
        }

        public final float getAngleDegrees() {
            LineSegment lineSegment = line;
            // atan of the slope, in -90..90 degrees, e.g. 53.13 for (0,0) to (3,4); a vertical
            // edge divides by zero and gives ±90.
            return (float) Math.toDegrees(Math.atan((lineSegment.y - startY) / (lineSegment.x - startX)));
        }
    }

    public abstract static class ShadowOperation {
        public static final Matrix identityMatrix = new Matrix();

        /**
         * The implementations here concat matrix inside save/restore, so they leave the canvas
         * state as they found it.
         */
        public abstract void draw(Matrix matrix, ShadowPainter painter, int elevation, Canvas canvas);
    }
}
