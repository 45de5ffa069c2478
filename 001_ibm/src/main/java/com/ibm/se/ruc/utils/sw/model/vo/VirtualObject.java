/*
 * Abstract base for the value objects: it extends HashMap and overrides toString to describe
 * subclasses by reflection. toString calls each public method whose name contains "get" (except
 * getClass) and converts the result according to its declared return type, one line per method.
 * Subclasses in this package keep their data in fields with getters, not in map entries, so this
 * reflective dump is how their contents get printed. Inherited HashMap methods such as get also
 * pass the name test, but their Object return type matches no branch, so they print as null.
 */
package com.ibm.se.ruc.utils.sw.model.vo;

import com.ibm.se.cmn.utils.logger.CommonUtilsLogger;
import com.ibm.se.cmn.utils.logger.WseLogger;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * This is a super class for virtual object 
 */
public abstract class VirtualObject extends HashMap implements Serializable {

    private static final long serialVersionUID = 8961324836900025938L;
    /**
     * Used only by toString to report failures of reflective calls, and only when trace is
     * enabled.
     */
    private WseLogger logger = CommonUtilsLogger.singleton();
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings 5724-Y62 WebSphere Sensor Events (c) Copyright Acme Holdings 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    @Override
    public String toString() {
        String methodName = "toString()";
        // getMethods returns every public method, inherited ones included, in no fixed order, so
        // the order of output lines is unspecified.
        Method[] methods = this.getClass().getMethods();
        StringBuffer sb = new StringBuffer();
        /*
         * check if we were unable to obtain any methods from this class
         */
        if (methods != null) {
            /*
             * Go through all methods to find and call getters
             */
            for (int i = 0; i < methods.length; i++) {
                // The test uses contains, not startsWith, so any public method with "get" anywhere
                // in its name is included.
                if (methods[i].getName().contains("get") && !methods[i].getName().equals("getClass")) {
                    String strGet = null;
                    Class<?> classReturn = methods[i].getReturnType();
                    /*
                     * if it is a string type
                     */
                    if (classReturn.getName().equals("java.lang.String")) {
                        try {
                            // If the call throws, strGet stays null and the line prints "null";
                            // the exception is logged only at trace level.
                            strGet = (String) methods[i].invoke(this);
                        } catch (Exception e) {
                            if (logger.isTraceEnabled()) {
                                logger.exception(this, methodName, e);
                            }
                        }
                    }
                    /*
                     * if it is a int type
                     */
                    if (classReturn.getName().equals("int")) {
                        try {
                            // String.valueOf receives the boxed result, so an Inventory ID of -1
                            // prints as "-1".
                            strGet = String.valueOf(methods[i].invoke(this));
                        } catch (Exception e) {
                            if (logger.isTraceEnabled()) {
                                logger.exception(this, methodName, e);
                            }
                        }
                    }
                    /*
                     * if it is a long type
                     */
                    if (classReturn.getName().equals("long")) {
                        try {
                            strGet = String.valueOf(methods[i].invoke(this));
                        } catch (Exception e) {
                            if (logger.isTraceEnabled()) {
                                logger.exception(this, methodName, e);
                            }
                        }
                    }
                    /*
                     * if it is a java.sql.Timestamp type
                     */
                    if (classReturn.getName().equals("java.sql.Timestamp")) {
                        try {
                            strGet = String.valueOf(methods[i].invoke(this));
                        } catch (Exception e) {
                            if (logger.isTraceEnabled()) {
                                logger.exception(this, methodName, e);
                            }
                        }
                    }
                    /*
                     * if it is a java.util.LinkedList type
                     */
                    if (classReturn.getName().equals("java.util.LinkedList")) {
                        try {
                            LinkedList<Object> l = (LinkedList<Object>) methods[i].invoke(this);
                            if (l != null) {
                                for (int j = 0; j < l.size(); j++) {
                                    // strGet is still null here, so each element is appended after
                                    // it: a list holding a and b yields "null a b", and an empty
                                    // list leaves "null".
                                    strGet = strGet + " " + String.valueOf(l.get(j));
                                } //end for
                            } // end if
                              // if the list is null
                            else {
                                // A null list prints as an empty value.
                                strGet = "";
                            } // end else
                        } catch (Exception e) {
                            if (logger.isTraceEnabled()) {
                                logger.exception(this, methodName, e);
                            }
                        }
                    }
                    /*
                     * if it is a java.util.ArrayList type
                     */
                    if (classReturn.getName().equals("java.util.ArrayList")) {
                        try {
                            // Joins elements the same way as the LinkedList branch. The declared
                            // return type must be exactly ArrayList, so a getter declared as List
                            // falls through every branch and prints null.
                            ArrayList<Object> l = (ArrayList<Object>) methods[i].invoke(this);
                            if (l != null) {
                                for (int j = 0; j < l.size(); j++) {
                                    strGet = strGet + " " + String.valueOf(l.get(j));
                                } //end for
                            } // end if
                              // if the list is null
                            else {
                                strGet = "";
                            } // end else
                        } catch (Exception e) {
                            if (logger.isTraceEnabled()) {
                                logger.exception(this, methodName, e);
                            }
                        }
                    }
                    // Each matched getter adds one line ending in CRLF, such as "getTAGID(): X"; a
                    // return type that no branch handles prints null.
                    sb.append(methods[i].getName() + "(): " + strGet + "\r\n");
                }
            }
        } return sb.toString();
    }
}
