/*
 * Draws a qibla compass on a transparent SurfaceView from its own render thread. surfaceCreated
 * paints the background once, sizes every bitmap from the view width, works out negatedQibla from
 * qiblaDegree and then starts a thread that runs run(). surfaceDestroyed clears the volatile
 * isRunning flag and joins that thread. Each frame eases rotation toward degree, turns the dial
 * and the pointer by it, and swaps in the pointer-on-kabah bitmap when the heading sits near the
 * qibla. qiblaDegree has to be set before the surface is created, because negatedQibla is computed
 * only there.
 */
package com.zenvavio.prayertime

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import com.google.android.material.color.MaterialColors
import kotlin.math.abs
import timber.log.Timber

class CompassView(
    context: FragmentActivity
) : SurfaceView(context, null), SurfaceHolder.Callback, Runnable {

    /**
     * Target heading; the degree setter replaces it only when the new value differs by more than
     * 2.
     */
    private var degreeValue = 0f
    var qiblaDegree = 0f
    /**
     * Angle actually drawn, moved a step toward degree each frame; surfaceDestroyed resets
     * degreeValue but not this, so a recreated surface eases from the last drawn angle.
     */
    private var rotation = 0f
    /**
     * qiblaDegree folded into -180..180 and negated, e.g. 300 becomes -60 and then 60; the frame
     * loop compares the heading against this value.
     */
    private var negatedQibla = 0f
    private var compassTextBitmap: Bitmap? = null
    private var kabahBitmap: Bitmap? = null
    private var pointerBitmap: Bitmap? = null
    private var pointerOnKabahBitmap: Bitmap? = null
    private var initCanvas: Canvas? = null
    private var lockedCanvas: Canvas? = null

    private var paint: Paint? = null
    private var kabahPaint: Paint? = null
    private var viewWidth = 0
    private var pointerWidth = 0
    private var kabahSize = 0
    /**
     * Volatile so that the render thread sees the false written by surfaceDestroyed or setRunning
     * and leaves its loop.
     */
    @Volatile
    private var isRunning = true
    private var renderThread: Thread? = null

    /**
     * Drawing on top with a transparent format lets the cleared areas of the surface show through.
     */
    init {
        setZOrderOnTop(true)
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSPARENT)
    }

    /**
     * Resolved once at construction; every frame fills the canvas with it first, which wipes the
     * previous frame.
     */
    private val surfaceColor: Int =
        MaterialColors.getColor(this, R.attr.colorSurface)

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        Log.d("prayertime", "SURFACE CREATED")
        // One locked frame paints the background before the render thread exists; it is posted
        // further down, after the bitmaps are built.
        initCanvas = surfaceHolder.lockCanvas()
        Timber.d("Compass surface created")
        initCanvas!!.drawColor(surfaceColor)
        viewWidth = this.width
        val width = this.width

        val options = BitmapFactory.Options().apply {
            inScaled = false
        }

        // Every size scales with the view width, e.g. 1200 px gives factor 2, a pointer of 858 by
        // 1204 and a kabah of 350 square.
        val factor = viewWidth.toFloat() / 600
        var backgroundResId = R.drawable.ic_compass_text
        // The dial bitmap is square, viewWidth on both sides, so its centre is also the pivot the
        // pointer uses.
        compassTextBitmap = ContextCompat.getDrawable(context, backgroundResId)!!.toBitmap(viewWidth, width)
        backgroundResId = R.drawable.ic_compass_pointer
        val pointerDrawable = ContextCompat.getDrawable(context, backgroundResId)!!
        val newWidth = (429 * factor).toInt()
        val newHeight = (602 * factor).toInt()
        pointerBitmap = pointerDrawable.toBitmap(newWidth, newHeight)
        pointerWidth = newWidth
        val matrix = Matrix().apply {
            setTranslate(
                (viewWidth / 2 - pointerWidth / 2).toFloat(),
                0f
            )
            postRotate(
                qiblaDegree,
                (viewWidth / 2).toFloat(),
                (width / 2).toFloat()
            )
        }

        pointerOnKabahBitmap = ContextCompat.getDrawable(context, R.drawable.ic_compass_pointer_on_kabah)!!.toBitmap(newWidth, newHeight)
        kabahSize = (175 * factor).toInt()
        kabahBitmap = ContextCompat.getDrawable(context, R.drawable.ic_kabah_compass)!!.toBitmap(kabahSize, kabahSize)
        kabahPaint = Paint().apply {
            isFilterBitmap = true
        }
        kabahPaint!!.isAntiAlias = true

        val bitmap = compassTextBitmap!!
        val canvas = Canvas(bitmap)
        negatedQibla = qiblaDegree.let { if (it > 180f) it - 360f else it } * -1
        compassTextBitmap!!.width
        compassTextBitmap!!.height
        Timber.d("Compass qibla angle %s", negatedQibla)
        surfaceHolder.unlockCanvasAndPost(initCanvas)

        // Set back to true because a previous surfaceDestroyed left it false; each new surface
        // gets a new thread.
        isRunning = true
        renderThread = Thread(this).apply { start() }
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        this.postInvalidate()
    }

    /**
     * join blocks the caller until the loop has finished its current pass, so no frame is locked
     * on a surface that is going away.
     */
    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        Log.d("prayertime", "SURFACE DESTROYED")
        // Ends the render loop and waits for its current pass to finish. The heading restarts from 0.
        isRunning = false
        renderThread?.join()
        degreeValue = 0f
    }

    override fun run() {
        while (isRunning) {
            if (holder.surface.isValid) {
                lockedCanvas = holder.lockCanvas()
                val canvasValue = lockedCanvas
                if (canvasValue != null) {
                    canvasValue.drawColor(surfaceColor)

                    // Take the shorter way round to the new heading
                    var rotate = (degree - rotation) % 360
                    // Kotlin's % keeps the sign of the dividend, so the result can still be beyond
                    // 180 either way, e.g. degree 350 and rotation 10 give 340, turned into -20;
                    // degree 10 and rotation 350 give -340, turned into 20.
                    if (abs(rotate) > 180) {
                        when {
                            rotate >= 0 -> rotate = -1 * (360 - abs(rotate))
                            rotate < 0 -> rotate = (360 - abs(rotate))
                        }
                    }

                    val matrix = Matrix()
                    val kabahMatrix = Matrix().apply {
                        // The same value is used on both axes because the dial is square, which
                        // centres the kabah on it.
                        val kabahPos = (viewWidth / 2 - kabahSize / 2).toFloat()
                        setTranslate(
                            kabahPos,
                            kabahPos,
                        )
                    }

                    // Ease towards the target by a fifth of the remaining angle per frame
                    val offset = 5f
                    // With rotate 20 a frame adds 4; once the remaining gap is 0.5 or less,
                    // rotation stops changing.
                    if (abs(rotate).let { it > 0.5 }) {
                        rotation += rotate / offset
                    } else {
                        rotation += 0f
                    }

                    // The dial turns about its own centre.
                    matrix.setRotate(
                        rotation,
                        (compassTextBitmap!!.width / 2).toFloat(),
                        (compassTextBitmap!!.height / 2).toFloat()
                    )

                    // The pointer is first placed at the top centre, then turned by qiblaDegree
                    // and then by rotation, both about the dial centre, so it keeps the qibla
                    // bearing relative to the turning dial.
                    val pointerMatrix = Matrix()
                    pointerMatrix.setTranslate(
                        (viewWidth / 2 - pointerWidth / 2).toFloat(),
                        0f
                    )

                    val pivotPoint = (viewWidth / 2).toFloat()
                    pointerMatrix.postRotate(
                        qiblaDegree,
                        pivotPoint,
                        pivotPoint
                    )

                    pointerMatrix.postRotate(
                        rotation,
                        pivotPoint,
                        pivotPoint
                    )

                    // Both checks are needed: the heading must be within 4 of negatedQibla and the
                    // animation must have nearly caught up, so a passing sweep does not light the
                    // pointer.
                    val isPointOnKabahAndFacingTop = abs(degree - negatedQibla).let { it < 4 } && abs(rotate) < 4
                    paint = Paint().apply {
                        isFilterBitmap = true
                    }
                    paint!!.isAntiAlias = true
                    canvasValue.drawBitmap(compassTextBitmap!!, matrix, paint!!)
                    canvasValue.drawBitmap(kabahBitmap!!, kabahMatrix, kabahPaint)
                    if (isPointOnKabahAndFacingTop) {
                        canvasValue.drawBitmap(pointerOnKabahBitmap!!, pointerMatrix, paint!!)
                    } else {
                        canvasValue.drawBitmap(pointerBitmap!!, pointerMatrix, paint!!)
                    }

                    holder
                        .unlockCanvasAndPost(lockedCanvas)
                }
            }
            try {
                Thread.sleep(1)
            } catch (e: Exception) {
                Log.d("prayertime", "Exeption Thread.sleep: " + e.localizedMessage)
            }
        }
    }

    /**
     * The setter ignores small jitter: at 10, a new value of 11.5 is dropped while 12.5 is stored.
     */
    var degree: Float
        get() = degreeValue
        set(degree) {
            if (abs(degreeValue - degree) > 2.0f) {
                degreeValue = degree
            }
        }

    /**
     * Clearing this ends run() after its current pass, but nothing here starts the thread again.
     */
    fun setRunning(running: Boolean) {
        isRunning = running
    }
}
