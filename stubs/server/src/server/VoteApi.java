package server;

/** Teacher votes. */
public class VoteApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
