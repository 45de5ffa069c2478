package com.ibm.atlas.cep.lifespan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * A single absolute window written as "D:start;end;" with full date and time.
 */
public class SingleTimeWindow {
    private Date startTime = null;

    private Date endTime = null;

    /**
     * One formatter shared by all instances; SimpleDateFormat is not thread-safe, so concurrent
     * use can corrupt results.
     */
    private static SimpleDateFormat SDF = null;

    static {
        SDF = new SimpleDateFormat();
        SDF.applyPattern("yyyy/MM/dd-HH:mm:ss"); //$NON-NLS-1$
    }

    public SingleTimeWindow() {
        startTime = null;
        endTime = null;
    }

    public SingleTimeWindow(String timeWindow) throws ParseException {
        if (timeWindow != null) {
            StringTokenizer tok = new StringTokenizer(timeWindow, ";"); //$NON-NLS-1$

            // Only one or two segments are accepted; any other count leaves both times null
            // without an error.
            if ((tok.countTokens() > 0) && (tok.countTokens() < 3)) {
                setStartTime(tok.nextToken());

                if (tok.hasMoreTokens())
                    setEndTime(tok.nextToken());
                else
                    setEndTime(new Date(System.currentTimeMillis()));
            }
        } else {
            throw new ParseException("Invalid time window specification '" + //$NON-NLS-1$
                    timeWindow + "'.", 0); //$NON-NLS-1$
        }
    }

    /**
     * @return Returns the endTime.
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * @return Returns the end time as a String in the following format:
     *         yyyy/MM/dd-HH:mm:ss
     */
    public String getEndTimeString() {
        // Returns an empty string when unset, unlike Day, which returns null.
        if (endTime == null)
            return ""; //$NON-NLS-1$
        else
            return SDF.format(endTime);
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
     */
    public void setEndTime(String endTime) throws ParseException {
        this.endTime = SDF.parse(endTime);
    }

    /**
     * @return Returns the startTime.
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * @return Returns the start time as a String in the following format:
     *         yyyy/MM/dd-HH:mm:ss
     */
    public String getStartTimeString() {
        if (startTime == null)
            return ""; //$NON-NLS-1$
        else
            return SDF.format(startTime);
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
     */
    public void setStartTime(String startTime) throws ParseException {
        this.startTime = SDF.parse(startTime);
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("D:"); //$NON-NLS-1$
        // The start time must be set: with a null start the formatter is handed null.
        buf.append(SDF.format(startTime));

        buf.append(";"); //$NON-NLS-1$

        // Without an end the output is "D:start;", which the constructor reads back with the end
        // set to the parse time.
        if (endTime != null) {
            buf.append(SDF.format(endTime));
            buf.append(";"); //$NON-NLS-1$
        }

        return buf.toString();
    }
}
