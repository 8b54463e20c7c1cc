package server;

/** Live classes. */
public class LiveApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
