package com.ibm.se.cmn.utils.mq;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.apache.activemq.broker.BrokerRegistry;
import org.junit.Test;

/** MQHelper's sends and receives on the queues of its queue manager (the embedded broker). */
public class MQHelperTest {

	/** connections that the queue manager holds open */
	private static int openConnections() throws Exception {
		return BrokerRegistry.getInstance().lookup("IBM.RFID.QM").getBroker().getClients().length;
	}

	@Test
	public void callsOnAnotherQueueLeaveNoConnectionOpen() throws Exception {
		MQHelper.send("TD.A", "first");
		MQHelper.send("TD.B", "second");
		assertEquals(0, openConnections());
		assertEquals(Arrays.asList("first"), MQHelper.receive("TD.A", null));
		assertEquals(Arrays.asList("second"), MQHelper.receive("TD.B", null));
		assertEquals(0, openConnections());
	}
}
