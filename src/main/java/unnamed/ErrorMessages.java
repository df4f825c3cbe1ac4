/*
 * Builds the text lines shown when a terminal transaction fails. buildFailureReport gives a fixed
 * report with the address, the model and the transaction's own description. buildErrorSummary
 * turns each non-zero status of the transaction into one line that names the object and gives the
 * error text from describeError.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String[] buildFailureReport(final Transaction transaction,
                                              final String address, final String model) {
        // Nine entries in a fixed order; each "\n" is an entry of its own and marks the break
        // between the three groups.
        final String[] message = {"Software failure:",
                "Transaction problems occurred.", "\n",
                "Radio address: " + address, "Debug Values: ", "\n",
                "Model - " + model, transaction.describe(), "\n",
        };
        return message;
    }

    public static String[] buildErrorSummary(final Transaction transaction) {
        // The header is always the first entry, so the list holds at least one line, and any
        // reported error makes it two or more.
        final List errors = new ArrayList();
        errors.add("Unexpected problems occurred during the terminal transaction:");
        final Object[] askedValues = transaction.toArray();
        final int[] errorCodes = transaction.getStatuses();
        // Objects and statuses are paired by position, so the status for an object is read at the
        // same index. A status of 0 means no error and adds no line.
        for (int i = 0; i < askedValues.length; i++) {
            if (errorCodes[i] != 0) {
                final ProtocolObject statusObj = (ProtocolObject) askedValues[i];
                final MibRegistry resolver = MibRegistry.getInstance();
                // The object's id is turned into a readable name through the shared MibRegistry
                // instance.
                final String propertyName = resolver.getName(statusObj.getObjectId());
                errors.add(" - '" + describeError(errorCodes[i]) + "' was reported for object '" + propertyName + "'.");
            }
        }
        // Only the header is present when every status was 0, for example statuses {0, 0}, so a
        // generic line is added. With statuses {0, 3} the list instead ends with " - 'Bad value'
        // was reported for object '...'."
        if (errors.size() < 2) {
            errors.add(" - Unknown problem reported.");
        }
        return (String[]) errors.toArray(new String[errors.size()]);
    }

    /**
     * Maps a status code to its text. Codes 0 to 18, 32 to 34 and 64 to 72 have fixed texts; any
     * other value, such as 19, becomes "Unknown error (#19)".
     */
    private static String describeError(final int code) {
        switch (code) {
            case 0: {
                return "No error";
            }
            case 1: {
                return "Too big";
            }
            case 2: {
                return "No such name";
            }
            case 3: {
                return "Bad value";
            }
            case 4: {
                return "Read only";
            }
            case 5: {
                return "General Error";
            }
            case 6: {
                return "No access";
            }
            case 7: {
                return "Wrong Type";
            }
            case 8: {
                return "Wrong length";
            }
            case 9: {
                return "Wrong encoding";
            }
            case 10: {
                return "Wrong value";
            }
            case 11: {
                return "No creation";
            }
            case 12: {
                return "Inconsistent value";
            }
            case 13: {
                return "Resource unavailable";
            }
            case 14: {
                return "Commit failed";
            }
            case 15: {
                return "Undo failed";
            }
            case 16: {
                return "Authorisation error";
            }
            case 17: {
                return "Not writable";
            }
            case 18: {
                return "Inconsistent name";
            }
            case 64: {
                return "File access error";
            }
            case 65: {
                return "Handler table error";
            }
            case 66: {
                return "Time out";
            }
            case 67: {
                return "Bad message";
            }
            case 68: {
                return "Unknown context";
            }
            case 69: {
                return "Busy";
            }
            case 70: {
                return "Internal error";
            }
            case 71: {
                return "Session terminated";
            }
            case 72: {
                return "Module missing";
            }
            case 32: {
                return "No such object";
            }
            case 33: {
                return "No such instance";
            }
            case 34: {
                return "End of MIB view";
            }
            default: {
                return "Unknown error (#" + code + ")";
            }
        }
    }

}
