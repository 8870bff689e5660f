package com.wd.view.order;

/**
 * Told by SeatView each time a seat is selected or unselected.
 */
public interface SeatCountListener {

    /**
     * @param seatIndex index in the seat list of the seat whose selection was toggled
     */
    void onCountChanged(int seatIndex);
}
