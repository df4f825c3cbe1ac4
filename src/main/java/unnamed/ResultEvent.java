package unnamed;

import java.util.EventObject;

/**
 * How an OperationRunner's run ended: "Success", "SuccessWithWarning" or "Failure", with the
 * warnings or errors, if any.
 */
public class ResultEvent extends EventObject {
    private final String status;
    private final String[] messages;

    public ResultEvent(Object source, String status) {
        this(source, status, null);
    }

    public ResultEvent(Object source, String status, String[] messages) {
        super(source);
        this.status = status;
        this.messages = messages;
    }

    public String getStatus() {
        return status;
    }

    public String[] getMessages() {
        return messages;
    }
}
