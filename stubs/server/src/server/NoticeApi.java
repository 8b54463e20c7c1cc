package server;

/** Notices sent to parents and the sign-in helper's messages. */
public class NoticeApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
