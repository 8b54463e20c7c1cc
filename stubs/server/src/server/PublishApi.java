package server;

/** Publishing and editing teaching content and class news; the classes and children to send to. */
public class PublishApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
