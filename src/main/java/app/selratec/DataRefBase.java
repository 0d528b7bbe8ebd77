package app.selratec;

/**
 * Common base of DataRef and DataRefHolder, and the element type of EventBus.
 */
public class DataRefBase {
}
