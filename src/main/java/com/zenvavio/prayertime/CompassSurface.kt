/*
 * Draws a qibla compass on a transparent SurfaceView from a background render thread.
 * surfaceCreated calls initDraw once to build bitmaps sized to the view width and to fix
 * degreeWhenQiblaOnTop from qiblaDegree. It then starts a thread whose run loop calls
 * drawQiblaCompass while running is true. Each frame, calcRotation gives the shortest signed gap
 * from currentDegree to degree, and currentDegree moves a fifth of it, so the dial eases toward
 * the heading. surfaceDestroyed clears running and joins the thread before the surface goes away.
 */
package com.zenvavio.prayertime

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.material.color.MaterialColors
import timber.log.Timber

class CompassSurface(context: Context?, attributeset: AttributeSet?) : SurfaceView(context, attributeset), SurfaceHolder.Callback, Runnable {

    private val grayBackgroundColor: Int

    private var compassWidth = 0
    private var circleEdgeX = 0f
    private var circleEdgeY = 0f
    private var currentDegree = 0f
    private var canvasDrawQiblaCompass: Canvas? = null
    private var degreeWhenQiblaOnTop = 0f
    private var kaabaBitmapWidth = 0
    private var arrowBitmapWidth = 0
    private var paint: Paint? = null
    private var paintDrawQiblaCompass: Paint? = null
    private var completeCompass: Canvas? = null
    private var staticKaaba: Canvas? = null
    private var canvasSurfaceCreate: Canvas? = null

    private var surfaceHolder: SurfaceHolder? = null
    private var compassBitmap: Bitmap? = null
    private var kaabaBitmap: Bitmap? = null
    private var arrowBitmap: Bitmap? = null
    private var arrowOnKaabaBitmap: Bitmap? = null
    private var dashedLinePaint: Paint? = null

    @Volatile
    var running = true
    private var renderThread: Thread? = null
    var qiblaDegree = 0f

    private var degreeValue = 0f

    // Only changes larger than 2 degrees are taken over
    var degree: Float
        get() = degreeValue
        set(value) {
            // Example: with 10 stored, setting 11.5 is ignored, while setting 13 or 7.9 replaces
            // it.
            if (Math.abs(degreeValue - value) > 2)
                degreeValue = value
        }

    init {
        // The surface is placed above the window and given a transparent pixel format, so only
        // what is painted on it is shown.
        setZOrderOnTop(true)
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSPARENT)

        // The theme's colorSurface is resolved once here and used to clear the canvas on every
        // frame.
        grayBackgroundColor = MaterialColors.getColor(this@CompassSurface, R.attr.colorSurface)
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        Log.d("prayertime", "SURFACE CREATED")

