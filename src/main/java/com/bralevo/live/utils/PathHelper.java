/*
 * Builds Android Path objects from arrays of small shape elements and computes a center point for
 * such an array. Callers create elements with the one-letter factory methods. They may mirror or
 * shift elements with invertX, invertY and translate, which always return new elements. They then
 * pass the array to createPath, which replays each element onto one Path in array order and scales
 * the result. getPathCenter reads the same arrays through getPoints and treats every stored point
 * of every element as a polygon vertex.
 */
package com.bralevo.live.utils;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public class PathHelper {

    protected static Point p(float x, float y) {
        return new Point(x, y);
    }

    protected static PathElement r(float x1, float y1, float x2, float y2) {
        return new Rect(x1, y1, x2, y2);
    }

    protected static PathElement b(float x1, float y1, float x2, float y2) {
        return new Bezier(x1, y1, x2, y2);
    }

    protected static PathElement b(float x1, float y1, Point p) {
        return new Bezier(x1, y1, p.x, p.y);
    }

    protected static PathElement b(Point p, float x2, float y2) {
        return new Bezier(p.x, p.y, x2, y2);
    }

    protected static PathElement b(Point p1, Point p2) {
        return new Bezier(p1.x, p1.y, p2.x, p2.y);
    }

    protected static PathElement l(float x1, float y1) {
        return new Line(x1, y1);
    }

    protected static PathElement l(Point p) {
        return new Line(p.x, p.y);
    }

    /**
     * Elements are appended in array order, so a Line or Bezier continues from wherever the
     * previous element ended. The path starts at (0,0) unless the first element is a Point, which
     * issues moveTo. Scaling is applied once to the finished path, so elements are written in
     * unscaled units: a Line to (10,4) with scaleX 2 and scaleY 0.5 ends at (20,2).
     */
    public static Path createPath(PathElement[] elems, float scaleX, float scaleY) {
        Path result = new Path();

        for (PathElement elem: elems) {
            elem.addToPath(result);
        }

        Matrix m = new Matrix();
        m.postScale(scaleX, scaleY);

        result.transform(m);
        return result;
    }

    public static abstract class PathElement {
        /**
         * Every stored point of the element, in a fixed order. getPathCenter uses them as polygon
         * vertices, and the invert and translate methods build a new element from a transformed
         * copy of this array.
         */
        Point[] points;
        /**
         * Tolerance used by Point.equals. It is a double, so float differences are widened before
         * the comparison.
         */
        public static final double epsilon = 1e-6;

        public PathElement() {
        }

        private PathElement(Point[] points) {
            this.points = points;
        }

        Point[] getPoints() {
            return points;
        }

        abstract void addToPath(Path path);

        /**
         * Returns a copy of this element with its points mirrored across the vertical axis at <code>axisX</code>.
         *
         * @param axisX X coord of axis to invert relative to
         * @return copy of this PathElement with points inverted relative to x coord
         */
        abstract public PathElement invertX(float axisX);

        /**
         * Returns a copy of this element with its points mirrored across the horizontal axis at <code>axisY</code>.
         *
         * @param axisY Y coord of axis to invert relative to
         * @return copy of this PathElement with points inverted relative to y coord
         */
        abstract public PathElement invertY(float axisY);

        /**
         * Returns a copy of this element with all points shifted by deltaX and deltaY.
         */
        public abstract PathElement translate(float deltaX, float deltaY);

        /**
         * Mirrors across the vertical line x = axisX: with axisX 5, x = 2 becomes 8 and y is kept.
         */
        Point invertX(Point p, float axisX) {
            return new Point(axisX * 2 - p.x, p.y);
        }

        Point invertY(Point p, float axisY) {
            return new Point(p.x, axisY * 2 - p.y);
        }

        /**
         * Builds a new array of new points and leaves the source array unchanged. The length is
         * kept, so the array constructors' length checks pass.
         */
        Point[] invertX(Point[] p, float axisX) {
            Point[] retPoints = new Point[p.length];

            for (int i = 0; i < p.length; i++) {
                retPoints[i] = invertX(p[i], axisX);
            }

            return retPoints;
        }

        Point[] invertY(Point[] p, float axisY) {
            Point[] retPoints = new Point[p.length];

            for (int i = 0; i < p.length; i++) {
                retPoints[i] = invertY(p[i], axisY);
            }

            return retPoints;
        }

        Point translate(Point p, float deltaX, float deltaY) {
            return new Point(p.x + deltaX, p.y + deltaY);
        }

        Point[] translate(Point[] p, float deltaX, float deltaY) {
            Point[] retPoints = new Point[p.length];

            for (int i = 0; i < p.length; i++) {
                retPoints[i] = translate(p[i], deltaX, deltaY);
            }

            return retPoints;
        }
    }

    static private class Line extends PathElement {
        private Line(Point[] points) {
            super(points);
            // Only the array constructor checks the length; the float constructor always builds
            // exactly one point.
            if (points.length != 1) {
                throw new IllegalArgumentException("Line() takes array of 1 point");
            }
        }

        public Line(float x1, float y1) {
            this.points = new Point[]{new Point(x1, y1)};
        }

        void addToPath(Path path) {
            path.lineTo(points[0].x, points[0].y);
        }

        @Override
        public PathElement invertX(float axisX) {
            return new Line(invertX(points, axisX));
        }

        @Override
        public PathElement invertY(float axisY) {
            return new Line(invertY(points, axisY));
        }

        public PathElement translate(float deltaX, float deltaY) {
            return new Line(translate(points, deltaX, deltaY));
        }
    }

    /**
     * Quadratic curve whose first point is the control point and whose second point is the end
     * point, in the order passed to quadTo.
     */
    static private class Bezier extends PathElement {
        public Bezier(Point[] points) {
            super(points);
            if (points.length != 2) {
                throw new IllegalArgumentException("Bezier() takes array of 2 points");
            }
        }

        public Bezier(float x1, float y1, float x2, float y2) {
            this.points = new Point[]{
                    new Point(x1, y1),
                    new Point(x2, y2)
            };
        }

        void addToPath(Path path) {
            path.quadTo(points[0].x, points[0].y, points[1].x, points[1].y);
        }

        @Override
        public PathElement invertX(float axisX) {
            return new Bezier(invertX(points, axisX));
        }

        @Override
        public PathElement invertY(float axisY) {
            return new Bezier(invertY(points, axisY));
        }

        public PathElement translate(float deltaX, float deltaY) {
            return new Bezier(translate(points, deltaX, deltaY));
        }
    }

    /**
     * A Point is both a coordinate used by the other elements and an element of its own that
     * starts a new contour with moveTo.
     */
    public static class Point extends PathElement {
        float x;
        float y;

        public Point(float x1, float y1) {
            x = x1;
            y = y1;
            // The point lists itself as its only vertex, so getPathCenter and the transform
            // methods treat it like any other element.
            points = new Point[]{this};
        }

        /**
         * The array is kept as points, so after this constructor points[0] is the passed-in point,
         * not this object; the two have equal coordinates.
         */
        public Point(Point[] points) {
            super(points);
            if (points.length != 1) {
                throw new IllegalArgumentException("Point() takes array of 1 point");
            }
            x = points[0].x;
            y = points[0].y;
        }

        void addToPath(Path path) {
            path.moveTo(x, y);
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        @Override
        public PathElement invertX(float axisX) {
            return new Point(invertX(points, axisX));
        }

        @Override
        public PathElement invertY(float axisY) {
            return new Point(invertY(points, axisY));
        }

        public PathElement translate(float deltaX, float deltaY) {
            return new Point(translate(points, deltaX, deltaY));
        }

        /**
         * Coordinates are compared within epsilon rather than exactly, which is what lets
         * getPathCenter treat a last vertex as a repeat of the first when the two differ by less
         * than epsilon. An instance of a subclass never equals a Point, because the classes must
         * match.
         */
        @Override
        public boolean equals(Object other) {
            boolean result;
            if (this == other) {
                result = true;
            } else {
                if (other == null || getClass() != other.getClass()) {
                    result = false;
                } else {
                    final Point otherPoint = (Point) other;
                    result = Math.abs(otherPoint.x - this.x) < epsilon
                            && Math.abs(otherPoint.y - this.y) < epsilon;
                }
            }
            return result;
        }

    }

    static private class Rect extends PathElement {
        public Rect(float x1, float y1, float x2, float y2) {
            left = x1;
            top = y1;
            right = x2;
            bottom = y2;
            // Corner order is (x1,y1), (x2,y1), (x2,y2), (x1,y2), so indexes 0 and 2 are always
            // diagonal, which the array constructor relies on.
            this.points = new Point[]{
                    new Point(x1, y1),
                    new Point(x2, y1),
                    new Point(x2, y2),
                    new Point(x1, y2)
            };
        }

        /**
         * min and max restore left <= right and top <= bottom after mirroring. For example, the
         * rect (1,0)-(3,2) inverted at axisX 0 has corners (-1,0) and (-3,2) at indexes 0 and 2,
         * which gives left -3 and right -1.
         */
        private Rect(Point[] points) {
            super(points);
            if (points.length != 4) {
                throw new IllegalArgumentException("Rect() takes array of 4 points");
            }
            // points[0] and points[2] are opposite corners
            left = Math.min(points[0].x, points[2].x);
            top = Math.min(points[0].y, points[2].y);
            right = Math.max(points[0].x, points[2].x);
            bottom = Math.max(points[0].y, points[2].y);
        }

        float left;
        float top;
        float right;
        float bottom;

        void addToPath(Path path) {
            // Added as its own closed contour, so it does not connect to where the previous
            // element ended.
            path.addRect(left, top, right, bottom, Path.Direction.CW);
        }

        @Override
        public PathElement invertX(float axisX) {
            return new Rect(invertX(points, axisX));
        }

        @Override
        public PathElement invertY(float axisY) {
            return new Rect(invertY(points, axisY));
        }

        public PathElement translate(float deltaX, float deltaY) {
            return new Rect(translate(points, deltaX, deltaY));
        }
    }

    /**
     * Half the cross product, so the area is signed by the vertex order: (0,0), (4,0), (0,3)
     * gives -6 and the reverse order gives 6.
     */
    private static float triangleSquare(Point v1, Point v2, Point v3) {
        return 0.5f * ((v2.x - v3.x) * (v1.y - v3.y) - (v1.x - v3.x) * (v2.y - v3.y));
    }

    /**
     * Returns the area-weighted centroid of the polygon formed by all element points in order. For
     * one vertex it returns that same Point object, and for two vertices it returns their
     * midpoint. Bezier control points and all four Rect corners count as vertices.
     */
    public static Point getPathCenter(PathElement[] path) {

        final int size = path.length;
        Point result;

        //step 1: get the sequence of points

        ArrayList<Point> vertices = new ArrayList<Point>();

        for (int i = 0; i < size; ++i) {
            Point[] current = path[i].getPoints();
            for (int j = 0, len = current.length; j < len; ++j) {
                vertices.add(current[j]);
            }
        }

        if (vertices.isEmpty()) {
            throw new IllegalArgumentException("couldn't compute center of an empty path");
        }

        //step 1a: if the path is closed, skip duplicate point
        if (vertices.size() > 1 && vertices.get(0).equals(vertices.get(vertices.size() - 1))) {
            // Only one trailing duplicate is removed, and only when it matches the first vertex
            // within Point.epsilon.
            vertices.remove(vertices.size() - 1);
        }

        int verticesCount = vertices.size();

        if (verticesCount == 1) {
            //step 2a: for a single-point path it is trivial to find a center
            result = vertices.get(0);
        } else if (verticesCount == 2) {
            //step 2b: for two-points path means their average is a center
            result = new Point((vertices.get(0).x + vertices.get(1).x) / 2,
                    (vertices.get(0).y + vertices.get(1).y) / 2);
        } else {
            //step2c: saaaad! we actually have to compute it!

            //step 3: triangulate the polygon as a fan from the first vertex

            final Point V1 = vertices.get(0);
            // Fan triangles are (V1, v[i+1], v[i+2]), so n vertices give n-2 triangles; for
            // example, 4 vertices give 2.
            Point[] centroids = new Point[verticesCount - 2];
            float[] triangleSquares = new float[verticesCount - 2];
            float totalSquare = 0;
            for (int i = 0; i < verticesCount - 2; ++i) {
                Point v1 = V1;
                Point v2 = vertices.get(1 + i);
                Point v3 = vertices.get(2 + i);

                centroids[i] = new Point(
                        (v1.x + v2.x + v3.x) / 3,
                        (v1.y + v2.y + v3.y) / 3
                );
                // The signed area is kept as it is. For a polygon listed in one consistent
                // direction, every triangle has the same sign, so the signs cancel in the division
                // below.
                triangleSquares[i] = triangleSquare(v1, v2, v3);
                totalSquare += triangleSquares[i];
            }

            //step 4: sum centers of mass of all pieces with weights proportional their size
            float xSum = 0, ySum = 0;
            for (int i = 0; i < verticesCount - 2; ++i) {
                xSum += centroids[i].x * triangleSquares[i];
                ySum += centroids[i].y * triangleSquares[i];
            }
            // Worked case: the square (0,0),(2,0),(2,2),(0,2) gives two triangles with areas -2
            // and -2 and centroids (4/3,2/3) and (2/3,4/3). That makes xSum = ySum = -4 and
            // totalSquare = -4, so the center is (1,1).
            result = new Point(xSum / totalSquare, ySum / totalSquare);
        }

        return result;
    }
}
