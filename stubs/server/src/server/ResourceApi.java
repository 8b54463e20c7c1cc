package server;

/** Resources to watch and to hear. */
public class ResourceApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
