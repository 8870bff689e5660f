package com.wd.view.order;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.model.Seat;

import java.util.ArrayList;
import java.util.List;

/**
 * 座位图：按行列画出场次的座位，点击可选座位选中或取消，最多选4个。
 * Seats are placed by row (y) and column (x), numbered from 1 (or from 0 when the server sends a 0).
 * Every toggle is reported to the SeatCountListener with the seat's index in the list.
 */
public class SeatView extends View {

    /** Seat status codes as OnlineSeat maps them: 5 free, 6 sold, 4 any other (not for sale). */
    static final int STATUS_FREE = 5;
    /** Set while the user has the seat chosen; unselecting restores the seat's initial status. */
    static final int STATUS_SELECTED = 7;
    static final int MAX_SELECTED = 4;

    private SeatCountListener listener;
    private List<Seat> seats = new ArrayList<Seat>();
    private String screenLabel = "";
    private int rowCount = 0;
    private int columnCount = 0;
    /**
     * Only lowered, never reset. A later setSeats keeps the lowest row and column seen before.
     */
    private int firstRow = 1;
    private int firstColumn = 1;

    private final Drawable freeSeat;
    private final Drawable selectedSeat;
    private final Drawable soldSeat;
    private final Paint screenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    // Grid geometry of the last draw, used to find the tapped seat.
    private float seatSize = 0;
    private float gridLeft = 0;
    private float gridTop = 0;

    public SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        freeSeat = context.getResources().getDrawable(R.drawable.movie_seat_free);
        selectedSeat = context.getResources().getDrawable(R.drawable.movie_seat_selected);
        soldSeat = context.getResources().getDrawable(R.drawable.movie_seat_sold);
        density = context.getResources().getDisplayMetrics().density;
        screenPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        labelPaint.setColor(Color.rgb(0x75, 0x75, 0x75));
        labelPaint.setTextSize(12 * density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSeatCountListener(SeatCountListener listener) {
        this.listener = listener;
    }

    /**
     * Later setSeats calls can raise these sizes but never lower them.
     */
    public void setSize(int rows, int columns) {
        this.rowCount = rows;
        this.columnCount = columns;
        invalidate();
    }

    /**
     * Keeps the given list itself, so the indexes reported to the listener are indexes into it.
     */
    public void setSeats(List<Seat> seats, String screenLabel) {
        this.seats = seats != null ? seats : new ArrayList<Seat>();
        this.screenLabel = screenLabel != null ? screenLabel : "";
        // What a screen reader says of the map: the hall's screen caption.
        setContentDescription(this.screenLabel);
        // Example: seats in rows 0 to 9 give firstRow 0 and need 10 rows, even if setSize
        // announced 9.
        int lastRow = 0;
        int lastColumn = 0;
        for (Seat seat : this.seats) {
            firstRow = Math.min(firstRow, seat.getRow());
            firstColumn = Math.min(firstColumn, seat.getColumn());
            lastRow = Math.max(lastRow, seat.getRow());
            lastColumn = Math.max(lastColumn, seat.getColumn());
        }
        // A seat outside the announced size still gets a place.
        rowCount = Math.max(rowCount, lastRow - firstRow + 1);
        columnCount = Math.max(columnCount, lastColumn - firstColumn + 1);
        invalidate();
    }

    /**
     * Square seats that fit both width and height, capped at 40dp and centred across. Example:
     * 320x400 px at density 1 with 10x10 seats gives width 30.4 and height 35.2, so seatSize is
     * 30.4, gridLeft 8 and gridTop 40.
     */
    private void measureGrid() {
        float padding = 8 * density;
        float screenHeight = 32 * density;
        seatSize = 0;
        // Zero rows or columns leave seatSize at 0, which stops both drawing and taps.
        if (rowCount <= 0 || columnCount <= 0) {
            return;
        }
        float width = (getWidth() - 2 * padding) / columnCount;
        float height = (getHeight() - screenHeight - 2 * padding) / rowCount;
        // A view smaller than its padding would give a negative size; it is clamped to 0.
        seatSize = Math.max(0, Math.min(Math.min(width, height), 40 * density));
        gridLeft = (getWidth() - seatSize * columnCount) / 2;
        gridTop = screenHeight + padding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureGrid();
        // The screen: a bar at the top with the hall's label.
        canvas.drawRect(getWidth() / 6f, 4 * density, getWidth() * 5 / 6f, 22 * density, screenPaint);
        canvas.drawText(screenLabel, getWidth() / 2f, 17 * density, labelPaint);
        if (seatSize <= 0) {
            return;
        }
        // A tenth of the cell is left on each side as a gap, e.g. 3 px for a 30.4 px cell.
        int inset = (int) (seatSize / 10);
        for (Seat seat : seats) {
            Drawable picture;
            // The selected state wins. Any status other than 5 or 7 is drawn as sold.
            if (seat.getStatus() == STATUS_SELECTED) {
                picture = selectedSeat;
            } else if (seat.getStatus() == STATUS_FREE) {
                picture = freeSeat;
            } else {
                picture = soldSeat;
            }
            int left = (int) (gridLeft + (seat.getColumn() - firstColumn) * seatSize);
            int top = (int) (gridTop + (seat.getRow() - firstRow) * seatSize);
            picture.setBounds(left + inset, top + inset, (int) (left + seatSize) - inset, (int) (top + seatSize) - inset);
            picture.draw(canvas);
        }
    }

    /**
     * Index of the seat at a point of the view, or -1 where there is none.
     */
    private int seatAt(float x, float y) {
        // Recomputed from the current size, so taps match the grid even before the first draw.
        measureGrid();
        // A tap right of or below the grid finds no seat in the loop and also gives -1.
        if (seatSize <= 0 || x < gridLeft || y < gridTop) {
            return -1;
        }
        // The checks above keep the offset non-negative, so the int cast acts as a floor.
        int column = (int) ((x - gridLeft) / seatSize) + firstColumn;
        int row = (int) ((y - gridTop) / seatSize) + firstRow;
        for (int index = 0; index < seats.size(); index++) {
            if (seats.get(index).getRow() == row && seats.get(index).getColumn() == column) {
                return index;
            }
        }
        return -1;
    }

    private int selectedCount() {
        int count = 0;
        for (Seat seat : seats) {
            if (seat.getStatus() == STATUS_SELECTED) {
                count++;
            }
        }
        return count;
    }

    private void toggleSeat(int index) {
        Seat seat = seats.get(index);
        // Unselecting restores the seat's initial status, not STATUS_FREE.
        if (seat.getStatus() == STATUS_SELECTED) {
            seat.setStatus(seat.getInitialStatus());
        } else if (seat.getStatus() == STATUS_FREE) {
            // Counted over all seats on each tap. The 4th seat is allowed; a 5th is refused with a
            // toast and no listener call.
            if (selectedCount() >= MAX_SELECTED) {
                CommonUtils.showToast("最多可选" + MAX_SELECTED + "个座位", false);
                return;
            }
            seat.setStatus(STATUS_SELECTED);
        } else {
            // Sold or not for sale.
            return;
        }
        invalidate();
        // Reached only on a real change. The index is into the list given to setSeats.
        if (listener != null) {
            listener.onCountChanged(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = seatAt(event.getX(), event.getY());
            if (index >= 0) {
                toggleSeat(index);
            }
            // Called on every release, also outside any seat, so accessibility sees the click.
            performClick();
        }
        // true on every event, so this view keeps receiving the gesture up to ACTION_UP.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
