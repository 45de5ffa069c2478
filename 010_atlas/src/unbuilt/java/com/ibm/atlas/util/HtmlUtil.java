package com.ibm.atlas.util;

import com.ibm.atlas.logging.aspects.TraceImpl;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Static HTML text helpers. Each one reports entry and its result to TraceImpl.
 */
public class HtmlUtil {

	static final String cpr = "Licensed Materials - Property of Acme Systems\r\n\r\n(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Systems.\r\n";

/**
* Default constructor.
*/
	public HtmlUtil() {
	JoinPoint joinPoint = Factory.makeJP(HtmlUtil.ajc$tjp_0,this,this);
	try {
	TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$1$679d227a(joinPoint);
	} finally {
	TraceImpl.aspectOf().ajc$after$com_ibm_atlas_logging_aspects_Trace$2$679d227a(joinPoint);
	}
	
	}

/**
* Replaces double and single quotes with numeric character references.
* 
* @param value the text to escape, may be null
* @return the escaped text, or null if value is null
*/
	public static final String escapeValueForHtml(String value) {
	// Both null arguments reflect that the method is static, so it has no this or target.
	JoinPoint joinPoint = Factory.makeJP(HtmlUtil.ajc$tjp_1,(Object) null,(Object) null,value);
	{
	TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
	String result = null;
	if(value != null) {
	int n = value.length();
	// The buffer is sized for the input length. It only grows when a quote is expanded into five
	// characters.
	StringBuffer buf = new StringBuffer(n);
	for(int i = 0; i < n; i++) {
	char c = value.charAt(i);
	switch(c) {
	// 34 is the double quote and 39 is the single quote. No other character is changed, so '<' and
	// '&' pass through as they are.
	case 34:
	buf.append("&#34;");
	break;
	case 39:
	buf.append("&#39;");
	break;
	default:
	buf.append(c);
	}
	}
	
	result = buf.toString();} else {
	result = null;
	}
	
	try {
	} finally {
	// The result is reported to the tracer even when the input is null.
	TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result,joinPoint);
	}
	return result;
	}
	
	}

/**
* Appends an HTML line break after every line of the text.
* 
* @param original the text to convert
* @throws IOException if reading the text fails
* @return the text with each line followed by a br tag
*/
	public static String convertLineBreaks(String original) throws IOException {
	JoinPoint joinPoint = Factory.makeJP(HtmlUtil.ajc$tjp_2,(Object) null,(Object) null,original);
	{
	TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
	String retString = original;
	
	
	StringBuffer buf = new StringBuffer();
	
	// readLine treats "\n", "\r" and "\r\n" all as line ends and drops them. A missing final line
	// break still gets a "<br>", so "a\nb" becomes "a<br>b<br>" and "" becomes "". A null original
	// throws from the StringReader constructor before anything is traced as returned.
	LineNumberReader r = new LineNumberReader(new StringReader(original));
	
	String line;
	
	
	
	// Reading from a StringReader does not itself cause I/O; the IOException is only declared
	// because readLine declares it.
	while ((line = r.readLine() ) != null) {
	
	 buf.append(line);
	
	 buf.append("<br>");
	}
	
	retString = buf.toString();
	
	
	
	
	try {
	} finally {
	TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(retString,joinPoint);
	}
	return retString;
	}
	
	}
	
	private static final JoinPoint.StaticPart ajc$tjp_0;
	private static final JoinPoint.StaticPart ajc$tjp_1;
	private static final JoinPoint.StaticPart ajc$tjp_2;
	static {
	try {
	         Factory factory = new Factory("HtmlUtil.java", Class.forName("com.ibm.atlas.util.HtmlUtil"));
	ajc$tjp_0 = factory.makeSJP("constructor-execution",factory.makeConstructorSig("1","com.ibm.atlas.util.HtmlUtil","","",""),23);
	ajc$tjp_1 = factory.makeSJP("method-execution",factory.makeMethodSig("19","escapeValueForHtml","com.ibm.atlas.util.HtmlUtil","java.lang.String:","value:","","java.lang.String"),42);
	ajc$tjp_2 = factory.makeSJP("method-execution",factory.makeMethodSig("9","convertLineBreaks","com.ibm.atlas.util.HtmlUtil","java.lang.String:","original:","java.io.IOException:","java.lang.String"),78);
	} catch (Throwable e) {
	throw sneakyThrow(e);
	}
	}

	/**
	 * Rethrows the given throwable unchanged without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}


}
