package com.ibm.atlas.portlets.messaging;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * MessageMap
 * Used to pass information from one transaction to another. This can be treated as
 * an abstract representation of input parameters necessary to execute a transaction
 * or output parameters returned as the result of a transaction.
 */
public final class MessageMap implements Serializable {
  static final String cpr = "Licensed Materials - Property of Acme Holdings\r\n" + 
            "\r\n" + 
            "(C) Copyright Acme Holdings 2005, 2007 All Rights Reserved.\r\n" + 
            "\r\n" + 
            "US Government Users Restricted Rights - Use, duplication or\r\n" + 
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
            "Acme Holdings.\r\n";
  
  private static final long serialVersionUID = 1L;
  
  Map         properties;
  final int   transactionId;

  
  
  /**
   * No properties map is created here, so isEmpty() reports true until put() is first called.
   */
  MessageMap(){
  	transactionId = -1;
  }
  
  MessageMap(int transactionId){
  	this.transactionId = transactionId;
  }

  
  
  /**
   * Copies the caller's map into a fresh HashMap, so later changes to newProperties are not seen
   * here. A null map throws NullPointerException.
   */
  MessageMap(int transactionId, Map newProperties){
  	this.transactionId = transactionId;
    properties =  new HashMap(newProperties.size());
    properties.putAll(newProperties);
  }


  
  /**
   * Returns null both when no map exists and when the key is absent. The cast fails if a
   * non-String value was stored through the copying constructor.
   */
  public final String getValue(String key){
  	if(isEmpty())
  		return null;
  	
  	return (String)properties.get(key);
  }
  
  

  /**
   * True only when no map was ever created. A map that exists but holds no entries still counts as
   * not empty.
   */
  public final boolean isEmpty(){
  	return properties == null;
  }
  
  

  public final int getTransactionId(){
  	return transactionId;
  }

  
  
  /**
   * Creates the map on the first put, so a map built with only a transaction id stays empty until
   * it gets a value.
   */
  final void put(String key, String val){
  	if(isEmpty()){
  		properties =  new HashMap(1);
  	}
  	
  	properties.put (key, val);
  }

  
  
  @Override
  public String toString(){
  	StringBuffer buf = new StringBuffer();
  	buf.append(transactionId);
  	buf.append(", ");
  	if (!isEmpty()) {
			buf.append(properties.toString());
		}
  	return buf.toString();
  }
}
