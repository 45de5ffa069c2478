/*
 * Stand-in for a label printer (a device, which is not here): the concrete print job that the
 * print path hands a label print request to. It prints nothing; it records each print job it is
 * asked to print (the job map of PrintRequest: $JOBID, $PRINTER_NAME, $DATA with the form data of
 * each label by its EPC, and $LOGICAL_PRINTER_PROPS for a logical printer).
 */
package printer;

import com.ibm.se.rt.print.data.PrintRequest;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class LabelPrinter extends PrintRequest {

	private static final long serialVersionUID = 1L;

	private final boolean logical;

	private final List<Hashtable> printed = new ArrayList<Hashtable>();

	/** A printer that is a logical device or not. */
	public LabelPrinter(boolean logical) {
		this.logical = logical;
	}

	public boolean print() {
		printed.add(new Hashtable(getPrintJobMap()));
		return true;
	}

	public boolean isLogical() {
		return logical;
	}

	/** The print jobs printed, in their order. */
	public List<Hashtable> getPrinted() {
		return printed;
	}
}
