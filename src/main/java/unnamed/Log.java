package unnamed;

/**
 * The program's log: messages go to the console.
 */
public final class Log {

    private Log() {
    }

    public static void write(String message) {
        System.out.println(message);
    }

    public static void warn(String message) {
        System.err.println("Warning: " + message);
    }
}
