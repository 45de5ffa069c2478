package com.ibm.rfid.premises.adapter.samples;

import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

import java.util.HashMap;

/**
 * SampleCommandInterface implements the ICommands interface and just prints
 * the parameters to the console.
 */
public class SampleCommandInterface implements ICommands {

  /**
   * @see com.ibm.rfid.premises.adapter.commands.ICommands#issueCommand(String, 
   * String, String, HashMap, boolean)
   */
  public boolean issueCommand(String deviceID, String tagID,
                              String commandName, HashMap parameters,
                              boolean reply)
   throws NotSupportedException, InvalidInputException, CommunicationException {

    // Null strings print as "null", but a null parameters map throws NullPointerException at
    // toString before anything is printed. A map holding key speed with value 5 prints as
    // {speed=5}.
    System.out.println(new StringBuilder().append("issueCommand(")
      .append(deviceID).append(", ").append(tagID).append(", ")
      .append(commandName).append(", ").append(parameters.toString()).append(
        ")").toString());
    // The reply flag is neither printed nor used, and every call gets false.
    return false;
  }

  /**
   * @see com.ibm.rfid.premises.adapter.commands.ICommands#issueRequest(String,
   * String, String, HashMap)
   */
  public String issueRequest(String deviceID, String tagID,
                             String requestName, HashMap parameters)
   throws NotSupportedException, InvalidInputException, CommunicationException {

    // Uses the same format as issueCommand, so a null parameters map fails here too.
    System.out.println(new StringBuilder().append("issueRequest(")
      .append(deviceID).append(", ").append(tagID).append(", ")
      .append(requestName).append(", ").append(parameters.toString()).append(
        ")").toString());
    // No request is answered, and callers receive null.
    return null;
  }

  /**
   * @see com.ibm.rfid.premises.adapter.commands.ICommands#logoff()
   */
  public void logoff() throws NotSupportedException, InvalidInputException,
                      CommunicationException {
    System.out.println("logoff()");
  }

  /**
   * @see com.ibm.rfid.premises.adapter.commands.ICommands#logon(String, String)
   */
  public void logon(String userID, String password)
   throws NotSupportedException, InvalidInputException, CommunicationException,
   LogonRejectedException {
    // the password is masked so it does not end up in the output
    System.out.println(new StringBuilder().append("logon(").append(userID)
      .append(", ").append("****").append(")").toString());
  }

  /**
   * @see com.ibm.rfid.premises.adapter.commands.ICommands#sendNotification(String,
   * int, String)
   */
  public void sendNotification(String tagID, int notifyType,
                               String parameters) throws NotSupportedException,
                                              InvalidInputException,
                                              CommunicationException {
    // notifyType prints in decimal and parameters as given, e.g. tag T1, type 2 and text x print
    // sendNotification(T1, 2, x).
    System.out.println(new StringBuilder().append("sendNotification(").append(
      tagID).append(", ").append(notifyType).append(", ")
      .append(parameters).append(")").toString());
  }

  /**
   * @see com.ibm.rfid.premises.adapter.commands.ICommands#setBlinkRate(String,
   * float)
   */
  public void setBlinkRate(String tagID, float blinkRate)
   throws NotSupportedException, InvalidInputException, CommunicationException {
    // The float prints in Float.toString form, so 2.5f appears as 2.5.
    System.out.println(new StringBuilder().append("setBlinkRate(").append(
      tagID).append(", ").append(blinkRate).append(")").toString());
  }

  /**
   * @see com.ibm.rfid.premises.adapter.commands.ICommands#startProcessing()
   */
  public void startProcessing() throws NotSupportedException,
                               InvalidInputException, CommunicationException {
    // Only announces the call and keeps no processing state, so stopProcessing may run before it.
    System.out.println("startProcessing()");
  }

  /**
   * @see com.ibm.rfid.premises.adapter.commands.ICommands#stopProcessing()
   */
  public void stopProcessing() throws NotSupportedException,
                              InvalidInputException, CommunicationException {
    System.out.println("stopProcessing()");
  }

}
