package server;

/** The chat app server's contacts. */
public class ChatApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
