/*
 * Subclass of XPInterface that adds no members of its own.
 */
package app.selratec;

public class LegacyMessage extends XPInterface {
}
