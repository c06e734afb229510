/*
 * Robolectric tests that check the generated R class against the packaged resources and manifest.
 * One test walks every nested R type by reflection, a second reads typed values back through their
 * ids, and a third matches the application's label, icon and theme to R entries. Each test reads
 * through the app and res fields, which are built from the Robolectric application.
 */
package com.galmeren.afrikdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdNamesAResourceOfItsTypeAndName() throws Exception {
    int ids = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Resource names come back as package:type/entry, and the dots become underscores the way
        // R field names are formed, so com.galmeren.afrikdp becomes com_galmeren_afrikdp.
        String name = res.getResourceName(field.getInt(null)).replace('.', '_');
        assertEquals("com_galmeren_afrikdp:" + type.getSimpleName() + "/" + field.getName(), name);
        ids++;
      }
    }
    // Total over all nested types, so adding or removing any resource changes this count.
    assertEquals(46, ids);
  }

  @Test
  public void resourcesReadBackThroughR() throws Exception {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
    try (InputStream in = res.openRawResource(R.raw.assets_sounds_pop)) {
      // The first read returning -1 means the raw resource is expected to be empty.
      assertEquals(-1, in.read());
    }
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    TypedArray colors = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    // The theme's colorPrimary attribute must resolve to the same color as R.color.colorPrimary,
    // which is opaque 0xff023c69.
    assertEquals(res.getColor(R.color.colorPrimary, null), colors.getColor(0, 0));
  }

  @Test
  public void applicationTakesItsLabelIconAndThemeFromR() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(res.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }
}
