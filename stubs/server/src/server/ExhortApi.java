package server;

/** Parents' exhortations. */
public class ExhortApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
