/* Part of the backend replacement (stubs/server): a refused request and its answer type. */
package stubserver;

/** An answer with a non-zero type: 1001 = not logged in, others = the request was refused. */
public class Fail extends RuntimeException {
    public static final int NOT_LOGGED_IN = 1001;
    public static final int REFUSED = 1;

    final int type;

    public Fail(int type, String message) {
        super(message);
        this.type = type;
    }

    public static Fail refused(String message) {
        return new Fail(REFUSED, message);
    }
}
