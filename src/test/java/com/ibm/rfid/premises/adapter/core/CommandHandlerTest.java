package com.ibm.rfid.premises.adapter.core;

import static org.junit.Assert.assertEquals;

import com.ibm.rfid.premises.adapter.commands.SimpleSocketAdapterCommandProcessor;
import com.ibm.rfid.premises.adapter.commands.UserCommands;

import org.junit.Test;

/**
 * The adapter's answers to the server's commands while its work thread is down, when the
 * adapter's main class has the simple command processor registered.
 */
public class CommandHandlerTest {

	private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/**
	 * A new handler for each message, with the simple processor registered, so no test sees
	 * another's handler.
	 */
	private static String deliver(String message) {
		CommandHandler handler = new CommandHandler();
		handler.register(new SimpleSocketAdapterCommandProcessor());
		return handler.deliverMessage(message).getResult();
	}

	/**
	 * The only parameter is text, so commands that need a number are refused as invalid input.
	 */
	private static String command(String name) {
		return "<LASCommands><LASCommand><Target><Tag>T1</Tag></Target><Command name=\"" + name + "\" reply=\"false\">"
				+ "<Parameter name=\"text\">x</Parameter></Command></LASCommand></LASCommands>";
	}

	@Test
	public void startFromServerReachesConsoleLoop() {
		// Each answer is the XML declaration directly followed by one element.
		assertEquals(XML + "<success/>", deliver(command("startProcessing")));
		// The command is handed on through UserCommands' static state, which the console loop
		// reads.
		assertEquals(UserCommands.START_CMD, UserCommands.getCommand());
	}

	@Test
	public void refusedCommandsNameTheirFault() {
		// no device behind the adapter while it is down
		assertEquals(XML + "<exception type=\"NotSupportedException\"/>", deliver(command("issueCommand")));
		// a command the schema does not know
		assertEquals(XML + "<exception type=\"NotSupportedException\"/>", deliver(command("reboot")));
		// Input that does not parse is invalid input, not an unsupported command.
		assertEquals(XML + "<exception type=\"InvalidInputException\"/>", deliver("<LASCommands><LASCommand>"));
		// With no processor registered, even logoff is not supported.
		assertEquals(XML + "<exception type=\"NotSupportedException\"/>", new CommandHandler().deliverMessage(command("logoff")).getResult());
	}

	@Test
	public void commandWithoutReplyAttributeRuns() {
		assertEquals(XML + "<success/>", deliver("<LASCommands><LASCommand><Command name=\"startProcessing\"/></LASCommand></LASCommands>"));
		assertEquals(UserCommands.START_CMD, UserCommands.getCommand());
	}

	@Test
	public void missingNumericParameterIsInvalidInput() {
		assertEquals(XML + "<exception type=\"InvalidInputException\"/>", deliver(command("sendNotification")));
		assertEquals(XML + "<exception type=\"InvalidInputException\"/>", deliver(command("setBlinkRate")));
	}
}
