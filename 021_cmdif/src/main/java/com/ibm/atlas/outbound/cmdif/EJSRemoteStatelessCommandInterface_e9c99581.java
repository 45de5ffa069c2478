/*
 * Forwards each remote CommandInterface call to a CommandInterfaceBean instance supplied by the
 * EJB container, wrapping the call between the container's preInvoke and postInvoke. Each method
 * passes a fixed method index to both calls: 0 for broadcastCommand and 1 for issueCommand. An
 * argument array for JACC is built only when the container asks for one. Declared checked
 * exceptions are recorded on the per-call support object and rethrown unchanged, while any other
 * Throwable is recorded as unchecked and wrapped in a RemoteException. The support object is
 * always handed back to the container, even when postInvoke itself throws.
 */
package com.ibm.atlas.outbound.cmdif;

import com.ibm.atlas.outbound.cmdif.exceptions.CommandExecutionException;
import com.ibm.atlas.outbound.cmdif.exceptions.CommunicationException;
import com.ibm.atlas.outbound.cmdif.exceptions.InternalProcessingException;
import com.ibm.atlas.outbound.cmdif.exceptions.InvalidCommandException;
import com.ibm.atlas.outbound.cmdif.exceptions.InvalidInputException;
import com.ibm.atlas.outbound.cmdif.exceptions.UnknownTargetException;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessCommandInterface_e9c99581 extends EJSWrapper implements CommandInterface
{

    /**
     * Does nothing beyond the EJSWrapper constructor; the container field used by the methods
     * below comes from that superclass.
     */
    public EJSRemoteStatelessCommandInterface_e9c99581() throws java.rmi.RemoteException
    {
        super();
    }
        public void broadcastCommand(String tagID, String commandName, java.util.HashMap parameters)
                            throws UnknownTargetException, InvalidInputException, InvalidCommandException, CommunicationException, CommandExecutionException, InternalProcessingException, java.rmi.RemoteException
        {
                // Per-call state is taken before the try block so that the finally block can
                // always return it through putEJSDeployedSupport.
                EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);
                Object[] jaccParms = null;
                try {
                        // jaccParms stays null unless the container reports that JACC needs the
                        // EJB arguments; the array then holds the arguments in parameter order,
                        // here three.
                        if (container.doesJaccNeedsEJBArguments(this)) {
                                jaccParms = new Object[3];
                                jaccParms[0] = tagID;
                                jaccParms[1] = commandName;
                                jaccParms[2] = parameters;
                        }

                        // Index 0 identifies broadcastCommand to the container and must match the
                        // index given to postInvoke. The returned instance is cast to
                        // CommandInterfaceBean, which is the bean this wrapper serves.
                        com.ibm.atlas.outbound.cmdif.CommandInterfaceBean beanRef = (com.ibm.atlas.outbound.cmdif.CommandInterfaceBean) container.preInvoke(this, 0, deployedSupport, jaccParms);

                        beanRef.broadcastCommand(tagID, commandName, parameters);
                }
                catch (UnknownTargetException ex)
                {
                        // Each exception declared by the interface is marked as checked, so the
                        // container treats it as an application exception, and it is rethrown
                        // unchanged to the remote caller.
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (InvalidInputException ex)
                {
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (InvalidCommandException ex)
                {
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (CommunicationException ex)
                {
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (CommandExecutionException ex)
                {
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (InternalProcessingException ex)
                {
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (java.rmi.RemoteException ex)
                {
                        deployedSupport.setUncheckedException(ex);
                }
                catch (Throwable ex)
                {
                        // Anything not caught above, such as a RuntimeException from the bean, is
                        // marked as unchecked and wrapped. The caller then sees only the declared
                        // exceptions or a RemoteException.
                        deployedSupport.setUncheckedException(ex);
                        throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
                }
                finally
                {
                        // The nested finally ensures putEJSDeployedSupport runs even if postInvoke
                        // throws, so the support object always returns to the container.
                        try {
                                container.postInvoke(this, 0, deployedSupport);
                        } finally {
                                container.putEJSDeployedSupport(deployedSupport);
                        }
                }
        }

        /**
         * Follows the same wrapper pattern as broadcastCommand, but with method index 1 and all
         * six bean arguments.
         */
        public void issueCommand(String controllerName, String deviceID, String tagID, String commandName, java.util.HashMap parameters, boolean reply)
                            throws UnknownTargetException, InvalidInputException, InvalidCommandException, CommunicationException, CommandExecutionException, InternalProcessingException, java.rmi.RemoteException
        {
                EJSDeployedSupport deployedSupport = container.getEJSDeployedSupport(this);
                Object[] jaccParms = null;
                try {
                        if (container.doesJaccNeedsEJBArguments(this)) {
                                // Six slots, one per parameter in declaration order, for example
                                // controllerName at 0 and reply at 5.
                                jaccParms = new Object[6];
                                jaccParms[0] = controllerName;
                                jaccParms[1] = deviceID;
                                jaccParms[2] = tagID;
                                jaccParms[3] = commandName;
                                jaccParms[4] = parameters;
                                // The primitive reply flag is boxed because the JACC argument
                                // array holds only objects.
                                jaccParms[5] = new Boolean(reply);
                        }

                        // Method index 1 here and in the postInvoke call below identifies
                        // issueCommand; using a different index in either call would link the call
                        // to the wrong method.
                        com.ibm.atlas.outbound.cmdif.CommandInterfaceBean beanRef = (com.ibm.atlas.outbound.cmdif.CommandInterfaceBean) container.preInvoke(this, 1, deployedSupport, jaccParms);

                        beanRef.issueCommand(controllerName, deviceID, tagID, commandName, parameters, reply);
                }
                catch (UnknownTargetException ex)
                {
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (InvalidInputException ex)
                {
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (InvalidCommandException ex)
                {
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (CommunicationException ex)
                {
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (CommandExecutionException ex)
                {
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (InternalProcessingException ex)
                {
                        deployedSupport.setCheckedException(ex);
                        throw ex;
                }
                catch (java.rmi.RemoteException ex)
                {
                        deployedSupport.setUncheckedException(ex);
                }
                catch (Throwable ex)
                {
                        deployedSupport.setUncheckedException(ex);
                        throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
                }
                finally
                {
                        try {
                                container.postInvoke(this, 1, deployedSupport);
                        } finally {
                                container.putEJSDeployedSupport(deployedSupport);
                        }
                }
        }
}
