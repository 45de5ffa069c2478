/*
 * Holds one zone class record (an id, name, description, optional parent id and attribute schema
 * text) as a serializable bean whose every accessor and constructor report to the TraceImpl
 * aspect. Each accessor builds a runtime join point from a static descriptor prepared once in the
 * static initializer. It then calls the aspect's before advice, touches one field, and calls the
 * after-returning advice with the value read, or null for setters. Java class initialization sets
 * up the descriptors before any instance can exist, so the accessors can rely on them.
 */
package com.ibm.atlas.adminobjects;

import com.ibm.atlas.logging.aspects.TraceImpl;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * No validation is done: any value, including null strings and a null parent id, is stored as
 * given.
 */
public class ZoneClass extends CommonObject implements Serializable
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";
	
	/**
	 * Must stay fixed for previously serialized instances to deserialize; a different value makes
	 * them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -3667783325503448874L;
	private int classId;
	private String className;
	private String description;
	/**
	 * Boxed so it can be null, unlike classId; a caller unboxing getParentClassId() into an int
	 * gets a NullPointerException when no parent was set.
	 */
	private Integer parentClassId;
	private String attributeSchema;
	
	public String getAttributeSchema() {
		// The join point records this object as both the executing object and the target, with no
		// arguments for a getter.
		JoinPoint point = Factory.makeJP(getAttributeSchemaPart, this, this);
		// Before advice runs first; if it throws, the field is not read and no after-returning
		// advice follows.
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		String result = attributeSchema;
		// The value goes to the advice before being returned, so the aspect sees exactly what the
		// caller gets, null included.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;
	}
	
	public void setAttributeSchema(String attributeSchema) {
		// The new value is the join point's single argument, so the aspect sees it before the
		// assignment.
		JoinPoint point = Factory.makeJP(setAttributeSchemaPart, this, this, attributeSchema);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.attributeSchema = attributeSchema;
		// Setters return nothing, so null is reported as the result.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}
	
	public int getClassId() {
		JoinPoint point = Factory.makeJP(getClassIdPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		int result = classId;
		// Conversions.intObject boxes the int because the advice takes an Object result; a classId
		// of 7 reaches the aspect as Integer 7.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(Conversions.intObject(result), point);
		return result;
	}
	
	public void setClassId(int classId) {
		// Boxed for the same reason as in getClassId: join point arguments are objects.
		JoinPoint point = Factory.makeJP(setClassIdPart, this, this, Conversions.intObject(classId));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.classId = classId;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}
	
	public String getClassName() {
		JoinPoint point = Factory.makeJP(getClassNamePart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		String result = className;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;
	}
	
	public void setClassName(String className) {
		JoinPoint point = Factory.makeJP(setClassNamePart, this, this, className);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.className = className;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}
	
	public String getDescription() {
		JoinPoint point = Factory.makeJP(getDescriptionPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		String result = description;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;
	}
	
	public void setDescription(String description) {
		JoinPoint point = Factory.makeJP(setDescriptionPart, this, this, description);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.description = description;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}
	
	public Integer getParentClassId() {
		JoinPoint point = Factory.makeJP(getParentClassIdPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		// May be null; the advice then receives null exactly as it does for a setter.
		Integer result = parentClassId;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;
	}
	
	public void setParentClassId(Integer parentClassId) {
		JoinPoint point = Factory.makeJP(setParentClassIdPart, this, this, parentClassId);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.parentClassId = parentClassId;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}
	

	/**
	 * Creates an empty record: classId is 0 and every reference field is null until setters run.
	 */
	public ZoneClass() {
		super();
		// Built after super() so the superclass is fully constructed before tracing sees this
		// object.
		JoinPoint point = Factory.makeJP(constructorPart, this, this);
		try {
			TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$1$679d227a(point);
		} finally {
			// Placed in finally so the after advice runs even when the before advice throws; that
			// exception still propagates out of the constructor.
			TraceImpl.aspectOf().ajc$after$com_ibm_atlas_logging_aspects_Trace$2$679d227a(point);
		}
	}

	// Static join point descriptors used by the trace aspect
	private static final JoinPoint.StaticPart constructorPart;
	/**
	 * Static, so these descriptors are shared by all instances and never written during
	 * serialization.
	 */
	private static final JoinPoint.StaticPart getAttributeSchemaPart;
	private static final JoinPoint.StaticPart setAttributeSchemaPart;
	private static final JoinPoint.StaticPart getClassIdPart;
	private static final JoinPoint.StaticPart setClassIdPart;
	private static final JoinPoint.StaticPart getClassNamePart;
	private static final JoinPoint.StaticPart setClassNamePart;
	private static final JoinPoint.StaticPart getDescriptionPart;
	private static final JoinPoint.StaticPart setDescriptionPart;
	private static final JoinPoint.StaticPart getParentClassIdPart;
	private static final JoinPoint.StaticPart setParentClassIdPart;

	static {
		try {
			// Class.forName on this class during its own initialization returns the class being
			// initialized; the checked exception it declares is why the block needs a catch.
			Factory factory = new Factory("ZoneClass.java", Class.forName("com.ibm.atlas.adminobjects.ZoneClass"));
			// Each descriptor pairs a kind string with a signature whose strings give the
			// declaring type, colon-separated parameter types and names, and return type; edit
			// them together with the method they describe so trace output stays accurate.
			constructorPart = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.ibm.atlas.adminobjects.ZoneClass", "", "", ""), 30);
			getAttributeSchemaPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAttributeSchema", "com.ibm.atlas.adminobjects.ZoneClass", "", "", "", "java.lang.String"), 49);
			setAttributeSchemaPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAttributeSchema", "com.ibm.atlas.adminobjects.ZoneClass", "java.lang.String:", "attributeSchema:", "", "void"), 57);
			getClassIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getClassId", "com.ibm.atlas.adminobjects.ZoneClass", "", "", "", "int"), 65);
			setClassIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setClassId", "com.ibm.atlas.adminobjects.ZoneClass", "int:", "classId:", "", "void"), 73);
			getClassNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getClassName", "com.ibm.atlas.adminobjects.ZoneClass", "", "", "", "java.lang.String"), 81);
			setClassNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setClassName", "com.ibm.atlas.adminobjects.ZoneClass", "java.lang.String:", "className:", "", "void"), 89);
			getDescriptionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDescription", "com.ibm.atlas.adminobjects.ZoneClass", "", "", "", "java.lang.String"), 97);
			setDescriptionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDescription", "com.ibm.atlas.adminobjects.ZoneClass", "java.lang.String:", "description:", "", "void"), 105);
			getParentClassIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParentClassId", "com.ibm.atlas.adminobjects.ZoneClass", "", "", "", "java.lang.Integer"), 113);
			// The parameter type here is java.lang.Integer, matching the boxed field.
			setParentClassIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setParentClassId", "com.ibm.atlas.adminobjects.ZoneClass", "java.lang.Integer:", "parentClassId:", "", "void"), 121);
		} catch (Throwable throwable2) {
			// A throwable leaving the static initializer is wrapped by the JVM in
			// ExceptionInInitializerError unless it is an Error, and the class cannot be used
			// afterwards. The outer throw never executes but tells the compiler this branch cannot
			// complete, so the final fields still count as definitely assigned.
			throw rethrow(throwable2);
		}

	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable escapes unchanged even
		// when checked; at the call site T is inferred as RuntimeException, so no throws clause is
		// needed there.
		throw (T) thrown;
	}
}
