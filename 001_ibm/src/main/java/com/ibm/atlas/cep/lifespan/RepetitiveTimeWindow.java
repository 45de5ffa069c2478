/*
 * Models a weekly schedule as seven Day slots numbered 1 to 7, each either inactive or active over
 * an HH:mm:ss range that may be marked inverted. The string constructor parses semicolon-separated
 * segments such as "3-[08:00:00-17:00:00]" into those slots, and toString writes the active slots
 * back in the same form after an R: prefix.
 */
package com.ibm.atlas.cep.lifespan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

public class RepetitiveTimeWindow {
    /**
     * Slot i holds the Day numbered i + 1; getDay and setDay rely on that mapping.
     */
    private Day[] days = new Day[7];

    public RepetitiveTimeWindow() {
        for (int i = 0; i < 7; i++) {
            days[i] = new Day();
            days[i].setDay(i + 1);
        }
    }

    public RepetitiveTimeWindow(String timeWindow) throws ParseException {
        // The input must already lack the R: prefix; a leading letter would make parseInt fail on
        // the first segment.
        if (timeWindow != null) {
            for (int i = 0; i < 7; i++) {
                days[i] = new Day(i + 1);
            }

            StringTokenizer tok = new StringTokenizer(timeWindow, ";"); //$NON-NLS-1$
            String singleSpecification = null;
            int day = 0;
            boolean inverseLogic = false;

            SimpleDateFormat sdf = new SimpleDateFormat();
            sdf.applyPattern("HH:mm:ss"); //$NON-NLS-1$

            while (tok.hasMoreTokens()) {
                singleSpecification = tok.nextToken();

                if ((singleSpecification == null)
                        || (singleSpecification.length() <= 3)) {
                    throw new ParseException("Invalid specification segment '" //$NON-NLS-1$
                            + singleSpecification + "'.", 0); //$NON-NLS-1$
                }

                // Only the first character is the day number, and a non-digit makes parseInt
                // throw.
                day = Integer.parseInt(singleSpecification.substring(0, 1));

                if (day > 7 || day < 1) {
                    throw new NumberFormatException("Day outside range."); //$NON-NLS-1$
                }

                days[day - 1].setActive(true);

                // A '-' in the second position marks the day inverted; any other character,
                // normally '+', clears it.
                if (singleSpecification.charAt(1) == '-')
                    inverseLogic = true;
                else
                    inverseLogic = false;

                days[day - 1].setInvert(inverseLogic);

                // Time range between the brackets, e.g. "[08:00:00-17:00:00]"
                StringTokenizer timeRangeTok = new StringTokenizer(singleSpecification
                        .substring(3, singleSpecification.length() - 1),
                        "-"); //$NON-NLS-1$

                // "[08:00:00-17:00:00]" splits into two times; an empty "[]" gives zero tokens and
                // leaves the times unchanged.
                if (timeRangeTok.countTokens() == 2) {
                    days[day - 1].setStartTime(sdf.parse(timeRangeTok.nextToken()));
                    days[day - 1].setEndTime(sdf.parse(timeRangeTok.nextToken()));
                }
            }
        } else {
            throw new ParseException("Invalid time window specification '" + //$NON-NLS-1$
                    timeWindow + "'.", 0); //$NON-NLS-1$
        }

    }

    /**
     * @return Returns the day.
     */
    public Day getDay(int day) {
        if (day >= 1 && day <= 7)
            return days[day - 1];

        return null;
    }

    /**
     * @param day
     *            The day to set.
     */
    public void setDay(Day day) {
        if (day.getDay() >= 1 && day.getDay() <= 7)
            days[day.getDay() - 1] = day;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("HH:mm:ss"); //$NON-NLS-1$

        buf.append("R:"); //$NON-NLS-1$

        for (int i = 0; i < 7; i++) {
            if (days[i].isActive()) {
                buf.append(days[i].getDay());
                buf.append(days[i].isInvert() ? "-" : "+"); //$NON-NLS-1$ //$NON-NLS-2$
                buf.append("["); //$NON-NLS-1$
                // Null times are written as 00:00:00 and 23:59:59, so a day parsed from "2+[]"
                // comes back as "2+[00:00:00-23:59:59];".
                buf.append(days[i].getStartTime() != null ? sdf.format(days[i]
                        .getStartTime()) : "00:00:00"); //$NON-NLS-1$
                buf.append("-"); //$NON-NLS-1$
                buf.append(days[i].getEndTime() != null ? sdf.format(days[i]
                        .getEndTime()) : "23:59:59"); //$NON-NLS-1$
                buf.append("];"); //$NON-NLS-1$
            }
        }

        return buf.toString();
    }
}
