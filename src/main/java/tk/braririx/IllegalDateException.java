/*
 * Checked exception that toJulian throws when a date fails validation, with an optional message.
 */
package tk.braririx;

public class IllegalDateException extends Exception {

    private static final long serialVersionUID = 1L;

    public IllegalDateException() {
    }

    public IllegalDateException(String msg) {
        super(msg);
    }

}
