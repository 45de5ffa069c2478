package com.ibm.se.ruc.utils.exceptions;

/**
 * Deserialization proxy for the Reusable Component Exception.  Converted to the real
 * exception by {@link #convert()}.
 * 
 */
public class ReusableComponentException_DeserProxy extends
		java.lang.Exception {
	
	/**
	 * Plain field so the deserializer can fill it through setMessage before convert is called.
	 */
	private String message;
	
	/**
     * Gets the message associated with the exception. 
     * 
     * @see java.lang.Throwable#getMessage()
     */
	public String getMessage() {
		
		return this.message;
	
	}
	
	/**
	 * Sets the message associated with the exception. 
	 * 
	 * @param message Message of the exception.
	 */
	public void setMessage(String message) {
		
		this.message = message;
		
	}
	
	/**
	 * Convert this proxy to a real exception instance.
	 * 
	 * @return real exception instance.
	 */
	public Object convert() {
		
		ReusableComponentException _e = new ReusableComponentException(this.getMessage());
		// True only when the message given to the constructor does not read back equal, null
		// included; then the no-argument constructor is used and the message is passed to
		// setMessage.
		if ((this.getMessage() != null || this.getMessage() != _e.getMessage()) &&
		    (this.getMessage() == null || !this.getMessage().equals(_e.getMessage()))) {
			_e = new ReusableComponentException();
			_e.setMessage(this.getMessage());
		}
		
		// Callers get the real exception type, not the proxy.
		return _e;
		
	}
	
}
