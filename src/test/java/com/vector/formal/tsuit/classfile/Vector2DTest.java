/*
 * Checks that Vector2D.angleBetween returns signed degrees from the first vector to the second:
 * (3,0) to (0,-5) gives -90 and the reverse gives +90, whatever the lengths.
 */
package com.vector.formal.tsuit.classfile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Vector2DTest {

  @Test
  public void angleBetweenIsSignedDegreesFromFirstToSecond() {
    Vector2D from = new Vector2D();
    from.set(3, 0);
    Vector2D to = new Vector2D();
    to.set(0, -5);

    assertEquals(-90f, Vector2D.angleBetween(from, to), 1e-4f);
    assertEquals(90f, Vector2D.angleBetween(to, from), 1e-4f);
  }
}
