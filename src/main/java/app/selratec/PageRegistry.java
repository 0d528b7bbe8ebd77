/*
 * Process-wide list of DataRef page entries, shared through a static field.
 */
package app.selratec;

import java.util.ArrayList;

public final class PageRegistry{

	public static final ArrayList<DataRef> pages= new ArrayList<DataRef>();

}
