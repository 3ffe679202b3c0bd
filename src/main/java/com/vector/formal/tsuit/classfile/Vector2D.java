/*
 * PointF with in-place normalization and a signed angle, in degrees, between two vectors.
 */
package com.vector.formal.tsuit.classfile;

import android.graphics.PointF;

public class Vector2D 
        extends PointF
{

    public void normalize() {

        // A zero vector gives 0/0 here, so both components become NaN.
        float magnitude = (float) Math.sqrt(x * x + y * y);

        x /= magnitude;
        y /= magnitude;

    }

    public static float angleBetween(Vector2D from, Vector2D to) {

        from.normalize();
        to.normalize();

        // Both inputs are normalized in place first; from (1,0) to (0,1) this gives 90.
        float val = (float) ((Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x)) * 57.29577951308232);

        return val;

    }

}
