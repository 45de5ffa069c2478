/*
 * Holds one zone group record (an id, name, description and parent group id) as a serializable
 * bean whose accessors and constructor all report to the TraceImpl aspect. Every call builds a
 * join point from a static descriptor set up in the static initializer and passes it to the
 * aspect's before advice. It then reads or writes one field and hands the result, or null for
 * setters, to the after-returning advice. It follows the same pattern as ZoneClass except that the
 * parent id is a primitive int.
 */
package com.ibm.atlas.adminobjects;

import com.ibm.atlas.logging.aspects.TraceImpl;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Setters store values unchecked; grpName and description may be null.
 */
public class ZoneGroup extends CommonObject implements Serializable
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";

	
	/**
	 * Must stay unchanged for existing serialized ZoneGroup objects to deserialize; a new value
	 * makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -3755770064394113758L;
	private int grpId;
	private String grpName;
	private String description;
	/**
	 * Primitive, so it cannot be null and reads 0 until set, unlike ZoneClass's Integer parent id.
	 */
	private int parentGrpId;
	
	public String getDescription() {
		// The same object is passed as both this and target; a getter records no arguments.
		JoinPoint point = Factory.makeJP(getDescriptionPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		String result = description;
		// The advice sees the exact String returned, including null.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;
	}
	
	public void setDescription(String description) {
		// The incoming value is recorded as the join point argument before the field changes.
		JoinPoint point = Factory.makeJP(setDescriptionPart, this, this, description);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.description = description;
		// null stands in for the void result.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}
	
	public int getGrpId() {
		JoinPoint point = Factory.makeJP(getGrpIdPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		int result = grpId;
		// Conversions.intObject boxes the id for the Object-typed advice parameter; a grpId of 12
		// reaches the aspect as Integer 12.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(Conversions.intObject(result), point);
		return result;
	}
	
	public void setGrpId(int grpId) {
		// Boxed because join point arguments are objects.
		JoinPoint point = Factory.makeJP(setGrpIdPart, this, this, Conversions.intObject(grpId));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.grpId = grpId;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}
	
	public String getGrpName() {
		JoinPoint point = Factory.makeJP(getGrpNamePart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		String result = grpName;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, point);
		return result;
	}
	
	public void setGrpName(String grpName) {
		JoinPoint point = Factory.makeJP(setGrpNamePart, this, this, grpName);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.grpName = grpName;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}
	
	public int getParentGrpId() {
		JoinPoint point = Factory.makeJP(getParentGrpIdPart, this, this);
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		int result = parentGrpId;
		// 0 is reported both for a parent never set and for one explicitly set to 0; the aspect
		// cannot tell them apart.
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(Conversions.intObject(result), point);
		return result;
	}
	
	public void setParentGrpId(int parentGrpId) {
		JoinPoint point = Factory.makeJP(setParentGrpIdPart, this, this, Conversions.intObject(parentGrpId));
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(point);
		this.parentGrpId = parentGrpId;
		TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, point);
	}
	
	
	/**
	 * Leaves grpId and parentGrpId at 0 and both strings null.
	 */
	public ZoneGroup() {
		super();
		JoinPoint point = Factory.makeJP(constructorPart, this, this);
		try {
			TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$1$679d227a(point);
		} finally {
			// Runs in finally, so the after advice fires even if the before advice throws.
			TraceImpl.aspectOf().ajc$after$com_ibm_atlas_logging_aspects_Trace$2$679d227a(point);
		}
	}

	// Static join point descriptors used by the trace aspect
	private static final JoinPoint.StaticPart constructorPart;
	/**
	 * Shared by all instances; being static, they are not written during serialization.
	 */
	private static final JoinPoint.StaticPart getDescriptionPart;
	private static final JoinPoint.StaticPart setDescriptionPart;
	private static final JoinPoint.StaticPart getGrpIdPart;
	private static final JoinPoint.StaticPart setGrpIdPart;
	private static final JoinPoint.StaticPart getGrpNamePart;
	private static final JoinPoint.StaticPart setGrpNamePart;
	private static final JoinPoint.StaticPart getParentGrpIdPart;
	private static final JoinPoint.StaticPart setParentGrpIdPart;

	static {
		try {
			// Looking the class up by name during its own initialization yields this same class;
			// the checked ClassNotFoundException it declares is why a catch is needed.
			Factory factory = new Factory("ZoneGroup.java", Class.forName("com.ibm.atlas.adminobjects.ZoneGroup"));
			// The kind string and signature identify the traced execution; keep the signature
			// strings in step with method names and parameter types when those change.
			constructorPart = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.ibm.atlas.adminobjects.ZoneGroup", "", "", ""), 30);
			getDescriptionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDescription", "com.ibm.atlas.adminobjects.ZoneGroup", "", "", "", "java.lang.String"), 48);
			setDescriptionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDescription", "com.ibm.atlas.adminobjects.ZoneGroup", "java.lang.String:", "description:", "", "void"), 56);
			getGrpIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGrpId", "com.ibm.atlas.adminobjects.ZoneGroup", "", "", "", "int"), 64);
			setGrpIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGrpId", "com.ibm.atlas.adminobjects.ZoneGroup", "int:", "grpId:", "", "void"), 72);
			getGrpNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGrpName", "com.ibm.atlas.adminobjects.ZoneGroup", "", "", "", "java.lang.String"), 80);
			setGrpNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGrpName", "com.ibm.atlas.adminobjects.ZoneGroup", "java.lang.String:", "grpName:", "", "void"), 88);
			getParentGrpIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParentGrpId", "com.ibm.atlas.adminobjects.ZoneGroup", "", "", "", "int"), 96);
			// The parameter type is given as int, matching the primitive parentGrpId.
			setParentGrpIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setParentGrpId", "com.ibm.atlas.adminobjects.ZoneGroup", "int:", "parentGrpId:", "", "void"), 104);
		} catch (Throwable throwable2) {
			// For throwables that are not Errors, the JVM raises ExceptionInInitializerError and
			// the class becomes unusable. The throw keyword only tells the compiler this path
			// never completes, which keeps the final fields definitely assigned.
			throw rethrow(throwable2);
		}

	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes this cast a no-op, so the caught throwable propagates as is even when it
		// is a checked exception.
		throw (T) thrown;
	}
}
