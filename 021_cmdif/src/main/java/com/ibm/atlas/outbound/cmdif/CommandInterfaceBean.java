package com.ibm.atlas.outbound.cmdif;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.connection.AbstractHubConnection;
import com.ibm.atlas.dbaccess.DBHub;
import com.ibm.atlas.event.conversion.IEventConverter;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.outbound.cmdif.exceptions.CommandExecutionException;
import com.ibm.atlas.outbound.cmdif.exceptions.CommunicationException;
import com.ibm.atlas.outbound.cmdif.exceptions.InternalProcessingException;
import com.ibm.atlas.outbound.cmdif.exceptions.InvalidCommandException;
import com.ibm.atlas.outbound.cmdif.exceptions.InvalidInputException;
import com.ibm.atlas.outbound.cmdif.exceptions.UnknownTargetException;

import java.util.HashMap;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Stateless session bean that looks up a controller by name, converts a command with that
 * controller's event converter and sends the result through that controller's connector. It keeps
 * no state between calls, so the container may hand any instance to any caller.
 */
public class CommandInterfaceBean implements SessionBean
{
	static final long serialVersionUID = 3206093459760846163L;
	private final static AtlasLogger logger = AtlasLogger.getLogger(CommandInterfaceBean.class);
	private SessionContext mySessionCtx;

	/**
	 * getSessionContext
	 *
	 * @return javax.ejb.SessionContext
	 */
	public SessionContext getSessionContext()
	{
		return mySessionCtx;
	}
	/**
	 * Set the associated session context. The container calls this method
	 * after the instance creation.
	 *
	 * The enterprise Bean instance should store the reference to the context
	 * object in an instance variable.
	 *
	 * This method is called with no transaction context.
	 *
	 * @param ctx A SessionContext interface for the instance.
         */
	public void setSessionContext(SessionContext ctx)
	{
		mySessionCtx = ctx;
	}

	/**
	 * ejbCreate
	 */
	public void ejbCreate() throws CreateException
	{
	}
	
	/**
	* activate the bean
	*/
        public void ejbActivate()
	{
	}

	/**
	* passivate the bean
	*/
        public void ejbPassivate()
	{
	}

	/**
	* remove the bean
	*/
        public void ejbRemove()
	{
	}

	/**
	 * Issues a command to an ATLAS controller.
	 * The command is converted by the controller's event converter and sent through the controller's connector.
	 *
	 * @param controllerName Name of the controller to communicate with.
	 * @param deviceID ID of the device to send command to
	 * @param commandName Name of the command to execute
	 * @param reply Flag indicating if a response should be sent
	 * @throws UnknownTargetException, InvalidInputException, InvalidCommandException, CommandExecutionException, CommunicationException, InternalProcessingException
	 */
	public void issueCommand(String controllerName, String deviceID, String tagID, String commandName, HashMap parameters, boolean reply) throws UnknownTargetException, InvalidInputException, InvalidCommandException, CommunicationException, CommandExecutionException, InternalProcessingException
	{
		Hub controller = null;
		String[] commands = null;

		// Find controller that matches given name
		try
		{
			DBHub dbController = new DBHub();
			controller = dbController.findByHubName(controllerName);
		}
		catch (Exception ex)
		{
			logger.error("Database access failed when looking up controller with name '" + controllerName + "'.", ex);
	       	throw new InternalProcessingException();
		}

		if (controller == null)
		{
			logger.error("Controller with name '" + controllerName + "' not found.");
	       	throw new UnknownTargetException();
		}

		// Get the event converter for the controller
		IEventConverter eventConverter = null;
		try
		{
			// The converter class is named in the controller record and loaded by reflection for
			// every call. A missing class, a failed cast or a failure in setParameters all end as
			// InternalProcessingException.
			eventConverter = (IEventConverter) Class.forName(controller.getConvClass()).newInstance();
			eventConverter.setParameters(controller.getConvParam());
		}
		catch (Exception ex)
		{
			logger.error("Event converter of controller  '" + controllerName + "' couldn't be loaded.", ex);
	       	throw new InternalProcessingException();
		}

		// Convert the event to individual commands
		try
	    {
			// Any failure inside the converter is reported to the caller as
			// InvalidCommandException, not as an internal error.
			commands = eventConverter.convertCommand(controllerName, deviceID, tagID, commandName, parameters, reply);
	    }
	    catch (Exception ex)
	    {
	    	logger.error("Command '" + commandName + "' couldn't be processed by event converter.", ex);
	       	throw new InvalidCommandException();
	    }

		// A null or empty result means the converter produced nothing to send. This is reported as
		// an unsupported command, and no connector is created.
		if (commands != null && commands.length > 0)
		{
			// Get the connector for the controller
			AbstractHubConnection controllerConnection = null;
			String connectorClass = null;
	
			try
			{
				// A connection type with no known class gives null here. That case is handled
				// below as an invalid connector, not by the catch block.
				connectorClass = AbstractHubConnection.getConnectionClass(controller.getConnType());
				if (connectorClass != null)
				{
					controllerConnection = (AbstractHubConnection) Class.forName(connectorClass).newInstance();
					controllerConnection.setParameters(controller.getConnParam());
				}
			}
			catch (Exception ex)
			{
				logger.error("Connector of controller  '" + controllerName + "' couldn't be loaded.", ex);
				throw new InternalProcessingException();
			}

			// controllerConnection can only be non-null when connectorClass is non-null, so this
			// check also keeps sendCommands from being called on null.
			if (connectorClass != null)
			{
				try
				{ 
					// a new connection object reaches the controller only once it is connected
					controllerConnection.connect(null);
					try
					{
						controllerConnection.sendCommands(commands);
					}
					finally
					{
						controllerConnection.close(null);
					}
				}
				catch (Exception ex)
				{
					logger.error("Command '" + commandName + "' couldn't be sent to controller '" + controllerName + "'.", ex);
					throw new CommunicationException();
				}
			}
			else
		    {
		    	logger.error("Invalid connector specified for controller  '" + controllerName + "'.");
		    	throw new InternalProcessingException();
		    }
		}
		else
	    {
	    	logger.error("Command '" + commandName + "' not supported by target controller '" + controllerName + "'.");
	       	throw new InvalidCommandException();
		}
	}
	
	/**
	 * Sends the same command to every known controller, one at a time, with no device ID and with
	 * reply turned off. The first controller that throws stops the loop, and the controllers after
	 * it are never reached.
	 */
	public void broadcastCommand(String tagID, String commandName, HashMap parameters) throws UnknownTargetException, InvalidInputException, InvalidCommandException, CommunicationException, CommandExecutionException, InternalProcessingException
	{
		List controllers;

		// Find all controllers
		try
		{
			DBHub dbController = new DBHub();
		    controllers = dbController.findAll();
		}
		catch (Exception ex)
		{
			throw new InternalProcessingException();
		}

		// An empty table of controllers counts as an unknown target, so the caller always learns
		// that nothing was sent.
		if (controllers == null || controllers.size() == 0)
			throw new UnknownTargetException();

		int size = controllers.size();
		for (int i=0; i < size; i++)
		{
			Hub controller = (Hub) controllers.get(i);
			issueCommand(controller.getName(), null, tagID, commandName, parameters, false);
		}
	}
}
