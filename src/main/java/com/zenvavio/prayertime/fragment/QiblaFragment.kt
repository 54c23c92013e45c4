/*
 * Shows a compass that points toward the Kaaba from the selected saved location or the last cached
 * one. onCreateView binds the views, looks up the accelerometer and magnetometer and prepares the
 * filter arrays. onStart resolves the location, computes the qibla bearing and adds a fresh
 * CompassView; onStop removes it again. Between onResume and onPause each sensor reading is
 * low-pass filtered into gravity or geomagnetic, turned into an azimuth corrected by the local
 * magnetic declination, and applied to the compass. Magnetometer accuracy reports show or hide a
 * warning.
 */
package com.zenvavio.prayertime.fragment

import android.content.Context
import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.color.MaterialColors
import com.zenvavio.prayertime.CompassView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.databinding.QiblaFragmentBinding
import com.zenvavio.prayertime.model.AddedLocation
import timber.log.Timber

class QiblaFragment : Fragment(), SensorEventListener {

    private fun updateQiblaDirection() {
        Timber.d("Updating qibla direction")
        // A new CompassView is created and added on every onStart, and onStop removes it. The two
        // must stay paired or views pile up in the container.
        val compassView = CompassView(requireActivity())
        this.compassView = compassView

        compassView.setBackgroundColor(
            MaterialColors.getColor(requireActivity(), R.attr.colorSurface, 0)
        )

        // The compass is a square 100 px narrower than the screen. On a 1080 px-wide screen it is
        // 980 by 980, centred horizontally.
        val screenWidth = resources.displayMetrics.widthPixels
        val layoutParams = FrameLayout.LayoutParams(
            screenWidth - 100,
            screenWidth - 100,
            Gravity.CENTER_HORIZONTAL
        )

        (viewBinding.compassContainer as FrameLayout).addView(compassView, layoutParams)
        // onStart sets location just before each call here, so the !! holds on that path.
        val location = this.location!!
        // Initial great-circle bearing from the current location to the Kaaba
        val kaabaLatitude = Math.toRadians(21.4225)
        val kaabaLongitude = Math.toRadians(39.8262)
        val latitude = Math.toRadians(location.latitude)
        val longitude = Math.toRadians(location.longitude)
        val longitudeDelta = kaabaLongitude - longitude
        var degree = 0.0
        // When sin(Δλ)·cos(φk) is exactly zero the bearing lies along a meridian: 0 if the Kaaba
        // is north of the device, otherwise 180.
        if (Math.sin(longitudeDelta) * Math.cos(kaabaLatitude) == 0.0) {
            // Kaaba lies due north or due south
            if (!(kaabaLatitude > latitude)) {
                degree = 180.0
            }
        } else {
            val y = Math.sin(longitudeDelta) * Math.cos(kaabaLatitude)
            val x = Math.sin(kaabaLatitude) * Math.cos(latitude) -
                Math.cos(longitudeDelta) * (Math.cos(kaabaLatitude) * Math.sin(latitude))
            // atan2 gives -180 to 180 degrees; adding 360 and taking the remainder maps that to 0
            // up to 360. For example, -30 becomes 330 and 45 stays 45.
            degree = (Math.atan2(y, x) * 180.0 / Math.PI + 360.0) % 360.0
        }
        qiblaDegree = degree
        compassView.qiblaDegree = qiblaDegree.toFloat()
        Timber.d("Qibla degree %s", qiblaDegree)
        // toInt truncates, so a bearing of 292.8 is shown as 292.
        qiblaAngleTextView!!.text = String.format(
            requireActivity().getString(R.string.qibla_angle),
            qiblaDegree.toInt()
        )

        if (locationName != null) {
            qiblaPlaceTextView!!.text = locationName
        } else {
            qiblaPlaceTextView!!.text = getString(R.string.prayer_time_unknown_location)
        }
    }

