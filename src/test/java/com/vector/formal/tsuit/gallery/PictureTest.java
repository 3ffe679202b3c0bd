/*
 * Checks Picture's Parcelable round trip. A parcel written by hand as id, path, title is read by
 * CREATOR, written back with writeToParcel and read again. Both directions must keep the order
 * long, string, string.
 */
package com.vector.formal.tsuit.gallery;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {

  @Test
  public void roundTripsThroughParcel() {
    Parcel in = Parcel.obtain();
    in.writeLong(42L);
    in.writeString("/sdcard/DCIM/a.jpg");
    in.writeString("a");
    in.setDataPosition(0);
    Picture picture = Picture.CREATOR.createFromParcel(in);

    Parcel out = Parcel.obtain();
    picture.writeToParcel(out, 0);
    out.setDataPosition(0);
    Picture copy = Picture.CREATOR.createFromParcel(out);

    assertEquals(42L, copy.id);
    assertEquals("/sdcard/DCIM/a.jpg", copy.path);
    assertEquals("a", copy.title);
  }
}
