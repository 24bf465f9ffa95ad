package com.selrolin.smarttraining.util.view.clendar;

import java.util.Date;

/**
 * One day of a ClendarView, as handed to its CallBackListener.
 */
public class ClendarInfo {

    private final Date date;

    public ClendarInfo(Date date) {
        // The chosen day's Date, a new object on each tap.
        this.date = date;
    }

    /** The day, at midnight. */
    public Date getDate() {
        return date;
    }
}
