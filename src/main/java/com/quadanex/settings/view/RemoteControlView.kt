/*
 * Turns touches on the pad into direction codes for a listener and shades the arm being held. A
 * down event picks a direction from where the touch lies relative to the view's centre, reports it
 * once and redraws. Move events are ignored, so that direction stays held until up or cancel,
 * which report -1 only while a direction is still held. `reset` clears the state without calling
 * the listener.
 */
package com.quadanex.settings.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * The remote pad: a press on its top, left, right or bottom quarter reports direction 0, 1, 2 or 3 while held;
 * lifting the finger (or leaving the pad) reports -1, a stop.
 */
class RemoteControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The 330 family's pad artwork. */
    var useAltStyle: Boolean = false

    /**
     * When null, presses are still tracked and drawn but not reported.
     */
    private var listener: ((Int) -> Unit)? = null
    /**
     * -1 means nothing is held, and 0 to 3 is the held direction; both `onDraw` and the up branch
     * read it.
     */
    private var pressed = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setRmControlClickListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    /** Releases a held direction without reporting it. */
    fun reset() {
        pressed = -1
        invalidate()
    }

    /**
     * Splits the view along its diagonals: the axis with the larger offset from the centre wins,
     * and ties go to the vertical axis. On a 100x100 view, a touch at (80, 40) gives dx = 30 and
     * dy = -10, which is 2; a touch at (60, 20) gives dx = 10 and dy = -30, which is 0.
     */
    private fun directionAt(x: Float, y: Float): Int {
        val dx = x - width / 2f
        val dy = y - height / 2f
        return if (abs(dy) >= abs(dx)) {
            if (dy < 0) 0 else 3
        } else {
            if (dx < 0) 1 else 2
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressed = directionAt(event.x, event.y)
                listener?.invoke(pressed)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The guard stops an up that follows `reset()` from reporting a second -1.
                if (pressed >= 0) {
                    pressed = -1
                    listener?.invoke(-1)
                    invalidate()
                }
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view, so the
        // up still arrives.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pressed < 0) return
        paint.color = Color.argb(80, 0, 0, 0)
        // Shades the middle edge cell of a 3x3 grid, not the triangle that was hit: pressed 2 on a
        // 300x300 view fills (200,100)-(300,200).
        val w = width / 3f
        val h = height / 3f
        when (pressed) {
            0 -> canvas.drawRect(w, 0f, 2 * w, h, paint)
            1 -> canvas.drawRect(0f, h, w, 2 * h, paint)
            2 -> canvas.drawRect(2 * w, h, 3 * w, 2 * h, paint)
            3 -> canvas.drawRect(w, 2 * h, 2 * w, 3 * h, paint)
        }
    }
}
