/*
 * Holds one sensor reading as an event: a controller, a sensor, a type, a string value, a double
 * value and an array of zone numbers. These values can be reached through typed getters and
 * setters, through the letter-keyed get and set, or all at once through getHashMap and toString.
 * Each constructor and each public method except toString builds a join point from its own static
 * part and passes it to the trace aspect before and after its body. The static initializer builds
 * those static parts, and class loading fails if any of them cannot be built, so no instance
 * exists without them.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.logging.aspects.TraceImpl;
import com.ibm.atlas.message.MessageCode;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AtlasSimpleSensorEvent extends AtlasEvent {
    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
    private static final String CLASSNAME;
    private static final String PACKAGENAME;
    /**
     * Only the four text fields below can be reached through get and set; sensorDoubleValue and
     * zones have typed accessors only.
     */
    private String controller;
    private String sensor;
    private String sensorType;
    private String sensorStringValue;
    /**
     * Neither constructor assigns this field, so a new event reports the Java default of 0.0 until
     * setSensorDoubleValue is called.
     */
    private double sensorDoubleValue;
    private Integer zones[];
    static Class eventClass;
    /**
     * One static description per traced constructor or method, all filled in by the static
     * initializer; each call joins its own static part with this and its arguments through
     * Factory.makeJP to form the join point passed to the aspect.
     */
    private static final StaticPart joinPoint0;
    private static final StaticPart joinPoint1;
    private static final StaticPart joinPoint2;
    private static final StaticPart joinPoint3;
    private static final StaticPart joinPoint4;
    private static final StaticPart joinPoint5;
    private static final StaticPart joinPoint6;
    private static final StaticPart joinPoint7;
    private static final StaticPart joinPoint8;
    private static final StaticPart joinPoint9;
    private static final StaticPart joinPoint10;
    private static final StaticPart joinPoint11;
    private static final StaticPart joinPoint12;
    private static final StaticPart joinPoint13;
    private static final StaticPart joinPoint14;
    private static final StaticPart joinPoint15;
    private static final StaticPart joinPoint16;

    /**
     * The name given to the parent here is the same as the one the String constructor passes.
     */
    public AtlasSimpleSensorEvent() {
        super("AtlasSimpleSensorEvent");
        // The join point is created before the try so the finally block can pass the same object
        // to the after advice, which then runs even if the body or the before advice throws.
        JoinPoint point = Factory.makeJP(joinPoint0, this, this);
        try {
            TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$1$679d227a(point);
            // These nulls match the field defaults; sensorDoubleValue is not reset here.
            controller = null;
            sensor = null;
            sensorType = null;
            sensorStringValue = null;
            zones = null;
        } finally {
            TraceImpl.aspectOf().ajc$after$com_ibm_atlas_logging_aspects_Trace$2$679d227a(point);
        }
    }

    /**
     * The argument is only recorded in the join point for tracing, and the parent receives the
     * fixed class name whatever s holds, so this builds the same event as the no-argument
     * constructor.
     */
    public AtlasSimpleSensorEvent(String s) {
        super("AtlasSimpleSensorEvent");
        JoinPoint point = Factory.makeJP(joinPoint1, this, this, s);
        try {
            TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$1$679d227a(point);
            controller = null;
            sensor = null;
            sensorType = null;
            sensorStringValue = null;
            zones = null;
        } finally {
            TraceImpl.aspectOf().ajc$after$com_ibm_atlas_logging_aspects_Trace$2$679d227a(point);
        }
    }


    /**
     * Returns one text field chosen by the first letter of the key, ignoring case: t gives
     * sensorType, s gives sensor, c gives controller and v gives sensorStringValue. Only that
     * letter counts, so "Type" and "tag" both return sensorType, while "sensorType" starts with s
     * and returns sensor. A null key throws NullPointerException, and an empty key throws
     * StringIndexOutOfBoundsException from charAt.
     */
    public Object get(String s)
        throws Exception
    {
        // There is no try/finally here, so when the switch throws, the aspect sees the before call
        // but never the after-returning call.
        JoinPoint point = Factory.makeJP(joinPoint2, this, this, s);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);

        String res = null;
        switch(s.toLowerCase().charAt(0)) {

        case 't':
            res = sensorType;
            break;

        case 's':
            res = sensor;
            break;

        case 'c':
            res = controller;
            break;

        case 'v':
            res = sensorStringValue;
            break;

        // Any other first letter, such as the d of "double" or the z of "zones", raises this error
        // with the key as its message argument.
        default:
            throw new AtlasEventException(MessageCode.ATL02021E, new Object[] {
                s
            }, null);
        }
        // The result, including null, is handed to the aspect before it is returned so that the
        // trace can record it.
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(res, point);
        return ((Object) (res));

    }

    /**
     * Uses the same first-letter rule as get, so set("Sensor", x) and set("sx", x) both store x in
     * sensor. The value is cast to String, so a non-String object throws ClassCastException after
     * the before advice has run, and a null value is stored as null.
     */
    public void set(String s, Object obj)
        throws Exception
    {
        JoinPoint point = Factory.makeJP(joinPoint3, this, this, s, obj);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
        switch(s.toLowerCase().charAt(0)) {

        case 't':
            sensorType = (String) obj;
            break;

        case 's':
            sensor = (String) obj;
            break;

        case 'c':
            controller = (String) obj;
            break;

        case 'v':
            sensorStringValue = (String) obj;
            break;

        default:
            throw new AtlasEventException(MessageCode.ATL02021E, new Object[] {
                s
            }, null);
        }
        // A void method reports null to the aspect as its return value.
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
    }

    /**
     * Starts from the parent's text with its last character cut off, then appends the five scalar
     * fields inside brackets; zones are not included. If the parent's text were empty,
     * setLength(-1) would throw.
     */
    public String toString() {
        StringBuffer stringbuffer = new StringBuffer(super.toString());
        stringbuffer.setLength(stringbuffer.length() - 1);
        stringbuffer.append("[Controller=" + controller);
        stringbuffer.append(", sensor=" + sensor);
        stringbuffer.append(", type=" + sensorType);
        stringbuffer.append(", string value=" + sensorStringValue);
        stringbuffer.append(", double value=" + sensorDoubleValue);
        stringbuffer.append("]");
        return stringbuffer.toString();
    }

    /**
     * Each typed getter below follows one pattern: before advice, copy the field, report the copy
     * through after-returning advice, then return it.
     */
    public String getController(){
        JoinPoint point = Factory.makeJP(joinPoint4, this, this);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
        String result = controller;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
        return result;
    }


    public void setController (String newController){
        JoinPoint point = Factory.makeJP(joinPoint5, this, this, newController);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
    	controller= newController;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
    }

    public String getSensor (){
        JoinPoint point = Factory.makeJP(joinPoint6, this, this);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
        String result = sensor;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
        return result;
    }

    public void setSensor (String newSensor){
        JoinPoint point = Factory.makeJP(joinPoint7, this, this, newSensor);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
    	sensor=newSensor;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
    }

    public String getSensorType(){
        JoinPoint point = Factory.makeJP(joinPoint8, this, this);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
        String result = sensorType;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
        return result;
    }

    public void setSensorType(String newSensorType){
        JoinPoint point = Factory.makeJP(joinPoint9, this, this, newSensorType);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
    	sensorType = newSensorType;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
    }

    public String getSensorStringValue() {
        JoinPoint point = Factory.makeJP(joinPoint10, this, this);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
        String result = sensorStringValue;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
    	return result;
    }

    public void setSensorStringValue(String newSensorStringValue){
        JoinPoint point = Factory.makeJP(joinPoint11, this, this, newSensorStringValue);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
    	sensorStringValue = newSensorStringValue;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
    }

    /**
     * The aspect takes an Object, so the primitive is boxed through Conversions.doubleObject only
     * for the trace call; the caller still gets the double.
     */
    public double getSensorDoubleValue() {
        JoinPoint point = Factory.makeJP(joinPoint12, this, this);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
        double result = sensorDoubleValue;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(
                Conversions.doubleObject(result), point);
    	return result;
    }

    public void setSensorDoubleValue(double newSensorDoubleValue){
        // The argument is boxed here only so the join point can carry it as an Object.
        JoinPoint point = Factory.makeJP(joinPoint13, this, this, Conversions.doubleObject(newSensorDoubleValue));
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
    	sensorDoubleValue = newSensorDoubleValue;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
    }

    /**
     * Returns the stored array itself and not a copy, so changing its elements changes this event,
     * and the result is null until setZones is called.
     */
    public Integer[] getZones(){
        JoinPoint point = Factory.makeJP(joinPoint14, this, this);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
        Integer[] result = zones;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
    	return result;
    }

    public void setZones(Integer[] newZones){
        // the array is passed as a single argument, not as varargs
        JoinPoint point = Factory.makeJP(joinPoint15, (Object) this, (Object) this, (Object) newZones);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
    	// Only the reference is stored, so later changes the caller makes to the array show up in
    	// getZones and getHashMap.
    	zones = newZones;
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
    }

    /**
     * Builds a new map on each call with six fixed keys. HashMap accepts the null values that
     * unset text fields produce. The double is boxed, and zones are stored as the result of the
     * inherited stringifyValueArray and not as the array itself.
     */
    public HashMap getHashMap(){
        JoinPoint point = Factory.makeJP(joinPoint16, this, this);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
        HashMap eventAttributes = new HashMap();
        eventAttributes.put("controller", controller);
        eventAttributes.put("sensor", sensor);
        eventAttributes.put("sensorType", sensorType);
        eventAttributes.put("sensorStringValue", sensorStringValue);
        eventAttributes.put("sensorDoubleValue", Double.valueOf(sensorDoubleValue));
        eventAttributes.put("zones", stringifyValueArray(zones));
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(eventAttributes, point);
        return eventAttributes;
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails and the throwable leaves
        // unchanged, whether checked or not. The RuntimeException return type only lets a caller
        // write throw rethrow(...) so that its block visibly ends there.
        throw (T) thrown;
    }

    // Join point metadata used by the trace aspect.
    static {
		// Every static final field must be assigned inside this try because the catch never
		// completes normally. Any failure stops class initialization, so no constructor or method
		// can run with a missing static part.
		try {
			// The factory ties every static part it makes to this class and to the given source
			// file name.
			org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory(
					"AtlasSimpleSensorEvent.java",
					Class
							.forName("com.ibm.atlas.event.AtlasSimpleSensorEvent"));
			// Each makeSJP pairs a join point kind with a signature. The signature lists the
			// declaring type, the parameter types and names as colon-terminated lists, and, for
			// methods, the declared exceptions and the return type.
			joinPoint0 = factory
					.makeSJP(
							"constructor-execution",
							factory
									.makeConstructorSig(
											"1",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"",
											"",
											""), 56);
			joinPoint1 = factory
					.makeSJP(
							"constructor-execution",
							factory
									.makeConstructorSig(
											"1",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"java.lang.String:",
											"s:",
											""), 66);
			// The static parts are assigned in the string order of their names rather than in
			// member order; the order has no effect because each assignment is independent.
			joinPoint10 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"getSensorStringValue",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"",
											"",
											"",
											"java.lang.String"), 216);
			joinPoint11 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"setSensorStringValue",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"java.lang.String:",
											"sensorStringValue:",
											"",
											"void"), 224);
			joinPoint12 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"getSensorDoubleValue",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"",
											"",
											"",
											"double"), 232);
			joinPoint13 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"setSensorDoubleValue",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"double:",
											"sensorDoubleValue:",
											"",
											"void"), 240);
			// Array types are written in JVM descriptor form, so Integer[] appears as
			// [Ljava.lang.Integer;.
			joinPoint14 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"getZones",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"",
											"",
											"",
											"[Ljava.lang.Integer;"), 248);
			joinPoint15 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"setZones",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"[Ljava.lang.Integer;:",
											"zones:",
											"",
											"void"), 256);
			joinPoint16 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"getHashMap",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"",
											"",
											"",
											"java.util.HashMap"), 261);
			// The get and set signatures list java.lang.Exception in the exceptions slot because
			// they declare throws Exception, unlike the typed accessors.
			joinPoint2 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"get",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"java.lang.String:",
											"s:",
											"java.lang.Exception:",
											"java.lang.Object"), 80);
			joinPoint3 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"set",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"java.lang.String:java.lang.Object:",
											"s:obj:",
											"java.lang.Exception:",
											"void"), 115);
			joinPoint4 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"getController",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"",
											"",
											"",
											"java.lang.String"), 168);
			joinPoint5 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"setController",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"java.lang.String:",
											"controller:",
											"",
											"void"), 176);
			joinPoint6 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"getSensor",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"",
											"",
											"",
											"java.lang.String"), 184);
			joinPoint7 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"setSensor",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"java.lang.String:",
											"sensor:",
											"",
											"void"), 192);
			joinPoint8 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"getSensorType",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"",
											"",
											"",
											"java.lang.String"), 200);
			joinPoint9 = factory
					.makeSJP(
							"method-execution",
							factory
									.makeMethodSig(
											"1",
											"setSensorType",
											"com.ibm.atlas.event.AtlasSimpleSensorEvent",
											"java.lang.String:",
											"sensorType:",
											"",
											"void"), 208);
			// Both names are read from the class literal: CLASSNAME is the fully qualified class
			// name and PACKAGENAME is the name of its package.
			CLASSNAME = (com.ibm.atlas.event.AtlasSimpleSensorEvent.class)
					.getName();
			PACKAGENAME = (com.ibm.atlas.event.AtlasSimpleSensorEvent.class)
					.getPackage().getName();
		} catch (Throwable _t) {
			// The JVM wraps a non-Error throwable that leaves a static initializer in
			// ExceptionInInitializerError, and any later use of the class then fails with
			// NoClassDefFoundError.
			throw rethrow(_t);
		}
	}

}
