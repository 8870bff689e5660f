/*
 * Compares selected seats given as decimal index strings into activity.seats. It sorts by row and
 * then by column, so the chosen seats come out in seating order.
 */
package com.wd.view.order;

import com.wd.model.Seat;

import java.util.Comparator;

/**
 * Orders selected seat indexes by the seats' row, then column.
 */
final class SeatNumberComparator implements Comparator<String> {

    final OnlineseatActivity activity;

    SeatNumberComparator(OnlineseatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(String first, String second) {
        // Each string must parse as an int and be a valid index into activity.seats.
        Seat a = activity.seats.get(Integer.parseInt(first));
        Seat b = activity.seats.get(Integer.parseInt(second));
        if (a.getRow() != b.getRow()) {
            return a.getRow() < b.getRow() ? -1 : 1;
        }
        return a.getColumn() < b.getColumn() ? -1 : (a.getColumn() == b.getColumn() ? 0 : 1);
    }
}