        // This single lock, draw and post happens on the callback thread before the render thread
        // exists, so the two never hold the canvas at the same time.
        canvasSurfaceCreate = surfaceHolder.lockCanvas()
        initDraw(canvasSurfaceCreate)
        surfaceHolder.unlockCanvasAndPost(canvasSurfaceCreate)
        this.surfaceHolder = surfaceHolder
        // Set back to true so that a surface recreated after surfaceDestroyed starts a fresh loop.
        running = true
        renderThread = Thread(this).apply { start() }
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, i: Int, j: Int, k: Int) {
        postInvalidate()
    }

    override fun surfaceDestroyed(surfaceholder: SurfaceHolder) {
        Log.d("prayertime", "SURFACE DESTROYED")
        running = false
        // Blocks the calling thread until the loop finishes its current frame, so no canvas is
        // locked after the surface is destroyed.
        renderThread?.join()
        // Resetting the stored heading means the next degree set is compared against 0 by the
        // 2-degree filter.
        degreeValue = 0f
    }


    override fun run() {
        while (running) {
            // While the surface is invalid the loop keeps spinning without drawing, until running
            // turns false.
            if (holder.surface.isValid) {
                drawQiblaCompass()
            }
            try {
                Thread.sleep(1)
            } catch (e: Exception) {
                Log.d("prayertime", "Exeption Thread.sleep: ${e.localizedMessage}")
            }

        }
    }


    protected fun initDraw(canvas: Canvas?) {
        Timber.d("DRAWING SURFACE")
        canvas!!.drawColor(grayBackgroundColor)
        compassWidth = width
        // The compass is drawn square
        val height = width
        val bitmapoptions = BitmapFactory.Options()
        bitmapoptions.inScaled = false
        // Sizes below are scaled from a 600-wide layout: a width of 1200 gives scale 2, an arrow
        // of 858 by 1204 and a Kaaba of 350 by 350.
        val scale = compassWidth / 600f
        val compassDrawable = ContextCompat.getDrawable(context, R.drawable.ic_compass_text)!!
        compassBitmap = compassDrawable.toBitmap(compassWidth, height)

        val arrow = ContextCompat.getDrawable(context, R.drawable.ic_compass_pointer)!!
        val arrowBitmapWidth = (429 * scale).toInt()
        val arrowBitmapHeight = (602 * scale).toInt()
        arrowBitmap = arrow.toBitmap(arrowBitmapWidth, arrowBitmapHeight)
        this.arrowBitmapWidth = arrowBitmapWidth

        val arrowTranslate = Matrix()
        arrowTranslate.setTranslate((compassWidth / 2 - this.arrowBitmapWidth / 2).toFloat(), 0f)
        arrowTranslate.postRotate(
            qiblaDegree,
            (compassWidth / 2).toFloat(),
            (height / 2).toFloat()
        )

        val arrowOnKaabaDrawable = ContextCompat.getDrawable(context, R.drawable.ic_compass_pointer_on_kabah)!!
        arrowOnKaabaBitmap = arrowOnKaabaDrawable.toBitmap(arrowBitmapWidth, arrowBitmapHeight)
        kaabaBitmapWidth = (175 * scale).toInt()
        val kaabaDrawable = ContextCompat.getDrawable(context, R.drawable.ic_kabah_compass)!!
        kaabaBitmap = kaabaDrawable.toBitmap(kaabaBitmapWidth, kaabaBitmapWidth)

        paint = Paint()
        paint!!.isFilterBitmap = true
        paint!!.isAntiAlias = true


        completeCompass = Canvas(compassBitmap!!)
        degreeWhenQiblaOnTop = qiblaDegree

        // Normalize the qibla degree to the range (-180, 180]
        // (from 315 to -45)
        if (qiblaDegree > 180) degreeWhenQiblaOnTop -= 360
        // The negated value is what drawQiblaCompass compares degree against when deciding whether
        // the arrow is on the qibla.
        degreeWhenQiblaOnTop *= -1

        circleEdgeX = (compassBitmap!!.width / 2).toFloat()
        circleEdgeY = compassBitmap!!.height * 0.09894737f

        Timber.d("Finish drawing initial compass")
    }

    fun centeredKaaba(kaabaTranslate: Matrix) {
        // Both offsets use compassWidth because the compass is square; with width 600 and a Kaaba
        // of 175 the image starts at 213,213.
        val translateX = compassWidth / 2 - kaabaBitmapWidth / 2
        val translateY = compassWidth / 2 - kaabaBitmapWidth / 2
        kaabaTranslate.setTranslate(translateX.toFloat(), translateY.toFloat())
    }

    fun drawQiblaCompass() {
        canvasDrawQiblaCompass = holder.lockCanvas()
        if (canvasDrawQiblaCompass != null) {
            canvasDrawQiblaCompass!!.drawColor(grayBackgroundColor)
            val rotation = calcRotation()
            // This difference is computed but not read again in this method.
            val smoothRotation = Math.abs(degree - degreeWhenQiblaOnTop)

            val mainMatrix = Matrix()
            val kaabaTranslate = Matrix()
            centeredKaaba(kaabaTranslate)
            // Each frame covers a fifth of the remaining gap: a 20-degree gap moves 4, then 3.2,
            // and so on. Gaps of 0.5 or less stop the motion, so the dial settles instead of
            // creeping forever.
            val rotationStep = if (Math.abs(rotation) > 0.5) {
                rotation / 5
            } else 0f
            currentDegree += rotationStep
            mainMatrix.setRotate(currentDegree, (compassBitmap!!.width / 2).toFloat(), (compassBitmap!!.height / 2).toFloat())

            val arrowMatrix = Matrix()
            val horizontalCenterAlign = compassWidth / 2 - arrowBitmapWidth / 2
            arrowMatrix.setTranslate(horizontalCenterAlign.toFloat(), 0f)
            // The arrow is first centred at the top, then turned by qiblaDegree about the centre,
            // then by currentDegree, so it keeps pointing at the qibla while the dial turns.
            arrowMatrix.postRotate(qiblaDegree, (compassWidth / 2).toFloat(), (compassWidth / 2).toFloat())
            arrowMatrix.postRotate(currentDegree, (compassWidth / 2).toFloat(), (compassWidth / 2).toFloat())
            // The highlighted arrow needs both the heading within 4 degrees of the qibla value and
            // the dial almost settled, so it does not flash while the dial is still swinging.
            val isOnQibla: Boolean = Math.abs(
                degree - degreeWhenQiblaOnTop
            ) < 4 && Math.abs(rotation) < 4
            paintDrawQiblaCompass = Paint()
            paintDrawQiblaCompass!!.isFilterBitmap = true
            paintDrawQiblaCompass!!.isAntiAlias = true
            canvasDrawQiblaCompass!!.drawBitmap(compassBitmap!!, mainMatrix, paintDrawQiblaCompass)
            // The Kaaba image is drawn last among the fixed parts and is never rotated.
            canvasDrawQiblaCompass!!.drawBitmap(kaabaBitmap!!, kaabaTranslate, paint)

            if (isOnQibla)
                canvasDrawQiblaCompass!!.drawBitmap(arrowOnKaabaBitmap!!, arrowMatrix, paintDrawQiblaCompass)
            else canvasDrawQiblaCompass!!.drawBitmap(arrowBitmap!!, arrowMatrix, paintDrawQiblaCompass)

            // Posting must follow every successful lockCanvas; if the lock returned null, nothing
            // is drawn and nothing is posted.
            holder.unlockCanvasAndPost(canvasDrawQiblaCompass)
        }
    }

    fun calcRotation(): Float {
        // The % operator keeps the dividend's sign, so the result lies in (-360, 360). With degree
        // 10 and currentDegree 350 this gives -340, which becomes +20; the reverse case gives 340,
        // which becomes -20, the shorter way round.
        var rotation = (degree - currentDegree) % 360
        if (Math.abs(rotation) > 180) {
            rotation = if (rotation >= 0) {
                (360 - Math.abs(rotation)) * -1.toFloat()
            } else (360 - Math.abs(rotation))
        }
        return rotation
    }

}
