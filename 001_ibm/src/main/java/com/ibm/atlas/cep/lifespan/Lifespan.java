/*
 * Represents when something is active: always, within one dated interval, or within per-weekday
 * time ranges, encoded as a string whose two-character prefix (A:, D: or R:) selects the kind. The
 * map constructor reads that string under the activityPattern key, picks the type from the prefix
 * and hands the rest to SingleTimeWindow or RepetitiveTimeWindow. toString reverses this by
 * delegating to the window that matches the type, and toHashMap and toList wrap the result. Both
 * window objects are kept side by side, but only the one selected by type is read when encoding.
 */
package com.ibm.atlas.cep.lifespan;

import com.ibm.rfid.premises.rules.RuleParameter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * Describes an activity pattern, using the all-active, single or repetitive
 * time window patterns.
 * 
 *
 */
public class Lifespan {

    final public static int UNDEFINED = 0;

    final public static int ALWAYS_ACTIVE = 1;

    final public static int SINGLE_TIME_WINDOW = 2;

    final public static int REPETITIVE_TIME_WINDOW = 3;

    final public static String AlWAYS_ACTIVE_PREFIX = "A:"; //$NON-NLS-1$

    final public static String SINGLE_TIME_WINDOW_PREFIX = "D:"; //$NON-NLS-1$

    final public static String REPETITIVE_TIME_WINDOW_PREFIX = "R:"; //$NON-NLS-1$

    final public static String LIFESPAN_KEY = "activityPattern"; //$NON-NLS-1$

    /**
     * Holds one of the four constants above, and it alone decides which window toString uses.
     */
    private int type;

    private SingleTimeWindow singleTimeWindow;

    private RepetitiveTimeWindow repetitiveTimeWindow;

    /**
     * Creates a lifespan object defaulting to an all-active period.
     */
    public Lifespan() {
        // A default instance is active at all times and encodes as just "A:".
        type = ALWAYS_ACTIVE;
        singleTimeWindow = new SingleTimeWindow();
        repetitiveTimeWindow = new RepetitiveTimeWindow();
    }

    /**
     * Creates a lifespan object from a parameter map.
     * 
     * @param parameters
     * @throws ParseException
     */
    public Lifespan(HashMap parameters) throws ParseException {
        // With no key the type is UNDEFINED, which toHashMap and toList skip, giving an empty map
        // or list.
        String timeWindow = (String) parameters.get(LIFESPAN_KEY);

        if (timeWindow != null) {
            type = UNDEFINED;
            singleTimeWindow = new SingleTimeWindow();
            repetitiveTimeWindow = new RepetitiveTimeWindow();

            if (timeWindow == null) {
                throw new ParseException("Invalid time window specification '" //$NON-NLS-1$
                        + timeWindow + "'.", 0); //$NON-NLS-1$
            }

            if (timeWindow.startsWith(AlWAYS_ACTIVE_PREFIX)) {
                type = ALWAYS_ACTIVE;
            } else if (timeWindow.startsWith(SINGLE_TIME_WINDOW_PREFIX)) {
                type = SINGLE_TIME_WINDOW;
                // substring(2) drops the two-character prefix, so "R:1+[08:00:00-17:00:00];"
                // passes "1+[08:00:00-17:00:00];" on to the window parser.
                singleTimeWindow = new SingleTimeWindow(timeWindow.substring(2));
            } else if (timeWindow.startsWith(REPETITIVE_TIME_WINDOW_PREFIX)) {
                type = REPETITIVE_TIME_WINDOW;
                repetitiveTimeWindow = new RepetitiveTimeWindow(timeWindow
                        .substring(2));
            } else {
                // Any other prefix, including an empty string, is rejected with error offset 0.
                throw new ParseException("Invalid time window specification '" //$NON-NLS-1$
                        + timeWindow + "'.", 0); //$NON-NLS-1$
            }
        } else {
            type = UNDEFINED;
            singleTimeWindow = new SingleTimeWindow();
            repetitiveTimeWindow = new RepetitiveTimeWindow();
        }
    }

    /**
     * @return Returns the repetitiveTimeWindow.
     */
    public RepetitiveTimeWindow getRepetitiveTimeWindow() {
        return repetitiveTimeWindow;
    }

    /**
     * @param repetitiveTimeWindow
     *            The repetitiveTimeWindow to set.
     */
    public void setRepetitiveTimeWindow(RepetitiveTimeWindow repetitiveTimeWindow) {
        this.repetitiveTimeWindow = repetitiveTimeWindow;
    }

    /**
     * @return Returns the singleTimeWindow.
     */
    public SingleTimeWindow getSingleTimeWindow() {
        return singleTimeWindow;
    }

    /**
     * @param singleTimeWindow
     *            The singleTimeWindow to set.
     */
    public void setSingleTimeWindow(SingleTimeWindow singleTimeWindow) {
        this.singleTimeWindow = singleTimeWindow;
    }

    /**
     * @return Returns the type.
     */
    public int getType() {
        return type;
    }

    /**
     * @param type
     *            The type to set.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        switch (type) {
        case ALWAYS_ACTIVE:
            return AlWAYS_ACTIVE_PREFIX;

        case SINGLE_TIME_WINDOW:
            // Both window classes write their own D: or R: prefix, so this output can be fed back
            // through the map constructor.
            return singleTimeWindow.toString();
            
        case REPETITIVE_TIME_WINDOW:
            return repetitiveTimeWindow.toString();
            
        // UNDEFINED and any unknown type value encode as null.
        case UNDEFINED:
        default:
            return null;
        }
    }

    public HashMap toHashMap() {
        HashMap lifespan = new HashMap();

        if (type != UNDEFINED) {
            lifespan.put(LIFESPAN_KEY, toString());
        }

        return lifespan;
    }

    public ArrayList toList() {
        ArrayList lifespan = new ArrayList();

        if (type != UNDEFINED) {
            RuleParameter ruleParameter = new RuleParameter();

            ruleParameter.setName(LIFESPAN_KEY);
            ruleParameter.setType("Integer"); //$NON-NLS-1$
            ruleParameter.setValue(toString());
            lifespan.add(ruleParameter);
        }

        return lifespan;
    }
}
