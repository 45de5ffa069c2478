package com.ibm.atlas.cep.lifespan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One weekday's entry in a repetitive window: a day number, whether it is active, an optional time
 * range and an invert flag.
 */
public class Day {
    private boolean active = false;
    /**
     * Zero from the no-argument constructor means no day assigned; RepetitiveTimeWindow uses 1 to
     * 7.
     */
    private int day = 0;
    private Date startTime = null;
    private Date endTime = null;
    private boolean invert = false;

    public Day() {
        day = 0;
        startTime = null;
        endTime = null;
    }

    public Day(int day) {
        this.day = day;
        startTime = null;
        endTime = null;
    }

    /**
     * @return Returns the active.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active
     *            The active to set.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @return Returns the day.
     */
    public int getDay() {
        return day;
    }

    /**
     * @param day
     *            The day to set.
     */
    public void setDay(int day) {
        this.day = day;
    }

    /**
     * @return Returns the endTime.
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * @return Returns the endTime as a String with the format HH:mm:ss.
     */
    public String getEndTimeString() {
        // A new formatter is built on each call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$
        if (endTime != null)
            return sdf.format(endTime);

        // Returns null when unset, unlike SingleTimeWindow, which returns an empty string.
        return null;
    }

    /**
     * @param endTime
     *            The endTime to set.
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * @param endTime
     *            The endTime to set.
     * @throws ParseException
     */
    public void setEndTime(String endTime) throws ParseException {
        // A null string leaves the current end time unchanged rather than clearing it.
        if (endTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$
            // Only the time of day is parsed, so the Date lands on the formatter's default base
            // date; only its clock part is meaningful.
            this.endTime = sdf.parse(endTime);
        }
    }

    /**
     * @return Returns the invert.
     */
    public boolean isInvert() {
        return invert;
    }

    /**
     * @param invert
     *            The invert to set.
     */
    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    /**
     * @return Returns the startTime.
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * @return Returns the startTime as a String with the format HH:mm:ss.
     */
    public String getStartTimeString() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$
        if (startTime != null)
            return sdf.format(startTime);

        return null;
    }

    /**
     * @param startTime
     *            The startTime to set.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * @param startTime
     *            The startTime to set.
     * @throws ParseException
     */
    public void setStartTime(String startTime) throws ParseException {
        // A null string leaves the current start time unchanged rather than clearing it.
        if (startTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$
            this.startTime = sdf.parse(startTime);
        }
    }
}
