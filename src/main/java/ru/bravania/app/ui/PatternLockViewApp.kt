/*
 * Draws a three-by-three grid of dots and turns touch input into an ordered list of selected
 * cells, reporting progress to an optional OnPatternListener. Touch events, and hover events when
 * touch exploration is on, go through onTouchEvent to the down, move and up handlers. These map
 * points to cells with a centred hit zone, fill in skipped middle cells and record each cell in
 * both mPattern and the mPatternDrawLookup grid. onDraw reads that state to draw the dots, a
 * grow-then-shrink animation on selected dots, and a path that ends at the last touch point while
 * a pattern is in progress. Cells are nine shared CellApp instances whose state and radius fields
 * carry the animation between frames.
 */
package ru.bravania.app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ru.bravania.app.R
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.doVibrate
import ru.bravania.lib.std.android.dpToPx
import ru.bravania.lib.std.android.getVibrator

class PatternLockViewApp @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defValue: Int = 0,
) : View(context, attributeSet, defValue) {

    /**
     * Optional receiver of start, cell-added, detected and cleared events; every notify helper
     * does nothing while it is null.
     */
    private var mOnPatternListener: OnPatternListener? = null

    /**
     * Width and height of one grid cell in pixels, set by onSizeChanged; hit tests and cell
     * centres are zero-based until it runs.
     */
    private var mSquareWidth = 0f
    private var mSquareHeight = 0f
    private val mPointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    // true while the user is drawing a pattern
    private var mPatternInProgress = false

    private val mPattern = ArrayList<CellApp>(9)
    /**
     * Indexed [row][column]; an entry is true exactly when that cell is in mPattern, which lets
     * hit tests reject a cell already used without scanning the list.
     */
    private val mPatternDrawLookup = Array(3) { BooleanArray(3) }
    /**
     * Last touch point, used as the loose end of the path while drawing; -1 until the first down
     * event.
     */
    private var mInProgressX = -1f
    private var mInProgressY = -1f
    private var mDisplayMode = DisplayMode.CORRECT
    private var mInputEnabled = true
    private var mInStealthMode = false
    /**
     * A cell's width times this factor times 0.2 gives the padding of the move handler's dirty
     * rectangle, for example 200 * 0.1 * 0.2 = 4 pixels.
     */
    private val mDiameterFactor = 0.1f
    /**
     * Fraction of a cell's side that counts as a hit, centred in the cell, so a touch near a cell
     * edge selects nothing.
     */
    private val mHitFactor = 0.6f
    private val mCurrentPath = Path()
    private val mTmpInvalidateRect = Rect()
    /**
     * Looked up only on the first vibrate call, not at construction.
     */
    private val vibrator: Vibrator by lazy {
        context.getVibrator()
    }

    private var mDrawingProfilingStarted = false

    /**
     * Read from the aspect attribute; 0, the default, makes onMeasure force a square.
     */
    private var mAspect = 0
    /**
     * SRC_ATOP filters that tint whatever a paint draws in the regular or error colour; both
     * colours default to 0 when the attribute is absent.
     */
    private var mRegularColorFilter: PorterDuffColorFilter
    private var mErrorColorFilter: PorterDuffColorFilter

    private var maxPointRadius = 0
    private var defaultPointRadius = 0
    private var lineWidth = 0
    private var radiusStep = 0

    /**
     * Reads the styled attributes once and converts the dot and line sizes from dp to pixels; the
     * typed array is recycled only after every value has been read from it.
     */
    init {
        isClickable = true
        val typedArr = context.obtainStyledAttributes(attributeSet, R.styleable.PatternLockViewApp, defValue, 0)
        mAspect = typedArr.getInt(R.styleable.PatternLockViewApp_aspect, 0)
        val regularColor = typedArr.getColor(R.styleable.PatternLockViewApp_regularColor, 0)
        val errorColor = typedArr.getColor(R.styleable.PatternLockViewApp_errorColor, 0)

        mRegularColorFilter = PorterDuffColorFilter(regularColor, PorterDuff.Mode.SRC_ATOP)
        mErrorColorFilter = PorterDuffColorFilter(errorColor, PorterDuff.Mode.SRC_ATOP)

        typedArr.recycle()

        val states = Array(3) { Array(3) { CellState() } }

        maxPointRadius = dpToPx(context, 16f).toInt()
        defaultPointRadius = dpToPx(context, 6f).toInt()
        lineWidth = dpToPx(context, 3f).toInt()
        radiusStep = dpToPx(context, 2f).toInt()
    }

    /**
     * Stealth hides the dots and path only in CORRECT mode, so a pattern marked WRONG is still
     * shown.
     */
    private fun behavesInStealthMode(): Boolean = mInStealthMode and (mDisplayMode == DisplayMode.CORRECT)

    /**
     * Set the call back for pattern detection.
     * @param onPatternListener The call back.
     */
    fun setOnPatternListener(onPatternListener: OnPatternListener) {
        mOnPatternListener = onPatternListener
    }

    /**
     * Set how the current pattern is displayed.
     * @param displayMode How to display the pattern.
     */
    fun setDisplayMode(displayMode: DisplayMode) {
        // Only stores the mode; invalidate makes onDraw pick the matching colours on the next
        // frame.
        mDisplayMode = displayMode
        invalidate()
    }

    private fun notifyCellAdded() {
        // Passes the view's own list rather than a copy, so a listener that keeps it will see it
        // emptied by the next resetPattern.
        mOnPatternListener?.onPatternCellAdded(mPattern)
    }

    private fun notifyPatternStarted() {
        mOnPatternListener?.onPatternStart()
    }

    private fun notifyPatternDetected() {
        mOnPatternListener?.onPatternDetected(mPattern)
    }

    private fun notifyPatternCleared() {
        mOnPatternListener?.onPatternCleared()
    }

    /**
     * Clear the current pattern.
     */
    fun resetPattern() {
        // The list and the lookup grid are cleared together so that they keep matching; the
        // display mode also returns to CORRECT.
        mPattern.clear()
        clearPatternDrawLookup()
        mDisplayMode = DisplayMode.CORRECT
        invalidate()
    }

    /**
     * Clear the pattern lookup table.
     */
    private fun clearPatternDrawLookup() {
        for (i in 0..2) {
            for (j in 0..2) {
                mPatternDrawLookup[i][j] = false
            }
        }
    }

    /**
     * Splits the padded area of the view into a 3X3 grid and stores
     * the size of a single cell.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val pl = paddingLeft
        val pr = paddingRight
        val pt = paddingTop
        val pb = paddingBottom
        // For example a 600-pixel view with no padding gives 200-pixel cells.
        mSquareWidth = (w - pl - pr) / 3f
        mSquareHeight = (h - pt - pb) / 3f
    }

    /**
     * Picks a size from a measure spec: AT_MOST gives the larger of the spec size and the desired
     * size, UNSPECIFIED gives the desired size, and EXACTLY gives the spec size.
     */
    private fun resolveMeasured(measureSpec: Int, desired: Int): Int {
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.AT_MOST -> max(specSize, desired)
            MeasureSpec.UNSPECIFIED -> desired
            else -> specSize
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minimumWidth = suggestedMinimumWidth
        val minimumHeight = suggestedMinimumHeight
        var viewWidth = resolveMeasured(widthMeasureSpec, minimumWidth)
        var viewHeight = resolveMeasured(heightMeasureSpec, minimumHeight)
        // aspect 0 keeps the view square
        if (mAspect == 0) {
            // The smaller side wins, so a 1080 by 600 result becomes 600 by 600.
            viewWidth = min(viewWidth, viewHeight)
            viewHeight = viewWidth
        }
        setMeasuredDimension(viewWidth, viewHeight)
    }

    /**
     * Determines whether the point x, y will add a new point to the current
     * pattern (in addition to finding the cell, also makes heuristic choices
     * such as filling in gaps based on current pattern).
     *
     * @param x The x coordinate.
     * @param y The y coordinate.
     */
    private fun detectAndAddHit(x: Float, y: Float): CellApp? {
        // Returns the cell newly added for this point, or null when the point is outside every hit
        // zone or lands on a cell already used.
        val cellApp = checkForNewHit(x, y)
        if (cellApp != null) {
            // check for gaps in existing pattern
            var fillInGapCell: CellApp? = null
            val pattern = mPattern
            if (pattern.isNotEmpty()) {
                val lastCell = pattern[pattern.size - 1]

                // check for gaps in existing pattern
                var dRow = cellApp.row - lastCell.row
                var dColumn = cellApp.column - lastCell.column

                var fillInRow = lastCell.row
                var fillInColumn = lastCell.column

                if (abs(dRow) == 2 && abs(dColumn) != 1) {
                    fillInRow = lastCell.row + if (dRow > 0) 1 else -1
                }

                if (abs(dColumn) == 2 && abs(dRow) != 1) {
                    fillInColumn = lastCell.column + if (dColumn > 0) 1 else -1
                }

                // When no gap exists the fill cell is the last cell itself, which is already in
                // the lookup grid, so the check below skips it.
                fillInGapCell = CellApp.of(fillInRow, fillInColumn)
            }

            if (fillInGapCell != null &&
                !mPatternDrawLookup[fillInGapCell.row][fillInGapCell.column]) {
                // The gap cell is added before the new cell so the list keeps the order in which
                // the finger crossed them.
                addCellToPattern(fillInGapCell)
            }
            addCellToPattern(cellApp)
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            return cellApp
        }
        return null
    }

    /**
     * Marks the cell in the lookup grid, starts its grow animation and appends it. Because the
     * CellApp instance is shared, the state and radius set here are seen by every holder of that
     * cell.
     */
    private fun addCellToPattern(newCell: CellApp) {
        mPatternDrawLookup[newCell.row][newCell.column] = true
        newCell.state = CellApp.State.INCREASE
        mPattern.add(newCell)
        notifyCellAdded()
    }

    // helper method to find which cell a point maps to
    private fun checkForNewHit(x: Float, y: Float): CellApp? {

        // Both axes must hit; a point inside a row's band but between column bands selects
        // nothing.
        val rowHit = getRowHit(y)
        if (rowHit < 0) {
            return null
        }
        val columnHit = getColumnHit(x)
        if (columnHit < 0) {
            return null
        }

        return if (mPatternDrawLookup[rowHit][columnHit]) {
            null
        } else {
            CellApp.of(rowHit, columnHit)
        }
    }

    /**
     * Helper method to find the row that y falls into.
     * @param y The y coordinate
     * @return The row that y falls in, or -1 if it falls in no row.
     */
    private fun getRowHit(y: Float): Int {
        // Each row's hit band is hitSize tall and centred in the row. With 100-pixel rows and no
        // padding, hitSize is 60 and row 1 covers y 120 to 180, so y = 110 returns -1.
        val squareHeight = mSquareHeight
        val hitSize = squareHeight * mHitFactor

        val offset = paddingTop + (squareHeight - hitSize) / 2f
        for (i in 0..2) {

            val hitTop = offset + squareHeight * i
            if (y >= hitTop && y <= hitTop + hitSize) {
                return i
            }
        }
        return -1
    }

    /**
     * Helper method to find the column x falls into.
     * @param x The x coordinate.
     * @return The column that x falls in, or -1 if it falls in no column.
     */
    private fun getColumnHit(x: Float): Int {
        // Same banding as getRowHit on the x axis, offset by paddingLeft.
        val squareWidth = mSquareWidth
        val hitSize = squareWidth * mHitFactor

        val offset = paddingLeft + (squareWidth - hitSize) / 2f
        for (i in 0..2) {

            val hitLeft = offset + squareWidth * i
            if (x >= hitLeft && x <= hitLeft + hitSize) {
                return i
            }
        }
        return -1
    }

    override fun onHoverEvent(event: MotionEvent): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // With touch exploration on, hover enter, move and exit are relabelled as down, move and
        // up so that a pattern can be drawn by hovering. The original action is put back before
        // the event reaches the superclass.
        if (accessibilityManager.isTouchExplorationEnabled) {
            val action = event.action
            when (action) {
                MotionEvent.ACTION_HOVER_ENTER -> event.action = MotionEvent.ACTION_DOWN
                MotionEvent.ACTION_HOVER_MOVE -> event.action = MotionEvent.ACTION_MOVE
                MotionEvent.ACTION_HOVER_EXIT -> event.action = MotionEvent.ACTION_UP
            }
            onTouchEvent(event)
            event.action = action
        }
        return super.onHoverEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while input or the view is disabled lets the event go to other handlers.
        if (!mInputEnabled || !isEnabled) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handleActionDown(event)
                return true
            }
            MotionEvent.ACTION_UP -> {
                handleActionUp()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                handleActionMove(event)
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel clears the pattern and notifies only if a pattern was being drawn;
                // otherwise it is consumed silently.
                if (mPatternInProgress) {
                    mPatternInProgress = false
                    resetPattern()
                    notifyPatternCleared()
                }
                return true
            }
        }
        return false
    }

    /**
     * A field rather than a local, so its value carries over from one move event to the next.
     */
    private var invalidateNow = false

    private fun handleActionMove(event: MotionEvent) {
        // Handle all recent motion events so we don't skip any cells even when the device
        // is busy...
        val radius: Float = (mSquareWidth * mDiameterFactor * 0.2f)
        // Historical points are processed first and the current point last, so a quick swipe that
        // the system batched into one event still passes through every cell it crossed.
        val historySize = event.historySize
        mTmpInvalidateRect.setEmpty()
        for (i in 0 until historySize + 1) {
            val x = if (i < historySize) event.getHistoricalX(i) else event.x
            val y = if (i < historySize) event.getHistoricalY(i) else event.y
            val hitCell = detectAndAddHit(x, y)
            val patternSize = mPattern.size
            // A first cell added during a move, after a down outside every cell, starts the
            // pattern here instead of in handleActionDown.
            if (hitCell != null && patternSize == 1) {
                mPatternInProgress = true
                notifyPatternStarted()
            }
            // note current x and y for rubber banding of in progress patterns
            val dx = abs(x - mInProgressX)
            val dy = abs(y - mInProgressY)
            if (dx > 0f || dy > 0f) {
                invalidateNow = true
            }

            // In progress pattern
            if (mPatternInProgress && patternSize > 0) {
                val pattern: ArrayList<CellApp> = mPattern
                val lastCell: CellApp = pattern[patternSize - 1]
                var lastCellCenterX: Float = getCenterXForColumn(lastCell.column)
                var lastCellCenterY: Float = getCenterYForRow(lastCell.row)

                // Adjust for drawn segment from last cell to (x,y). Radius
                // accounts for line width.
                var left: Float = (min(lastCellCenterX, x) - radius)
                var right: Float = (max(lastCellCenterX, x) + radius)
                var top: Float = (min(lastCellCenterY, y) - radius)
                var bottom: Float = (max(lastCellCenterY, y) + radius)

                // Invalidate between the pattern's new cell and the previous point
                if (hitCell != null) {
                    val width: Float = mSquareWidth * 0.5f
                    val height: Float = mSquareHeight * 0.5f
                    val hitCellCenterX: Float = getCenterXForColumn(hitCell.column)
                    val hitCellCenterY: Float = getCenterYForRow(hitCell.row)

                    // A newly hit cell widens the box to cover half a cell around its centre, so
                    // its dot is inside the area.
                    left = min(hitCellCenterX - width, left)
                    right = max(hitCellCenterX + width, right)
                    top = min(hitCellCenterY - height, top)
                    bottom = max(hitCellCenterY + height, bottom)
                }

                // Invalidate between the pattern's last cell and the previous location
                mTmpInvalidateRect.union(
                    left.roundToInt(), top.roundToInt(),
                    right.roundToInt(), bottom.roundToInt()
                )
            }
        }
        // Stored after the loop so onDraw ends the path at the newest touch point.
        mInProgressX = event.x
        mInProgressY = event.y

        // To save updates, we only invalidate if the user moved.
        if (invalidateNow) {
            invalidate()
        }
    }

    private fun handleActionUp() {
        // report pattern detected
        if (mPattern.isNotEmpty()) {
            mPatternInProgress = false
            notifyPatternDetected()
            invalidate()
        }
    }

    private fun handleActionDown(event: MotionEvent) {

        // Every down event starts from an empty pattern in CORRECT mode, dropping any earlier
        // result still on screen.
        resetPattern()
        val x = event.x
        val y = event.y
        val hitCell = detectAndAddHit(x, y)
        if (hitCell != null) {
            mPatternInProgress = true
            mDisplayMode = DisplayMode.CORRECT
            notifyPatternStarted()
        } else if (mPatternInProgress) {
            mPatternInProgress = false
            notifyPatternCleared()
        }
        invalidate()
        mInProgressX = x
        mInProgressY = y
    }

    /**
     * Centre of a column in view coordinates; for example, with no padding and 200-pixel cells,
     * column 2 is at 2 * 200 + 100 = 500.
     */
    private fun getCenterXForColumn(column: Int): Float = paddingLeft + column * mSquareWidth + mSquareWidth / 2f

    private fun getCenterYForRow(row: Int): Float = paddingTop + row * mSquareHeight + mSquareHeight / 2f

    private fun vibrate() {
        try {
            // Any Throwable from the vibration call is caught and logged so that a vibration
            // failure cannot break drawing.
            vibrator.doVibrate(2)
        } catch (t: Throwable) {
            SLog.e(TAG, "[vibrate] failed: %s", t)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val pattern = mPattern

        val maxRadius = maxPointRadius
        mPathPaint.strokeWidth = lineWidth.toFloat()

        // path color depends on the display mode
        if (mPatternInProgress) {
            mPathPaint.colorFilter = mRegularColorFilter
        } else if (mDisplayMode != DisplayMode.WRONG) {
            mPathPaint.colorFilter = mRegularColorFilter
        } else {
            mPathPaint.colorFilter = mErrorColorFilter
        }

        val currentPath = mCurrentPath
        // The path is rebuilt from mPattern on every frame, so it is emptied first.
        currentPath.rewind()

        // draw the circles
        for (i in 0..2) {

            for (j in 0..2) {
                var cellAppSelected = false

                if (mPatternDrawLookup[i][j]) {
                    cellAppSelected = true
                }

                drawCircle(
                    canvas = canvas,
                    x = getCenterXForColumn(j),
                    y = getCenterYForRow(i),
                    partOfPattern = cellAppSelected,
                )
            }
        }

        // Advances each selected cell's animation by one step and reports whether any cell is
        // still moving. A radius of 0 marks a cell that has not been drawn yet. With radii of 6
        // and 16 and a step of 2, a new cell grows 8, 10, 12, 14, 16 over five frames, switches to
        // DECREASE at 16, shrinks 14, 12, 10, 8, 6, and becomes IDLE.
        val invalidate = pattern.fold(false) { _invalidate, cell ->
            var invalidate = _invalidate
            if (cell.radius == 0) {
                cell.radius = defaultPointRadius
            }
            val radius = cell.radius

            val x = getCenterXForColumn(cell.column)
            val y = getCenterYForRow(cell.row)

            // Animate the selected circle
            when {
                radius <= maxRadius &&
                        cell.state == CellApp.State.INCREASE -> {
                    cell.radius = radius + radiusStep
                    canvas.drawCircle(x, y, cell.radius.toFloat(), mPointPaint)

                    // Vibrate every time the radius increases
                    vibrate()

                    if (cell.radius >= maxRadius) {
                        cell.state = CellApp.State.DECREASE
                        cell.radius = maxRadius
                    }

                    invalidate = true
                }
                radius >= defaultPointRadius &&
                        cell.state == CellApp.State.DECREASE -> {
                    cell.radius = radius - radiusStep
                    canvas.drawCircle(x, y, cell.radius.toFloat(), mPointPaint)

                    invalidate = true

                    if (cell.radius <= defaultPointRadius) {
                        cell.state = CellApp.State.IDLE
                        cell.radius = defaultPointRadius
                    }
                }
                else -> {
                }
            }

            invalidate
        }

        // Requests another frame while any cell is animating, which drives the animation without a
        // separate timer.
        if (invalidate) {
            invalidate()
        }


        if (!behavesInStealthMode()) {
            var patternSize = pattern.size

            var fistPoint = false


            for (i in 0 until patternSize) {
                val cellApp = pattern[i]

                // The path stops at the first cell missing from the lookup grid, so drawing stays
                // in step with the grid even if the two differ.
                if (!mPatternDrawLookup[cellApp.row][cellApp.column]) {
                    break
                }
                val centerX = getCenterXForColumn(cellApp.column)
                val centerY = getCenterYForRow(cellApp.row)

                if (i == 0) {
                    currentPath.moveTo(centerX, centerY)
                } else {
                    currentPath.lineTo(centerX, centerY)
                }

                // Set once any cell has been placed on the path, so the loose end below is drawn
                // only from an existing point.
                fistPoint = true
            }

            // add last in progress section
            if (mPatternInProgress && fistPoint) {
                // Connects the last cell to the finger while a pattern is being drawn; after
                // release the path ends at the last cell.
                currentPath.lineTo(mInProgressX, mInProgressY)
            }
            canvas.drawPath(currentPath, mPathPaint)
        }
    }

    private fun drawCircle(
        canvas: Canvas,
        x: Float,
        y: Float,
        partOfPattern: Boolean,
    ) {
        val pointPaint = mPointPaint
        // Resets the shared paint to the regular filter on each call, because the WRONG branch
        // below leaves the error filter on it.
        pointPaint.colorFilter = mRegularColorFilter
        // Every branch draws the default radius; only a selected dot after release in WRONG mode
        // uses the error colour, and in stealth mode selected dots look like the rest.
        if (partOfPattern && !behavesInStealthMode()) {
            if (mPatternInProgress) {
                canvas.drawCircle(
                    x,
                    y,
                    defaultPointRadius.toFloat(),
                    pointPaint,
                )
            } else if (mDisplayMode == DisplayMode.WRONG) {
                pointPaint.colorFilter = mErrorColorFilter
                canvas.drawCircle(
                    x,
                    y,
                    defaultPointRadius.toFloat(),
                    pointPaint,
                )
            } else {
                canvas.drawCircle(
                    x,
                    y,
                    defaultPointRadius.toFloat(),
                    pointPaint,
                )
            }
        } else {
            canvas.drawCircle(
                x,
                y,
                defaultPointRadius.toFloat(),
                pointPaint,
            )
        }
    }

    /**
     * Represents a cell in the 3 X 3 matrix of the unlock pattern view.
     */
    class CellApp private constructor (
        // The row index of the cell.
        val row: Int,
        // The column index of the cell.
        val column: Int,
    ) {

        /**
         * Animation phase and current radius of the cell's selected-dot circle, written by
         * addCellToPattern and onDraw; they are shared by every user of this instance.
         */
        var state: State? = null
        var radius = 0
        init {
            checkRange(row, column)
        }

        override fun toString(): String = "(row=$row,clmn=$column)"

        enum class State {
            INCREASE, //INCREASING
            DECREASE, //DECREASING
            IDLE
        }

        companion object {

            /**
             * Filled once with one instance per row and column when the companion is initialised,
             * so of never finds a null for a valid index.
             */
            private val sCells = Array(3) { Array<CellApp?>(3) { null } }

            init {
                for (i in 0..2) {
                    for (j in 0..2) {
                        sCells[i][j] = CellApp(i, j)
                    }
                }
            }

            /**
             * Returns the shared instance for the position; indices outside 0 to 2 throw
             * IllegalArgumentException from checkRange.
             */
            @Synchronized
            fun of(row: Int, column: Int): CellApp {
                checkRange(row, column)
                return checkNotNull(sCells[row][column]) { "Cell must not be null" }
            }

            private fun checkRange(row: Int, column: Int) {
                if (row < 0 || row > 2) {
                    throw IllegalArgumentException("Row must be in range 0-2")
                }
                if (column < 0 || column > 2) {
                    throw IllegalArgumentException("Column must be in range 0-2")
                }
            }
        }
    }

    /**
     * How to display the current pattern.
     */
    enum class DisplayMode {

        /**
         * The pattern drawn is correct (i.e draw it in a friendly color)
         */
        CORRECT,

        /**
         * The pattern is wrong (i.e draw a foreboding color)
         */
        WRONG
    }

    /**
     * The call back interface for detecting patterns entered by the user.
     */
    interface OnPatternListener {

        /**
         * A new pattern has begun.
         */
        fun onPatternStart()

        /**
         * A cell has been added to the pattern.
         * @param pattern The current pattern.
         */
        fun onPatternCellAdded(pattern: List<CellApp>)

        /**
         * The pattern was detected as complete.
         * @param pattern The pattern.
         */
        fun onPatternDetected(pattern: List<CellApp>)

        /**
         * The pattern has been cleared.
         */
        fun onPatternCleared()
    }

    /**
     * Holds one mutable animation flag.
     */
    class CellState {
        var anim = false
    }

    private companion object {
        /**
         * Tag under which vibrate logs its failures.
         */
        const val TAG = "PatternLockView"
    }
}
