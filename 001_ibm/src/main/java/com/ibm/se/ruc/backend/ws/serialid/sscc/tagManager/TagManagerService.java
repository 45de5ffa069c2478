/*
 * Declares the calls a client makes on the remote SSCC tag manager. Each call reports its specific
 * failures as subclasses of SerialIDException, so a caller can catch them one by one or all at
 * once through the base class.
 */
package com.ibm.se.ruc.backend.ws.serialid.sscc.tagManager;

/**
 * Remote operations of the SSCC tag manager; createTags returns a request id that getTags, confirmTags
 * and getTagRange take, and every call may also fail with RemoteException.
 */
public interface TagManagerService extends java.rmi.Remote {
	/**
	 * Hands tags back along with gcpValidationCode and answers a long. When tags cannot be
	 * returned, a TagReturnFailureException lists each tag that failed.
	 */
	public long returnTags(java.lang.String gcpValidationCode,
			java.lang.String[] tags) throws java.rmi.RemoteException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException;
	/**
	 * Answers with the tags as a list, while getTagRange answers with only the first and last.
	 * Both fail when the request id has timed out or is unknown, or when the tags are already
	 * confirmed.
	 */
	public com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType getTags(
			long requestId) throws java.rmi.RemoteException, com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException;
	/**
	 * Starts a request from an SSCC request. Too many tags, an unknown or disabled resource, an
	 * unsupported encoding, or an invalid request each raises its own fault.
	 */
	public long createTags(
			com.ibm.se.ruc.backend.ws.serialid.sscc.type.SSCCRequestType tagRequest)
			throws java.rmi.RemoteException, com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException;
	/**
	 * Confirms a request by its id and answers a String. It can fail when the event of the
	 * confirmation cannot be recorded.
	 */
	public java.lang.String confirmTags(long requestId)
			throws java.rmi.RemoteException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException;
	public com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType getTagRange(
			long requestId) throws java.rmi.RemoteException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException,
			com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException;
}
