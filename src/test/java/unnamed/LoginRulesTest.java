package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/**
 * The login to the terminal: the states a login goes through, read from the terminal's answer to
 * the login object (586) as the Selector hands it on.
 */
public class LoginRulesTest {

    /**
     * Sends nothing; each test answers the way the terminal would.
     */
    private static class OfflineSelector extends Selector {
        int requests = 0;

        OfflineSelector() {
            super(new Context() {
                public IpAddress getAddress() {
                    return new IpAddress("127.0.0.1");
                }
            });
        }

        public void requestUpdate() {
            requests++;
        }
    }

    private final OfflineSelector selector = new OfflineSelector();
    private final TerminalSession session = new TerminalSession("login", selector,
            new NamedContext("login", new EmptyNodeListener()));

    private Transaction sent() {
        Transaction request = new Transaction();
        session.writeRequest(request);
        return request;
    }

    private void answer(Transaction request, int status) {
        request.getFirst().setStatus(status);
        Packet reply = new Packet();
        reply.addEntry(request);
        selector.onEvent(new TransactionEvent(reply, 0));
    }

    @Test
    public void rightPasswordLogsInWithItsRole() {
        session.login(Access.ENGINEER, "secret");
        assertEquals(1, session.getState());
        assertEquals(1, selector.requests);

        Transaction request = sent();
        OctetString login = (OctetString) request.getFirst();
        assertEquals(586, login.getObjectId());
        assertTrue(Arrays.equals(CredentialCodec.encode("secret"), login.getOctets()));
        assertEquals(Access.NONE, session.getAccess());

        answer(request, 0);
        assertEquals(2, session.getState());
        assertEquals(Access.ENGINEER, session.getAccess());
        assertEquals(0, sent().size());
    }

    @Test
    public void wrongPasswordIsDeniedAndOtherFailuresRejected() {
        session.login(Access.ADMIN, "wrong");
        answer(sent(), 16);
        assertEquals(3, session.getState());
        assertEquals(Access.NONE, session.getAccess());

        session.login(Access.ADMIN, "other");
        answer(sent(), 5);
        assertEquals(4, session.getState());
        assertEquals(Access.NONE, session.getAccess());
    }

    @Test
    public void onlyOneLoginAtATime() {
        session.login(Access.OPERATOR, new byte[] { 1, 2 });
        try {
            session.login(Access.ADMIN, "again");
            fail("a second login while logging in");
        } catch (IllegalStateException expected) {
        }
        assertTrue(Arrays.equals(new byte[] { 1, 2 }, ((OctetString) sent().getFirst()).getOctets()));
    }
}
