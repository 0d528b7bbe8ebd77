/*
 * Shared instance whose callback method a does nothing.
 */
package app.selratec;

public final class EmptyCallback implements z1.b_2 {
    public static final EmptyCallback instance = new EmptyCallback();

    @Override
    public final void a() {
    }
}
