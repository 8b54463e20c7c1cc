package server;

/** School news, class news and teaching content: lists, details, likes, comments and deletes. */
public class NewsApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
    }
}
