/*
 * Checks, under Robolectric, that the Qibla screen reads the last detected location from the
 * default shared preferences, shows its name and Qibla bearing, and turns its compass dial from
 * accelerometer and magnetometer readings. The preferences and the shadow sensors are prepared
 * first and the activity is built afterwards, so both are in place when its setup runs. The test
 * then finds the CompassView in the compass container, checks its starting angles, and feeds it
 * fixed sensor events to check where the dial ends up.
 */
package com.zenvavio.prayertime.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.zenvavio.prayertime.CompassView;
import com.zenvavio.prayertime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class QiblaActivityTest {

    @Test
    public void needleTurnsToTheQiblaOfTheSavedLocationAsTheSensorsChange() {
        // SharedPreferences has no double type, so the coordinates go in as the raw long bits of
        // each double and must be read back with Double.longBitsToDouble.
        Context context = ApplicationProvider.getApplicationContext();
        // The last detected location (Jakarta), stored as the home screen stores it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("last_location", "Jakarta")
                .putLong("last_latitude", Double.doubleToLongBits(-6.2088))
                .putLong("last_longitude", Double.doubleToLongBits(106.8456))
                .commit();
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        // The shadow sensors are added before the activity is built, so they are already
        // registered with the sensor manager when setup runs.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);

        QiblaActivity activity = Robolectric.buildActivity(QiblaActivity.class).setup().get();

        TextView place = activity.findViewById(R.id.qibla_place_textview);
        assertEquals("Jakarta", place.getText().toString());
        TextView angle = activity.findViewById(R.id.qibla_angle_textview);
        // 295 is the whole-degree form of the 295.15 bearing checked on the compass below.
        assertEquals("Qibla angle 295\u00b0", angle.getText().toString());
        FrameLayout container = activity.findViewById(R.id.compassContainer);
        // The compass is found by type among the container's children; if several matched, the
        // last one would be kept.
        CompassView compass = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof CompassView) {
                compass = (CompassView) container.getChildAt(i);
            }
        }
        assertNotNull(compass);
        assertEquals(295.15f, compass.getQiblaDegree(), 0.05f);
        assertEquals(0f, compass.getDegree(), 0f);

        // The phone lies flat with its top pointing east: magnetic north is to its left.
        for (int i = 0; i < 100; i++) {
            // The same pair of readings is sent a hundred times, so the final dial angle follows
            // many identical samples rather than one event; the 3 degree tolerance allows for the
            // declination.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.81f}).build());
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(magnetometer).setValues(new float[]{-20f, 0f, -40f}).build());
        }
        // The dial turns against the phone: east minus the small declination at Jakarta.
        assertEquals(-90f, compass.getDegree(), 3f);
    }
}