    private fun updateAccuracyWarning(accuracy: Int) {
        // Only SENSOR_STATUS_ACCURACY_HIGH hides the warning. Medium, low and unreliable all show
        // it, raised above its sibling views.
        if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
            Timber.d("Compass accuracy high")
            inaccurateTextView!!.visibility = View.GONE
        } else {
            Timber.d("Compass accuracy low")
            inaccurateTextView!!.visibility = View.VISIBLE
            inaccurateTextView!!.bringToFront()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, changedAccuracy: Int) {
        // Only the magnetometer's accuracy is tracked; accuracy changes from the accelerometer are
        // ignored.
        if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            this.accuracy = changedAccuracy
            updateAccuracyWarning(changedAccuracy)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.qibla_fragment, container, false)

        // missingId is moved forward before each lookup, so if a required view is absent the
        // exception names the first one not found.
        var missingId = R.id.compassContainer
        val compassContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.compassContainer)
        if (compassContainer != null) {
            missingId = R.id.locationContainer
            if (ViewBindings.findChildViewById<CardView>(view, R.id.locationContainer) != null) {
                missingId = R.id.locationImageView
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.locationImageView) != null) {
                    missingId = R.id.prayer_time_compass_inaccurate_textview
                    val inaccurateView = ViewBindings.findChildViewById<TextView>(
                        view,
                        R.id.prayer_time_compass_inaccurate_textview
                    )
                    if (inaccurateView != null) {
                        missingId = R.id.qibla_angle_textview
                        val angleView = ViewBindings.findChildViewById<TextView>(view, R.id.qibla_angle_textview)
                        if (angleView != null) {
                            missingId = R.id.qibla_place_textview
                            val placeView = ViewBindings.findChildViewById<TextView>(view, R.id.qibla_place_textview)
                            if (placeView != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    viewBinding = QiblaFragmentBinding.bind(view)
                                    qiblaAngleTextView = angleView
                                    qiblaPlaceTextView = placeView
                                    inaccurateTextView = inaccurateView

                                    sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager

                                    accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                                    magnetometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

                                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                                    // Because these start as zero arrays rather than null, lowPass
                                    // blends from zero instead of taking the first reading as is.
                                    // With a steady reading v, the value after n events is
                                    // v·(1-0.97^n), which is about half of v after 23 events, so
                                    // the heading needs time to settle.
                                    this.gravity = FloatArray(3)
                                    this.geomagnetic = FloatArray(3)

                                    // One second after the view is built, the warning is shown as
                                    // unreliable unless a high-accuracy report has arrived by
                                    // then.
                                    Handler().postDelayed({
                                        if (accuracy != SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
                                            updateAccuracyWarning(SensorManager.SENSOR_STATUS_UNRELIABLE)
                                        }
                                    }, 1000)

                                    return viewBinding.root as ConstraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above found no view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Unregistering here stops sensor updates while the fragment is not in the foreground;
        // onResume registers both sensors again.
        sensorManager!!.unregisterListener(this, accelerometer)
        sensorManager!!.unregisterListener(this, magnetometer)
        super.onPause()
    }

    override fun onResume() {
        // SENSOR_DELAY_GAME delivers frequent readings, which lowPass then smooths.
        sensorManager!!.registerListener(
            this,
            accelerometer,
            SensorManager.SENSOR_DELAY_GAME
        )
        sensorManager!!.registerListener(
            this,
            magnetometer,
            SensorManager.SENSOR_DELAY_GAME
        )
        super.onResume()
    }

    /**
     * Each event updates only one of the two filtered vectors, then recomputes the heading from
     * both, so a reading from either sensor moves the compass.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // clone keeps the event's own values array out of the filter state, since lowPass
            // returns its input when the state is null.
            this.gravity = lowPass(sensorEvent.values.clone(), this.gravity)
        } else if (sensorEvent.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            this.geomagnetic = lowPass(sensorEvent.values.clone(), this.geomagnetic)
        }

        val gravityValues = gravity
        val geomagneticValues = geomagnetic
        if (gravityValues != null && geomagneticValues != null) {
            val R = FloatArray(9)
            val I = FloatArray(9)
            // When getRotationMatrix returns false, nothing is updated and the compass keeps its
            // last heading.
            val success = SensorManager.getRotationMatrix(R, I, gravityValues, geomagneticValues)
            if (success) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(R, orientation)
                // orientation[0] is the azimuth in radians, measured from magnetic north.
                val azimuth = Math.toDegrees(orientation[0].toDouble())
                // The declination is looked up for the current time and place. The location built
                // in onStart sets only latitude and longitude, so its altitude stays 0.
                val field = GeomagneticField(
                    location!!.latitude.toFloat(),
                    location!!.longitude.toFloat(),
                    location!!.altitude.toFloat(),
                    System.currentTimeMillis()
                )
                // true north + compensating for magnetic field + device rotation
                val heading = -1 * (azimuth + field.declination)
                compassView?.degree = heading.toFloat()
            }
        }
    }

    override fun onStart() {
        // onStart runs before onResume, so location is set before any sensor event reads it with
        // !!.
        super.onStart()
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val selectedLocationId = preferences.getLong("selected_location", 0)
        // 0 means no saved location is chosen, so the last location cached in preferences is used
        // instead.
        if (selectedLocationId == 0L) {
            locationName = preferences.getString("last_location", null)
            location = Location("from_cache").apply {
                // Coordinates are stored as a double's raw bits in a Long, so they are read back
                // with longBitsToDouble.
                latitude = java.lang.Double.longBitsToDouble(
                    preferences.getLong(
                        "last_latitude",
                        0
                    )
                )
                longitude = java.lang.Double.longBitsToDouble(
                    preferences.getLong(
                        "last_longitude",
                        0
                    )
                )
            }
            updateQiblaDirection()
        } else {
            val db = DatabaseHelper.getInstance(activity)
            val repo = AddedLocationDao(db)
            // If get yields null, this non-null cast throws.
            val addedLocation = repo.get(selectedLocationId) as AddedLocation

            location = Location("manual").apply {
                latitude = addedLocation.latitude
                longitude = addedLocation.longitude
            }
            locationName = addedLocation.name

            updateQiblaDirection()
        }
        Timber.d("Qibla location %s", locationName)
    }

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null

    private var location: Location? = null

    private var locationName: String? = null

    /**
     * The value starts low so that the one-second check in onCreateView shows the warning unless a
     * high-accuracy report arrives first.
     */
    private var accuracy: Int = SensorManager.SENSOR_STATUS_ACCURACY_LOW

    lateinit var viewBinding: QiblaFragmentBinding
    private var qiblaAngleTextView: TextView? = null
    private var qiblaPlaceTextView: TextView? = null
    private var compassView: CompassView? = null
    private var inaccurateTextView: TextView? = null
    /**
     * Bearing from true north in degrees, from 0 up to but not including 360, set by
     * updateQiblaDirection.
     */
    private var qiblaDegree = 0.0

    /**
     * Filtered accelerometer and magnetometer vectors. They are created in onCreateView and then
     * updated in place by lowPass.
     */
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null

    override fun onStop() {
        super.onStop()
        (viewBinding.compassContainer as FrameLayout).removeView(compassView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(viewBinding.toolbar as MaterialToolbar)
        activity.supportActionBar!!.setDisplayShowTitleEnabled(false)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val minimumHeight = (viewBinding.toolbar as MaterialToolbar).minimumHeight
        ViewCompat.setOnApplyWindowInsetsListener(
            viewBinding.root as ConstraintLayout,
            InitialPadding(minimumHeight, 0, this)
        )

        setHasOptionsMenu(true)

        // Back finishes the whole activity instead of popping the fragment. The toolbar's home
        // button goes through the same dispatcher in onOptionsItemSelected, so it does the same.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { requireActivity().finish() }
    }

    companion object {
        /**
         * Applies exponential smoothing: each element moves 3% of the way toward the new reading,
         * and output is changed in place and returned. For example, an old value of 10 and a
         * reading of 20 give 10.3. A null output returns input unchanged.
         */
        fun lowPass(input: FloatArray, output: FloatArray?): FloatArray {
            if (output == null) return input
            val alpha = 0.03f;
            for ((i, v) in input.withIndex()) {
                output[i] = output[i] + alpha * (v - output[i])
            }
            return output
        }
    }
}
